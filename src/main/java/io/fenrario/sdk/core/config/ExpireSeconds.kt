package io.fenrario.sdk.core.config

import io.fenrario.sdk.Settings

/**
 * Reads `id.expire-sec` from the settings as whole seconds, with -1 as the default.
 */
object ExpireSeconds {
  /**
   * Float value is truncated, so 90.7 becomes 90; unset gives -1.
   */
  @JvmStatic
  fun value(settings: Settings): Int = settings["id.expire-sec", -1.0f].toFloat().toInt()
}
