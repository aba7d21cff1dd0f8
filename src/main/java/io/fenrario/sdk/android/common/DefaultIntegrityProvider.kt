/*
 * Holds a single process-wide, mutable app-integrity value that starts as Genuine.
 */
package io.fenrario.sdk.android.common

import io.fenrario.sdk.AppIntegrity
import io.fenrario.sdk.IntegrityProvider

object DefaultIntegrityProvider : IntegrityProvider {

    override var integrity: AppIntegrity = AppIntegrity.Genuine

}
