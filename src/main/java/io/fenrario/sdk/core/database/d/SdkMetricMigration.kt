/*
 * Room migration from schema 7 to 8 that adds two integer columns to the sdkmetric table.
 */
@file:JvmName("SdkMetricMigration")

package io.fenrario.sdk.core.database.d

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val sdkMetricMigration: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // NOT NULL columns need DEFAULT 0 so that existing rows stay valid.
        database.execSQL(
            "ALTER TABLE 'sdkmetric' ADD COLUMN 'lastHeartbeat' INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE 'sdkmetric' ADD COLUMN 'updated_on' INTEGER NOT NULL DEFAULT 0"
        )
    }
}
