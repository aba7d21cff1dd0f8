package com.lorveria.helper

import android.content.Context
import java.security.MessageDigest

/** Stand-in for the location SDK's app information helpers (not in the bundled sources). */
object AppInfo {
    /** The request token: SHA-256 of the signed string (secret/url/key/), in hex. */
    @JvmStatic
    fun buildToken(authString: String): String =
        MessageDigest.getInstance("SHA-256").digest(authString.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun getBundleId(context: Context): String = context.packageName
}
