package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import fr.dravaza.meteoagricoleapp.DravaZaApplication
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.home.activity.HomeActivity
import fr.dravaza.meteoagricoleapp.view.home.adapter.HomePagerAdapter
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.WeatherServer
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The README's start command: the app in its host, Robolectric. The stand-in weather server runs
 * and the app's API setting points at it; the manifest's Application starts, then its launcher
 * activity, and each screen the app reaches is printed (activity, fragments, visible texts).
 * With -Daccept=true the consent notice is accepted, and the app goes on to Home.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private val app: DravaZaApplication = ApplicationProvider.getApplicationContext()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf((if (view is Button) "[${view.text}]" else "${view.text}").replace('\n', ' '))
        else -> emptyList()
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        if (activity is HomeActivity) {
            // the tab shown (the pager keeps its neighbours created), then the bottom navigation
            val page = activity.findViewById<ViewPager2>(R.id.homeViewPager)
            val tab = (page.adapter as HomePagerAdapter).getFragment(page.currentItem)
            println("   tab ${page.currentItem}: ${tab?.javaClass?.simpleName}")
            tab?.view?.let { view -> texts(view).forEach { println("      $it") } }
            texts(activity.findViewById(R.id.homeBottomNavigation)).forEach { println("   $it") }
        } else {
            texts(activity.window.decorView).forEach { println("   $it") }
        }
    }

    @Test
    fun start() {
        // the host's part that Robolectric leaves out: the manifest's content providers
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        WeatherServer.start()
        println("weather server: ${System.getProperty("dravaza.api.url")}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            if (activity is HomeActivity) {
                // its first tab loads from the weather server (answers come on other threads)
                repeat(60) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    Thread.sleep(50)
                }
                print(activity)
                return
            }
            print(activity)
            if (activity is LoadActivity && System.getProperty("accept") == "true") {
                println("-> accept")
                activity.findViewById<Button>(R.id.appconsent_accept_all).performClick()
            }
            // up to the splash's timeout
            for (i in 0 until 70) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                intent = shadowOf(app).nextStartedActivity
                if (intent != null) break
            }
        }
        println("(no other screen)")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
