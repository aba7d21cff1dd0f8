package fr.dravaza.meteoagricoleapp.view.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.premium.PreferencesStore
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.City
import fr.dravaza.meteoagricoleapp.util.data.cityDao
import fr.dravaza.meteoagricoleapp.util.extension.updateAllWidgets
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.DailyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.HourlyWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.MediumRainWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.ObservedLargeWidget
import fr.dravaza.meteoagricoleapp.view.widgets.appwidgetprovider.SmallRainWidget
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import server.WeatherServer

/** The home screen stands in for the launcher: an update by provider reaches each of its widgets. */
@Implements(AppWidgetManager::class)
class HomeScreenWidgets : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeScreenWidgets::class])
class WidgetsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val homeScreen get() = shadowOf(AppWidgetManager.getInstance(app))
    private val work get() = WorkManager.getInstance(app)

    @Before
    fun start() {
        WeatherServer.start()
        Realm.init(app)
        Realm.getDefaultInstance().apply { beginTransaction(); delete(City::class.java); commitTransaction() }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        setPro(true)
    }

    /** Paid by code among the tests: the flag that the workers read. */
    private fun setPro(pro: Boolean) = PreferencesStore(app).prefs.edit(commit = true) { putBoolean("shared_preferences_is_pro", pro) }

    private fun selectRennes() = Realm.getDefaultInstance().cityDao()
        .createOrUpdateCity(City("Rennes", "35000", "FR").apply { isFavorite = true }, true)

    private fun stored() = Realm.getDefaultInstance().cityDao().getSelectedCity()!!

    private fun states(name: String) = work.getWorkInfosForUniqueWork(name).get().map { it.state }

    private fun tagged(tag: String) = work.getWorkInfosByTag(tag).get().size

    /** Places a widget (the provider is enabled and updated), then waits until [id] shows [text]. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int, id: Int, text: (String) -> Boolean): View {
        val widget = homeScreen.createWidget(provider, layout)
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val view = homeScreen.getViewFor(widget)
            if (view.findViewById<TextView>(id)?.text?.toString()?.let(text) == true) return view
            Thread.sleep(20)
        }
        fail("the widget never showed its data")
        throw AssertionError()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun enablingADailyWidgetSchedulesItsRefreshAndDisablingTheLastCancelsIt() {
        DailyWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("DailyRefreshWorkerWidgets"))

        DailyWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals(listOf(WorkInfo.State.CANCELLED), states("DailyRefreshWorkerWidgets"))
    }

    @Test
    fun theRainRefreshStaysWhileEitherRainWidgetIsPlaced() {
        setPro(false)
        place(SmallRainWidget::class.java, R.layout.widget_small_rain, R.id.textNotPro) { it.isNotEmpty() }
        MediumRainWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("RainRefreshWorkerWidgets"))
    }

    @Test
    fun aUserWhoIsNotProIsShownTheProOnlyMessage() {
        setPro(false)
        selectRennes()
        val widget = place(DailyWidget::class.java, R.layout.widget_small, R.id.textNotPro) { it.isNotEmpty() }
        assertEquals(app.getString(R.string.label_not_premium_widget), widget.text(R.id.textNotPro))
    }

    @Test
    fun withNoSelectedCityTheWidgetAsksForOne() {
        val widget = place(HourlyWidget::class.java, R.layout.widget_medium, R.id.textNotPro) { it.isNotEmpty() }
        assertEquals(app.getString(R.string.label_no_selected_city), widget.text(R.id.textNotPro))
    }

    @Test
    fun theDailyWidgetShowsTheSelectedCitysFirstDay() {
        selectRennes()
        val widget = place(DailyWidget::class.java, R.layout.widget_small, R.id.labelNameCity) { it == "Rennes" }
        val day = stored().dailyForecast!!.dailyForecastData.first()!!
        assertEquals(day.tempMax, widget.text(R.id.dataLargeIconTitle))
        assertEquals(day.windSpeedText, widget.text(R.id.dataInfoMoreTitle))
    }

    @Test
    fun theHourlyWidgetShowsTheSelectedCitysHoursAndCurve() {
        selectRennes()
        val widget = place(HourlyWidget::class.java, R.layout.widget_medium, R.id.dataLargeIconTitle) { it == "Rennes" }
        val hours = stored().hourlyForecast!!.hourlyForecastData
        assertEquals(hours.first()!!.temperatureText, widget.text(R.id.txtTempCurrent))
        assertEquals(hours[18]!!.temperatureText, widget.text(R.id.txtTemp7))
        assertNotNull(widget.findViewById<ImageView>(R.id.curve).drawable)
    }

    @Test
    fun theObservedWidgetShowsTheSelectedCitysObservation() {
        selectRennes()
        val widget = place(ObservedLargeWidget::class.java, R.layout.widget_large, R.id.dataLargeTitle) { it == "Rennes" }
        val observed = stored().observedWeather!!
        assertEquals(observed.temperatureText(), widget.text(R.id.currentTemp))
        assertEquals(observed.humidityText(), widget.text(R.id.valueHumidity))
    }

    @Test
    fun bothRainWidgetsShowTheSelectedCitysNextHour() {
        selectRennes()
        val small = place(SmallRainWidget::class.java, R.layout.widget_small_rain, R.id.labelNameCity) { it == "Rennes" }
        assertTrue(small.text(R.id.widgetRainHour5).matches(Regex("\\d\\dh\\d\\d")))
        val medium = place(MediumRainWidget::class.java, R.layout.widget_medium_rain, R.id.dataLargeIconTitle) { it == "Rennes" }
        assertTrue(medium.text(R.id.widgetRainDescription1).isNotEmpty())
    }

    @Test
    fun updatingAllWidgetsRefreshesOnlyThePlacedOnes() {
        setPro(false)
        place(DailyWidget::class.java, R.layout.widget_small, R.id.textNotPro) { it.isNotEmpty() }
        app.updateAllWidgets()
        assertEquals(2, tagged("DailyRefreshWorkerWidgetsAtStart"))
        assertEquals(0, tagged("HourlyRefreshWorkerWidgetsAtStart"))
    }
}
