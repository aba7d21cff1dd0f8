package app.flags

/** Switches for the bundled SDKs that Home's base activity starts. */
object FeatureFlags {
    /** True turns off every bundled SDK start. */
    val sdksDisabled = false
    /** Starts the Fenrario BLE SDK once the Bluetooth permissions are granted. */
    val fenrarioEnabled = true
}
