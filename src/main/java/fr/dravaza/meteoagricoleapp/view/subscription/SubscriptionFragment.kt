/*
 * Shows a subscription paywall in a bottom sheet, listing the current RevenueCat offering's
 * packages as rows in a RecyclerView and running purchase, restore and promo-code flows from those
 * rows. The offering callback sorts packages into a Pro and a no-ads slot by SKU type, then
 * buildRows rebuilds the shared rows list from those slots and notifies the adapter. Card taps go
 * through selectPurchase, which updates selectedPackage, the cards' selected flags and the action
 * button in place. Purchases and restores show an endless loading alert first, then replace it
 * with a result alert. The restoringPurchase flag decides whether a success reads as restored or
 * subscribed.
 */
package fr.dravaza.meteoagricoleapp.view.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith

import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.api.PromoManager
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonBorderless
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonCaption
import fr.dravaza.meteoagricoleapp.data.ui.RowInfo
import fr.dravaza.meteoagricoleapp.data.ui.RowPurchase
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import fr.dravaza.meteoagricoleapp.util.CorePurchase
import fr.dravaza.meteoagricoleapp.util.enums.AlertDelay
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import fr.dravaza.meteoagricoleapp.util.enums.CoreProductType
import fr.dravaza.meteoagricoleapp.util.enums.EntitlementIdentifiers
import fr.dravaza.meteoagricoleapp.util.extension.adjustPeekHeight
import fr.dravaza.meteoagricoleapp.util.extension.getPx
import stickyheader.RowAdapter
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.viewmodel.SubscriptionViewModel

import callbacks.PromoCodeInputCallback
import callbacks.PromoResultListener
import callbacks.PurchaseSuccessListener
import callbacks.RestorePurchasesListener
import callbacks.SelectPurchaseCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Bottom-sheet dialog fragment whose layout is inflated in onCreateView and populated in
 * onViewCreated; everything else reacts to row clicks and billing callbacks.
 */
class SubscriptionFragment: BottomSheetDialogFragment() {

    companion object {
        const val TAG = "subscription_fragment"
    }

    /**
     * Created once in onViewCreated over the same rows instance; buildRows mutates that list in
     * place, so the list object must never be replaced.
     */
    private var adapter: RowAdapter? = null
    /**
     * Filled only by the offerings callback; while null, buildRows leaves out the Pro card and the
     * default selection.
     */
    private var proPackage: Package? = null
    /**
     * Filled only by the offerings callback; while null, buildRows leaves out the no-ads card.
     */
    private var noAdsPackage: Package? = null
    /**
     * Kept so selectPurchase can flip the card's selected flag without rebuilding the list.
     */
    private var proRow: RowPurchase? = null
    private var noAdsRow: RowPurchase? = null
    /**
     * Row object mutated in place by updateActionButton to change its title, caption and click
     * handler.
     */
    private var actionButton: RowButtonCaption? = null
    /**
     * Package that makePurchase buys; buildRows defaults it to the Pro package and selectPurchase
     * changes it. While it is null, makePurchase does nothing.
     */
    private var selectedPackage: Package? = null
    /**
     * Set by restorePurchase before the restore call; checkPurchaserInfo reads it to pick the
     * restored or subscribed message. It is reset on purchase errors and when no entitlement is
     * found.
     */
    private var restoringPurchase: Boolean = false

    /**
     * Scoped to this fragment through viewModels(); supplies isPro and noAds() for the action
     * button state.
     */
    private val viewModel: SubscriptionViewModel by viewModels()
    private val rows = arrayListOf<Row>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * systemUiVisibility is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset the system UI visibility
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // Adjust the peek height
        adjustPeekHeight()
        // Dismiss with animation
        (requireDialog() as? BottomSheetDialog)?.dismissWithAnimation = true
        // Recycler View
        adapter = RowAdapter(rows)
        requireView().findViewById<RecyclerView>(R.id.subscriptionRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The row count changes on rebuild, but items don't resize the RecyclerView itself,
            // which is what this flag declares.
            setHasFixedSize(true)
            adapter = this@SubscriptionFragment.adapter
        }
        // Close
        requireView().findViewById<AppCompatImageView>(R.id.subscriptionClose).setOnClickListener {
            dismiss()
        }

        // Fetch the offerings
        Purchases.sharedInstance.getOfferingsWith({ error ->

        }) { offerings ->
            offerings.current?.let { offering ->
                offering.availablePackages?.forEach { purchasePackage ->
                    Timber.d("\uD83D\uDCB5 ${purchasePackage.identifier} => ${purchasePackage.product.price}")
                    // Each package is classified by its SKU; if two packages map to the same type,
                    // the later one overwrites the earlier one.
                    val skuId = purchasePackage.product.sku
                    val productType = CoreProductType.getType(skuId)
                    // Types other than NO_ADS and PRO are ignored, so their packages never get a
                    // card.
                    when (productType) {
                        CoreProductType.NO_ADS -> noAdsPackage = purchasePackage
                        CoreProductType.PRO -> proPackage = purchasePackage
                        else -> {}
                    }
                }
            }

            // Rebuild the rows
            buildRows()
        }

        // Runs at once, before the offerings arrive, so on first open both package slots are null.
        // The list then holds only spaces, an action button with empty title and caption, the
        // restore and promo buttons and the info text. The callback above rebuilds it once
        // packages are known.
        buildRows()
    }

    /**
     * Does nothing if no package is selected. Otherwise a loading alert with infinite delay stays
     * up until a later alert replaces it; failures are handled inline and success goes to
     * PurchaseSuccessListener.
     */
    private fun makePurchase() {
        selectedPackage?.let { purchasePackage ->
            AlertActivity.show(requireContext(), R.string.common_loading, alertType = AlertType.LOADING, delay = AlertDelay.INFINITE)
            Purchases.sharedInstance.purchasePackageWith(requireActivity(), purchasePackage, { error, userCancelled ->
                if (isAdded && !isDetached && context != null) {
                    if (userCancelled) {
                        Timber.d("\uD83D\uDCB5 ⚠️ User cancelled")
                        AlertActivity.show(requireContext(), R.string.pro_purchase_canceled, alertType = AlertType.WARNING)
                    } else {
                        // Only two error codes get dedicated messages; every other code falls to
                        // the generic unknown-error alert.
                        when (error.code) {
                            PurchasesErrorCode.PurchaseNotAllowedError -> {
                                Timber.d("\uD83D\uDCB5 ❌ Message: Purchases not allowed on this device.")
                                AlertActivity.show(requireContext(), R.string.error_purchase_not_allowed, alertType = AlertType.FAIL)
                            }
                            PurchasesErrorCode.PurchaseInvalidError -> {
                                Timber.d("\uD83D\uDCB5 ❌ Message: Purchase invalid, check payment source.")
                                AlertActivity.show(requireContext(), R.string.error_purchase_invalid, alertType = AlertType.FAIL)
                            }
                            else -> {
                                Timber.d("\uD83D\uDCB5 ❌ Message: error unknown")
                                AlertActivity.show(requireContext(), R.string.error_purchase_unknown, alertType = AlertType.FAIL)
                            }
                        }
                    }
                    restoringPurchase = false
                }
            }, PurchaseSuccessListener(this@SubscriptionFragment))
        }
    }

    /**
     * Fills the two %s placeholders in order, with the SKU and then this app's package name,
     * giving the Play Store subscription page for that product.
     */
    private fun openSubscriptionManagement(sku: String) {
        val url = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(
            sku,
            requireContext().packageName
        )
        val googlePlay = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        startActivity(googlePlay)
    }

    /**
     * The flag is set before the store call so the success path can label the outcome as a
     * restore.
     */
    private fun restorePurchase() {
        restoringPurchase = true
        AlertActivity.show(requireContext(), R.string.common_loading, alertType = AlertType.LOADING, delay = AlertDelay.INFINITE)
        Purchases.sharedInstance.restorePurchasesWith(onSuccess = RestorePurchasesListener(this@SubscriptionFragment))
    }

    /**
     * Equality against the stored packages decides which card is marked. Tapping the no-ads card
     * sets noAdsRow selected true and proRow false, and the button switches to the no-ads wording.
     * The rows are changed in place and not re-notified here.
     */
    private fun selectPurchase(corePurchase: CorePurchase) {
        // Save the selected package
        selectedPackage = corePurchase.purchase

        // Update Pro row
        proRow?.selected = corePurchase.purchase == proPackage

        // Update No ads row
        noAdsRow?.selected = corePurchase.purchase == noAdsPackage

        // Update Action button
        updateActionButton(corePurchase)

        // Launch on the main thread
        GlobalScope.launch(Dispatchers.Main, block = SelectPurchaseCoroutine(this@SubscriptionFragment))
    }

    /**
     * Rebuilds the whole list from the current package slots, so rows is cleared first. The
     * attachment guard matters because the offerings callback may fire after the fragment is
     * detached, when getString and getPx would fail.
     */
    private fun buildRows() {
        if (isAdded && !isDetached && context != null) {
            rows.clear()

            // Top
            rows.add(RowSpace(getPx(8)))

            // Pro Purchase
            proPackage?.let {
                // Pro card gets true as its second argument and the no-ads card false; each card's
                // click selects its own CorePurchase.
                CorePurchase(it).also { corePurchase ->
                    RowPurchase(corePurchase, true, { selectPurchase(corePurchase) }).also { row ->
                        rows.add(row)
                        // Each rebuild also makes the Pro package the selected one whenever it
                        // exists, overriding any earlier card tap.
                        proRow = row
                    }
                }

                // Saving the selected purchase
                selectedPackage = it

                // Space
                rows.add(RowSpace(getPx(16)))
            }

            // No ads purchase
            noAdsPackage?.let {
                // No trailing space is added after this card; the fixed 24 space that follows
                // separates it from the button.
                CorePurchase(it).also { corePurchase ->
                    RowPurchase(corePurchase, false, { selectPurchase(corePurchase) }).also { row ->
                        rows.add(row)
                        noAdsRow = row
                    }
                }
            }

            // Space
            rows.add(RowSpace(getPx(24)))

            // Action button
            RowButtonCaption("", "", R.color.buttonTitle, onClick = { makePurchase() }).also {
                // Created with empty title and caption; these stay empty until updateActionButton
                // runs, which here happens only when a Pro card exists.
                rows.add(it)
                actionButton = it
            }
            // Update the button for the first time
            proRow?.corePurchase?.let {
                // The button is initialised from the Pro card only; with no Pro package it waits
                // for a card tap.
                updateActionButton(it)
            }

            // Restore button
            rows.add(RowButtonBorderless(getString(R.string.pro_restore), R.color.typographyValid, onClick = { restorePurchase() }))

            // Promo Button
            rows.add(RowButtonBorderless(getString(R.string.pro_promo_code), R.color.typographyValid, onClick = { enterPromoCode() }))

            // Space
            rows.add(RowSpace(getPx(8)))

            // Info
            val infoText = getString(R.string.pro_help_android)
            // Spans are attached to substrings located inside the localized help text, so that
            // text must contain both link labels.
            val spannableText = SpannableString(infoText)
            // Privacy Policy clickable
            val privacyPolicyString = getString(R.string.pro_privacy_policy)
            // The span covers the first occurrence of the label, from its index to index plus its
            // length.
            val privacyPolicyIndex = spannableText.indexOf(privacyPolicyString)
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/legal-notice.php")))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link colour from the default drawing but drops the underline.
                    ds.isUnderlineText = false
                }
            }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Term of use clickable
            val termOfUseString = getString(R.string.pro_terms_of_use)
            // Same lookup as for the privacy label; both spans open the same page.
            val termOfUseIndex = spannableText.indexOf(termOfUseString)
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/legal-notice.php")))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, termOfUseIndex, termOfUseIndex + termOfUseString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Only the styled text is passed; the first argument is null.
            rows.add(RowInfo(null, spannableText))

            // Bottom space
            rows.add(RowSpace(getPx(24)))

            // Refresh the adapter
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Picks the button state from entitlement plus selection. A Pro user with the Pro card
     * selected gets manage subscription with no caption. A non-Pro user with no-ads active and
     * that card selected gets the same. Every other case offers the product with its yearly price,
     * so a Pro user who selects the no-ads card is offered to buy it.
     */
    private fun updateActionButton(corePurchase: CorePurchase) {
        when {
            viewModel.isPro && corePurchase.purchase == proPackage -> {
                actionButton?.title = getString(R.string.pro_manage_subscription)
                actionButton?.caption = ""
                // Replaces the purchase handler set at creation; the SKU comes from the selected
                // package's product.
                actionButton?.onClick = {
                    corePurchase.purchase.product.sku.let { sku ->
                        openSubscriptionManagement(sku)
                    }

                }
            }
            !viewModel.isPro && viewModel.noAds() && corePurchase.purchase == noAdsPackage -> {
                actionButton?.title = getString(R.string.pro_manage_subscription)
                actionButton?.caption = ""
                actionButton?.onClick = {
                    corePurchase.purchase.product.sku.let { sku ->
                        openSubscriptionManagement(sku)
                    }
                }
            }
            else -> {
                actionButton?.title = getString(R.string.pro_subscribe_to, corePurchase.title)
                actionButton?.caption = getString(R.string.common_per_year, corePurchase.purchase.product.price)
                // Puts the purchase handler back in case an earlier selection had switched the
                // button to manage mode.
                actionButton?.onClick =  { makePurchase() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    /**
     * Checks entitlements in a fixed order, Pro, then no-ads, then the legacy no-ads check. The
     * first active one is stored through CorePurchase.managePurchase, shown as a success and the
     * sheet is dismissed, and the return skips the later checks. A user holding both gets recorded
     * as Pro only.
     */
    private fun checkPurchaserInfo(purchaserInfo: PurchaserInfo) {
        if (isAdded && !isDetached && context != null) {
            // Drops the SDK's cached purchaser info so later reads fetch fresh data; the object
            // passed in is still the one inspected below.
            Purchases.sharedInstance.invalidatePurchaserInfoCache()

            // Success
            Timber.d("\uD83D\uDCB5 ✅ Success")
            Timber.d("\uD83D\uDCB5 ✅ purchaserInfo: $purchaserInfo")
            // Check Pro
            purchaserInfo.entitlements[EntitlementIdentifiers.PRO.identifier]?.let { entitlementInfo ->
                if (entitlementInfo.isActive) {
                    Timber.d("\uD83D\uDCB5 ✅ Active purchase found: Pro")
                    CorePurchase.managePurchase(CoreProductType.PRO, viewModel)

                    // Show success
                    AlertActivity.show(requireContext(), if (restoringPurchase) R.string.pro_purchase_restored else R.string.pro_purchase_subscribed, alertType = AlertType.SUCCESS)
                    // Close the popup
                    dismiss()
                    return
                }
            }
            // Check No ads
            purchaserInfo.entitlements[EntitlementIdentifiers.NO_ADS.identifier]?.let { entitlementInfo ->
                if (entitlementInfo.isActive) {
                    Timber.d("\uD83D\uDCB5 ✅ Active purchase found: No Ads")
                    CorePurchase.managePurchase(CoreProductType.NO_ADS, viewModel)

                    // Show success
                    AlertActivity.show(requireContext(), if (restoringPurchase) R.string.pro_purchase_restored else R.string.pro_purchase_subscribed, alertType = AlertType.SUCCESS)
                    // Close the popup
                    dismiss()
                    return
                }
            }
            // Check No ads old
            val noAdsPurchased = CorePurchase.checkNoAdsOldPurchased(purchaserInfo)
            // Legacy no-ads purchases are detected from purchaserInfo by CorePurchase rather than
            // by entitlement.
            if (noAdsPurchased) {
                val message = if (restoringPurchase) R.string.pro_purchase_restored else R.string.pro_purchase_subscribed
                // Manage the purchase
                CorePurchase.managePurchase(CoreProductType.NO_ADS_OLD, viewModel)
                // Show success
                AlertActivity.show(requireContext(), message, alertType = AlertType.SUCCESS)
                // Close the popup
                dismiss()
                return
            }
            // Reset the state
            if (purchaserInfo.activeSubscriptions.isEmpty()) {
                Timber.d("\uD83D\uDCB5 ⚠️ No active purchase")
                CorePurchase.managePurchase(null, viewModel)
                // Show nothing restored
                AlertActivity.show(requireContext(), R.string.pro_restore_nothing, alertType = AlertType.WARNING)

                // Reset the state
                restoringPurchase = false
            } else {
                // Reset the state
                restoringPurchase = false
            }
        }
    }

    /**
     * Shows the loading alert first; PromoResultListener receives the outcome of the request.
     */
    private fun sendCodePromo(value: String) {
        AlertActivity.show(requireContext(), R.string.common_loading, alertType = AlertType.LOADING, delay = AlertDelay.INFINITE)

        // hashMapOf seeds the code entry, then apply adds the user, platform and app version
        // entries to the same map.
        PromoManager.sendPromo(requireContext(), hashMapOf("code_promo" to value).apply {
            // RevenueCat's app user ID links the promo code to this purchaser.
            put("user_id", Purchases.sharedInstance.appUserID)
            put("os", "android")
            put("appVersion", "3.2.05 (30047)")
        }, PromoResultListener(this@SubscriptionFragment))
    }

    private fun enterPromoCode() {
        // The dialog's text input goes to PromoCodeInputCallback; the positive button carries the
        // send label.
        val dialog = MaterialDialog(requireActivity())
            .title(R.string.pro_promo_dialog_title)
            .cornerRadius(24f)
            .input(callback = PromoCodeInputCallback(this@SubscriptionFragment))
            .positiveButton(R.string.common_send)

        dialog.show()
    }
}
