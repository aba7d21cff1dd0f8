/*
 * Formats and parses java.util.Date values with SimpleDateFormat patterns in the device's default
 * locale and time zone, and builds readable day labels. Each parser returns null after printing
 * the stack trace when the input does not match its pattern. getReadableDate compares calendar
 * fields against today and tomorrow to choose a label.
 */
package fr.dravaza.meteoagricoleapp.util.extension

import android.content.Context
import fr.dravaza.meteoagricoleapp.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale.getDefault

/**
 * A new SimpleDateFormat is made on each call; instances are not thread-safe, so none are shared.
 */
fun Date.format(format: String): String = SimpleDateFormat(format, getDefault()).format(this)

fun String.parseFullDate(): Date? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        // Unparseable input yields null.
        null
    }
}

/**
 * Uses the locale's short time style, so the same date may show as 14:30 or 2:30 PM depending on
 * the device.
 */
fun Date.getHour(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(this)

fun String.parseDate(format: String): Date? {
    val dateFormat = SimpleDateFormat(format, getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Both calendars use the default time zone, so "today" follows the device clock rather than the
 * date's source.
 */
fun Date.getReadableDate(context: Context, withName: Boolean = false): String {
    val calendarToday = getInstance()
    val calendarDate = getInstance()
    calendarDate.time = this
    return when {
        calendarToday.get(YEAR) == calendarDate.get(YEAR)
            && calendarToday.get(MONTH) == calendarDate.get(MONTH)
            && calendarToday.get(DAY_OF_MONTH) == calendarDate.get(DAY_OF_MONTH) -> if (withName) {
                context.getString(R.string.common_today_day, SimpleDateFormat("EEEE", getDefault()).format(this))
            } else {
                context.getString(R.string.common_today)
            }

        else -> {
            // Calendar.add rolls over months and years, so on 31 December tomorrow becomes 1
            // January of the next year and still matches.
            calendarToday.add(DAY_OF_MONTH, 1)
            if (calendarToday.get(YEAR) == calendarDate.get(YEAR)
                && calendarToday.get(MONTH) == calendarDate.get(MONTH)
                && calendarToday.get(DAY_OF_MONTH) == calendarDate.get(DAY_OF_MONTH)
            ) {
                if (withName) {
                    context.getString(R.string.common_tomorrow_day, SimpleDateFormat("EEEE", getDefault()).format(this))
                } else {
                    context.getString(R.string.common_tomorrow)
                }
            } else {
                // Any other day, past or future, becomes the capitalised weekday, day and month
                // with no year.
                toLongString().capitalize(getDefault())
            }
        }
    }
}

fun Date.toLongString(): String = SimpleDateFormat("EEEE d MMMM", getDefault()).format(this)

fun Date.toServerString(): String? {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", getDefault())
    return try {
        dateFormat.format(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Uses the same dd/MM/yyyy pattern that toServerString writes, so the two round-trip at day
 * precision; SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
 * the next month instead of failing.
 */
fun String.parseDate(): Date? {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Day of year plus year identifies one calendar day, so times on the same day compare equal.
 */
fun Date.isSameDay(date2: Date): Boolean {
    val calendar1 = getInstance()
    val calendar2 = getInstance()
    calendar1.time = this
    calendar2.time = date2
    return calendar1.get(DAY_OF_YEAR) == calendar2.get(DAY_OF_YEAR) &&
        calendar1.get(YEAR) == calendar2.get(YEAR)
}

/**
 * The pattern stops at the hour, so the parsed date has zero minutes and seconds.
 */
fun String.parseDateWithHour(): Date? {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH", getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun String.parseDateWithHourMinute(): Date? {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", getDefault())
    return try {
        dateFormat.parse(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
