package app.subscription

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.premium.PurchaseInfoCallback
import app.viewmodel.ProStatusViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.CorePreferences
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.WeatherServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscriptionSheetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val unpaid = Purchases.sharedInstance.customerInfo
    private lateinit var sheet: SubscriptionSheet

    @Before
    fun showSheet() {
        WeatherServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        sheet = SubscriptionSheet().also { it.show(activity.supportFragmentManager, "subscription_fragment") }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun backToUnpaid() {
        Purchases.sharedInstance.customerInfo = unpaid
        Purchases.sharedInstance.getCustomerInfo(PurchaseInfoCallback(ProStatusViewModel(app)))
    }

    /** The sheet's views, its whole list laid out. */
    private fun views(root: View = sheet.requireView().findViewById<RecyclerView>(R.id.subscriptionRecyclerView).apply {
        measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10_000, MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 10_000)
    }): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun click(text: String) = views().first { (it as? TextView)?.text?.toString() == text }.let {
        generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // buttons answer 200 ms after a click
    }

    /** The title of the last alert the sheet showed, once it is not the loading one. */
    private fun alert(): Int {
        val end = System.currentTimeMillis() + 15_000
        var title = -1
        while ((title == -1 || title == R.string.common_loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            title = shadowOf(app).peekNextStartedActivity()?.getIntExtra("INTENT_TITLE_RES", -1) ?: -1
            Thread.sleep(10)
        }
        while (shadowOf(app).nextStartedActivity != null) continue
        return title
    }

    @Test
    fun listsTheOfferingsWithTheirPrices() {
        val texts = views().mapNotNull { (it as? TextView)?.text?.toString() }
        assertTrue(texts.toString(), "Pro\n9,99 € / an" in texts && "Sans publicité\n2,99 € / an" in texts)
        assertTrue(texts.toString(), "S'abonner à Pro" in texts)
    }

    @Test
    fun buyingIsNotAllowedAndLeavesTheUserUnpaid() {
        click(app.getString(R.string.pro_subscribe_to, "Pro"))
        assertEquals(R.string.error_purchase_not_allowed, alert())
        assertFalse(CorePreferences(app).isPro() || CorePreferences(app).noAds())
    }

    @Test
    fun restoringFindsNothingOrThePaidCustomer() {
        val tabs = SubscriptionViewModel(app) // what the tabs read, made before the restore
        click(app.getString(R.string.pro_restore))
        assertEquals(R.string.pro_restore_nothing, alert())
        assertFalse(tabs.isPro())

        Purchases.sharedInstance.customerInfo = CustomerInfo(mapOf("Pro" to EntitlementInfo("Pro", true)), emptySet(), setOf("abonnementpremium"))
        click(app.getString(R.string.pro_restore))
        assertEquals(R.string.pro_purchase_restored, alert())
        assertTrue(CorePreferences(app).isPro() && tabs.isPro())
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theCustomerInfoSetsTheGates() {
        val tabs = SubscriptionViewModel(app)
        Purchases.sharedInstance.customerInfo = CustomerInfo(mapOf("no-ads" to EntitlementInfo("no-ads", true)), emptySet(), setOf("abonnementnopub"))
        Purchases.sharedInstance.getCustomerInfo(PurchaseInfoCallback(ProStatusViewModel(app)))
        assertTrue(CorePreferences(app).noAds() && tabs.noAds())
        assertFalse(CorePreferences(app).isPro())
    }

    @Test
    fun aProOwnerManagesTheSubscriptionOnPlay() {
        Purchases.sharedInstance.customerInfo = CustomerInfo(mapOf("Pro" to EntitlementInfo("Pro", true)), emptySet(), setOf("abonnementpremium"))
        Purchases.sharedInstance.getCustomerInfo(PurchaseInfoCallback(ProStatusViewModel(app)))
        sheet.buildItems()
        click(app.getString(R.string.pro_manage_subscription))
        assertEquals("https://play.google.com/store/account/subscriptions?sku=abonnementpremium&package=${app.packageName}",
            shadowOf(app).nextStartedActivity.dataString)
    }

    private fun sendPromo(code: String): Int {
        click(app.getString(R.string.pro_promo_code))
        (ShadowDialog.getLatestDialog() as MaterialDialog).apply {
            getInputField().setText(code)
            getActionButton(WhichButton.POSITIVE).performClick()
        }
        return alert()
    }

    @Test
    fun promoCodesAreCheckedByTheServer() {
        assertEquals(R.string.pro_promo_invalid, sendPromo("MOISSON2019"))
        assertTrue(sheet.isAdded)
        assertEquals(R.string.pro_promo_success, sendPromo("AGRIPRO24"))
        assertFalse(sheet.isAdded)
    }
}
