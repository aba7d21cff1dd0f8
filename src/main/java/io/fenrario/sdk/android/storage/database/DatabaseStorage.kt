/*
 * DatabaseStorage implements Storage on top of one SdkDatabase, which is created when the
 * constructor runs. The inMemory flag picks one of two creation paths, and both receive the same
 * six migrations. Six stores wrap DAOs taken from that database, and the auxiliary stores are
 * built on their own. Every store is created on first request and then reused. clearAllTables and
 * runDatabaseTasks call straight into the same database instance.
 */
package io.fenrario.sdk.android.storage.database

import android.content.Context
import i1.j_2
import i1.k_2
import io.fenrario.sdk.core.database.FirstDatabaseTask
import io.fenrario.sdk.core.database.SdkDatabase
import io.fenrario.sdk.core.database.SecondDatabaseTask
import io.fenrario.sdk.core.database.migrations.FifthMigration
import io.fenrario.sdk.core.database.migrations.FirstMigration
import io.fenrario.sdk.core.database.migrations.FourthMigration
import io.fenrario.sdk.core.database.migrations.SecondMigration
import io.fenrario.sdk.core.database.migrations.SixthMigration
import io.fenrario.sdk.core.database.migrations.ThirdMigration
import io.fenrario.sdk.store.BundleStore
import io.fenrario.sdk.store.FirstAuxiliaryStore
import io.fenrario.sdk.store.FourthAuxiliaryStore
import io.fenrario.sdk.store.HeartbeatStore
import io.fenrario.sdk.store.KeyStore
import io.fenrario.sdk.store.LocationStore
import io.fenrario.sdk.store.MetricsStore
import io.fenrario.sdk.store.SecondAuxiliaryStore
import io.fenrario.sdk.store.SixthAuxiliaryStore
import io.fenrario.sdk.store.Storage
import io.fenrario.sdk.store.ThirdAuxiliaryStore
import io.fenrario.sdk.store.TxStore

class DatabaseStorage(context: Context, inMemory: Boolean) : Storage {

    /**
     * This runs eagerly in the constructor, so a failure here surfaces when DatabaseStorage is
     * built. Both branches list the same migrations in the same order, so a new migration must be
     * added to both lists.
     */
    private val database: SdkDatabase = if (inMemory) {
        k_2.a_2<SdkDatabase>(context, SdkDatabase::class.java, null).apply {
            a(
                FirstMigration.get(),
                SecondMigration.get(),
                ThirdMigration.get(),
                FourthMigration.get(),
                FifthMigration.get(),
                SixthMigration.get()
            )
            c()
        }.b()
    } else {
        // Unlike the inMemory branch, which passes null here, this one passes the fixed name
        // "fenrario-db"; renaming it points at a different database.
        j_2.a(context, SdkDatabase::class.java, "fenrario-db").apply {
            a(
                FirstMigration.get(),
                SecondMigration.get(),
                ThirdMigration.get(),
                FourthMigration.get(),
                FifthMigration.get(),
                SixthMigration.get()
            )
            c()
        }.b()
    }

    /**
     * Each wrapper gets the matching DAO from database. Kotlin's default lazy is synchronized, so
     * the wrapper is built once even under concurrent first access, and every later accessor call
     * returns that same instance.
     */
    private val bundleDao by lazy { BundleEntity(database.bundleStore()) }
    private val metricsDao by lazy { MetricsEntity(database.metrics()) }
    private val txDao by lazy { TxEntity(database.txStore()) }
    private val locationsDao by lazy { LocationsEntity(database.locations()) }
    private val keysDao by lazy { KeysEntity(database.keyStore()) }
    private val heartbeatDao by lazy { HeartbeatEntity(database.heartbeats()) }
    /**
     * These auxiliary entities, like fifthAuxiliary below, are constructed with no arguments, so
     * database is not handed to them here.
     */
    private val secondAuxiliary by lazy { SecondAuxiliaryEntity() }
    private val thirdAuxiliary by lazy { ThirdAuxiliaryEntity() }
    private val fourthAuxiliary by lazy { FourthAuxiliaryEntity() }
    private val firstAuxiliary by lazy { FirstAuxiliaryEntity() }
    private val sixthAuxiliary by lazy { SixthAuxiliaryEntity() }

    // Not exposed through Storage.
    private val fifthAuxiliary by lazy { FifthAuxiliaryEntity() }

    override fun secondAuxiliaryStore(): SecondAuxiliaryStore =
        secondAuxiliary

    override fun keyStore(): KeyStore =
        keysDao

    override fun fourthAuxiliaryStore(): FourthAuxiliaryStore =
        fourthAuxiliary

    override fun sixthAuxiliaryStore(): SixthAuxiliaryStore =
        sixthAuxiliary

    override fun txStore(): TxStore =
        txDao

    override fun metricsStore(): MetricsStore =
        metricsDao

    override fun bundleStore(): BundleStore =
        bundleDao

    override fun locationStore(): LocationStore =
        locationsDao

    override fun firstAuxiliaryStore(): FirstAuxiliaryStore =
        firstAuxiliary

    override fun thirdAuxiliaryStore(): ThirdAuxiliaryStore =
        thirdAuxiliary

    override fun heartbeatStore(): HeartbeatStore =
        heartbeatDao

    /**
     * The cached store wrappers are not reset by this call and still point at the same database
     * afterwards.
     */
    override fun clearAllTables() {
        database.clearAllTables()
    }

    /**
     * FirstDatabaseTask always runs before SecondDatabaseTask. Nothing catches here, so if the
     * first task throws, the second one does not run.
     */
    override fun runDatabaseTasks() {
        FirstDatabaseTask.run(database)
        SecondDatabaseTask.run(database)
    }
}
