/*
 * Converts a caught exception into one of four error categories and turns each category into a
 * localized message from string resources: manageException classifies the exception, then
 * getMessage renders the result.
 */
package fr.dravaza.meteoagricoleapp.util.enums

import android.content.Context
import com.google.gson.JsonSyntaxException
import fr.dravaza.meteoagricoleapp.R
import java.net.UnknownHostException

enum class APIError {
    NETWORK_ERROR, PARSE_ERROR, UNKNOWN, NONE;

    companion object {
        /**
         * Uses `is` checks, so subclasses also match; any other exception becomes UNKNOWN, and
         * NONE is never returned here.
         */
        fun manageException(e: Exception) = when (e) {
            is UnknownHostException -> NETWORK_ERROR
            is JsonSyntaxException -> PARSE_ERROR
            else -> UNKNOWN
        }
    }

    fun getMessage(context: Context): String = when (this) {
        NETWORK_ERROR -> context.getString(R.string.error_network)
        PARSE_ERROR -> context.getString(R.string.error_parser)
        UNKNOWN -> context.getString(R.string.error_unknown)
        NONE -> ""
    }
}
