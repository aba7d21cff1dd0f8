package fr.dravaza.meteoagricoleapp.util

import timber.log.Timber

/**
 * The app's one logger, over Timber (the tree is [DravaZaLogs]): messages go out as debug or
 * info lines, errors and exceptions as error lines.
 */
object ErrorLogger {

    fun log(message: String) = Timber.d(message)

    fun log(throwable: Throwable) = Timber.e(throwable)

    fun logException(throwable: Throwable) = Timber.e(throwable)

    fun record(throwable: Throwable) = Timber.e(throwable)

    fun error(message: String) = Timber.e(message)

    fun debug(message: String) = Timber.d(message)

    fun logInfo(message: String) = Timber.i(message)

    fun logMessage(message: String) = Timber.i(message)

    fun trackMessage(message: String) = Timber.i(message)
}

fun log(message: String) = ErrorLogger.log(message)

fun logE(message: String) = ErrorLogger.error(message)

fun Throwable.logException() = ErrorLogger.logException(this)
