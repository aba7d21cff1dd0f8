package stickyheader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.DailyForecastData
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecast
import fr.dravaza.meteoagricoleapp.data.realm.HourlyForecastData
import fr.dravaza.meteoagricoleapp.data.realm.RainForecastData
import fr.dravaza.meteoagricoleapp.data.ui.*
import fr.dravaza.meteoagricoleapp.util.enums.AlertLevel
import fr.dravaza.meteoagricoleapp.util.enums.RowViewType
import fr.dravaza.meteoagricoleapp.util.enums.Theme
import fr.dravaza.meteoagricoleapp.util.extension.getHour
import fr.dravaza.meteoagricoleapp.util.ui.row.DefaultRowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RowAdapterTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    private fun show(rows: List<Row>, height: Int = 40000, first: Int = 0): RecyclerView =
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RowAdapter(rows)
            scrollToPosition(first)
            layOut(this, height)
        }

    private fun layOut(list: RecyclerView, height: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun data(title: String) = WeatherData(title = title)

    @Test
    fun showsOneRowOfEachTypeWithItsText() {
        val hour = HourlyForecastData()
        val rows = listOf(
            RowHeader("Favoris", R.drawable.ic_time), RowDefault("Contact", null, null), RowElement("Rennes", "35000"),
            RowSpace(8), RowInfo("Mentions"), RowPlaceholder("Aucun favori", R.drawable.ic_warning), RowButton("Valider"),
            RowButtonBorderless("Restaurer"), RowButtonCaption("S'abonner", "9,99 € / an"), RowButtonDetails("Ouvrir", "Réglages"),
            RowDailyForecast(DailyForecastData()), RowDailyForecastDetails("Humidité", R.drawable.ic_weather_humidity, data("Min"), data("Moy"), data("Max")),
            RowHourlyForecastHeader("Lundi"), RowHourlyForecast(HourlyForecast(), hour),
            RowObservedWeather("12°", null, "Ensoleillé", "à 14h"), RowObservedWeatherDetails(data("Vent")),
            RowTodayDataSun("07:12", "19:40", "12 h", "Saint Patrick"), RowTodayDataMoon("21:03", "06:10", "Pleine lune", null),
            RowTodayDataMoonDetails(data("Âge"), data("Éclairée")), RowTodayDataMoonCalendar(data("Nouvelle"), data("Premier"), data("Pleine"), data("Dernier")),
            RowRainForecast(RainForecastData().apply { legend = "14h05" }),
            RowWeatherAlerts(arrayListOf(WeatherAlertData(R.drawable.ic_warning, "Orages", AlertLevel.ORANGE))), RowPro(),
            RowThemeSelection(CardThemeData(Theme.LIGHT), CardThemeData(Theme.AUTO), CardThemeData(Theme.DARK)),
            RowButtonRain(R.string.forecasts_more_details, R.raw.rain)
        )
        // Every type but PURCHASE, whose row needs a store package.
        assertEquals(RowViewType.values().toSet() - RowViewType.PURCHASE, rows.map { it.type }.toSet())
        val list = show(rows)
        assertEquals(rows.size, list.childCount)
        val shown = texts(list)
        listOf("Favoris", "Contact", "Rennes", "35000", "Mentions", "Aucun favori", "Valider", "Restaurer", "S'abonner", "9,99 € / an",
            "Ouvrir", "Réglages", "Aujourd'hui", "Humidité", "Min", "Max", "Lundi", hour.date.getHour(), "12°", "Ensoleillé", "Vent",
            "Saint Patrick", "19:40", "Pleine lune", "Éclairée", "Dernier", "14h05", "Orages", context.getString(R.string.common_pro_subtitle),
            "Clair", "Automatique", "Sombre", context.getString(R.string.forecasts_more_details)
        ).forEach { assertTrue("$it not shown", it in shown) }
    }

    @Test
    fun elementDetailsAndButtonRowsReachTheirHandlers() {
        val clicked = mutableListOf<String>()
        val element = RowElement("Rennes", "35000", onClick = { clicked += "element" })
        val list = show(listOf(element, RowButtonDetails("Ouvrir", "Réglages", onClick = { clicked += "details" }),
            RowButtonCaption("S'abonner", "9,99 €", onClick = { clicked += "button" })))
        list.findViewById<View>(R.id.rowElementContainer).performClick()
        list.findViewById<View>(R.id.rowButtonDetailsButton).performClick()
        list.findViewById<View>(R.id.rowButtonCaptionView).performClick()
        // Buttons answer after their press animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("element", "details", "button"), clicked)

        // In edit mode a tap selects the element instead of opening it.
        val selections = mutableListOf<Boolean>()
        element.isInEditMode = { true }
        element.onSelectionStateChanged = { selections += it }
        list.findViewById<View>(R.id.rowElementContainer).performClick()
        list.findViewById<View>(R.id.rowElementContainer).performClick()
        assertEquals(listOf(true, false), selections)
        assertEquals(3, clicked.size)
    }

    @Test
    fun aReboundDefaultRowDropsTheHeightAndTheClickOfTheRowBefore() {
        val view = DefaultRowView(context)
        val container = view.findViewById<View>(R.id.rowDefaultContainer)
        val layoutHeight = container.layoutParams.height
        val clicked = mutableListOf<String>()
        view.initView(RowDefault("Favoris", null, null, height = 40, onClick = { clicked += "Favoris" }))
        view.initView(RowDefault("Apparence", null, null))
        container.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(layoutHeight), listOf(container.layoutParams.height) + clicked)
    }

    @Test
    fun decorationDrawsTheHeaderOfTheFirstVisibleSection() {
        val rows = listOf<Row>(RowHourlyForecastHeader("Lundi")) + List(20) { RowInfo("lundi $it") } +
            RowHourlyForecastHeader("Mardi") + List(20) { RowInfo("mardi $it") }
        val list = show(rows, height = 600, first = 25)
        val decoration = StickyHeaderDecoration(list) { rows[it] is RowHourlyForecastHeader }
        list.addItemDecoration(decoration)
        list.draw(Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)))
        assertEquals(21, decoration.currentHeaderPosition)
        assertEquals(listOf("Mardi"), texts(decoration.currentHeader!!.second.itemView))
    }
}
