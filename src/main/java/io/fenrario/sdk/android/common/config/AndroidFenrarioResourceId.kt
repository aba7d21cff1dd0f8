/*
 * Carries an Android integer resource ID as the SDK's FenrarioResourceId, and compares equal by
 * value.
 */
package io.fenrario.sdk.android.common.config

import io.fenrario.sdk.FenrarioResourceId

data class AndroidFenrarioResourceId(val resourceId: Int) : FenrarioResourceId
