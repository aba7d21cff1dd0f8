/*
 * Enumerates every kind of row a list can show, and for each kind supplies both a layout resource
 * id and a newly built custom row view. An integer ordinal is turned back into a constant with
 * fromOrdinal, and then layout or getView gives the matching resource or view object. The two
 * whens are expressions over the enum, so they must cover every constant. Adding a constant
 * without a branch in both fails to compile, which keeps the layout table and the view table
 * aligned.
 */
package fr.dravaza.meteoagricoleapp.util.enums

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.row.ButtonBorderlessRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ButtonCaptionRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ButtonDetailsRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ButtonRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.DailyForecastDetailsRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.DailyForecastRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.DefaultRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ElementRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.HeaderRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.HourlyForecastHeaderRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.HourlyForecastRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.InfoRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ObservedWeatherDetailsRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ObservedWeatherRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.PlaceholderRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ProRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.PurchaseRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.RainButtonRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.RainForecastRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.SpaceRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.ThemeSelectionRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.TodayDataMoonCalendarRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.TodayDataMoonDetailsRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.TodayDataMoonRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.TodayDataSunRowView
import fr.dravaza.meteoagricoleapp.util.ui.row.WeatherAlertsRowView

/**
 * Declaration order fixes each constant's ordinal, and fromOrdinal depends on it. Adding constants
 * at the end keeps existing ordinals valid, while inserting or reordering shifts the meaning of
 * any ordinal that has already been stored or passed around.
 */
enum class RowViewType {
    HEADER,
    DEFAULT,
    ELEMENT,
    SPACE,
    INFO,
    PLACEHOLDER,
    BUTTON,
    BUTTON_BORDERLESS,
    BUTTON_CAPTION,
    BUTTON_DETAILS,
    DAILY_FORECAST,
    DAILY_FORECAST_DETAILS,
    HOURLY_FORECAST_HEADER,
    HOURLY_FORECAST,
    OBSERVED_WEATHER,
    OBSERVED_WEATHER_DETAILS,
    TODAY_DATA_SUN,
    TODAY_DATA_MOON,
    TODAY_DATA_MOON_DETAILS,
    TODAY_DATA_MOON_CALENDAR,
    RAIN_FORECAST,
    WEATHER_ALERTS,
    PRO,
    PURCHASE,
    THEME_SELECTION,
    /**
     * This is the last constant, so its ordinal, 25, is the highest, and fromOrdinal(25) returns
     * it.
     */
    BUTTON_RAIN;

    companion object {
        /**
         * Indexes values() directly, so 0 gives HEADER. A negative value or one of 26 or more
         * throws ArrayIndexOutOfBoundsException instead of returning null, unlike the nullable
         * index lookups in the other enums. values() also builds a new array on each call.
         */
        fun fromOrdinal(ordinal: Int): RowViewType {
            return values()[ordinal]
        }
    }

    /**
     * Each constant maps to its own row_ layout, and no two kinds share a layout in this table.
     */
    @get:LayoutRes
    val layout: Int
        get() = when (this) {
            HEADER -> R.layout.row_header
            DEFAULT -> R.layout.row_default
            ELEMENT -> R.layout.row_element
            SPACE -> R.layout.row_space
            INFO -> R.layout.row_info
            PLACEHOLDER -> R.layout.row_placeholder
            BUTTON -> R.layout.row_button
            BUTTON_BORDERLESS -> R.layout.row_button_borderless
            BUTTON_CAPTION -> R.layout.row_button_caption
            BUTTON_DETAILS -> R.layout.row_button_details
            DAILY_FORECAST -> R.layout.row_daily_forecast
            DAILY_FORECAST_DETAILS -> R.layout.row_daily_forecast_details
            HOURLY_FORECAST_HEADER -> R.layout.row_hourly_forecast_header
            HOURLY_FORECAST -> R.layout.row_hourly_forecast
            OBSERVED_WEATHER -> R.layout.row_observed_weather
            OBSERVED_WEATHER_DETAILS -> R.layout.row_observed_weather_details
            TODAY_DATA_SUN -> R.layout.row_today_data_sun
            TODAY_DATA_MOON -> R.layout.row_today_data_moon
            TODAY_DATA_MOON_DETAILS -> R.layout.row_today_data_moon_details
            TODAY_DATA_MOON_CALENDAR -> R.layout.row_today_data_moon_calendar
            RAIN_FORECAST -> R.layout.row_rain_forecast
            WEATHER_ALERTS -> R.layout.row_weather_alerts
            PRO -> R.layout.row_pro
            PURCHASE -> R.layout.row_purchase
            THEME_SELECTION -> R.layout.row_theme_selection
            BUTTON_RAIN -> R.layout.row_button_rain
        }

    /**
     * Builds a new view instance with the given context on every call; nothing is cached or
     * reused, so each call yields a separate object. The declared type is View, but the concrete
     * class follows the constant, for example BUTTON_RAIN gives RainButtonRowView.
     */
    fun getView(context: Context): View = when (this) {
        HEADER -> HeaderRowView(context)
        DEFAULT -> DefaultRowView(context)
        ELEMENT -> ElementRowView(context)
        SPACE -> SpaceRowView(context)
        INFO -> InfoRowView(context)
        PLACEHOLDER -> PlaceholderRowView(context)
        BUTTON -> ButtonRowView(context)
        BUTTON_BORDERLESS -> ButtonBorderlessRowView(context)
        BUTTON_CAPTION -> ButtonCaptionRowView(context)
        BUTTON_DETAILS -> ButtonDetailsRowView(context)
        DAILY_FORECAST -> DailyForecastRowView(context)
        DAILY_FORECAST_DETAILS -> DailyForecastDetailsRowView(context)
        HOURLY_FORECAST_HEADER -> HourlyForecastHeaderRowView(context)
        HOURLY_FORECAST -> HourlyForecastRowView(context)
        OBSERVED_WEATHER -> ObservedWeatherRowView(context)
        OBSERVED_WEATHER_DETAILS -> ObservedWeatherDetailsRowView(context)
        TODAY_DATA_SUN -> TodayDataSunRowView(context)
        TODAY_DATA_MOON -> TodayDataMoonRowView(context)
        TODAY_DATA_MOON_DETAILS -> TodayDataMoonDetailsRowView(context)
        TODAY_DATA_MOON_CALENDAR -> TodayDataMoonCalendarRowView(context)
        RAIN_FORECAST -> RainForecastRowView(context)
        WEATHER_ALERTS -> WeatherAlertsRowView(context)
        PRO -> ProRowView(context)
        PURCHASE -> PurchaseRowView(context)
        THEME_SELECTION -> ThemeSelectionRowView(context)
        // The class name puts Rain before Button, the reverse of the constant name and of its
        // row_button_rain layout.
        BUTTON_RAIN -> RainButtonRowView(context)
    }
}
