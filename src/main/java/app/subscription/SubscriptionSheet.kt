/*
 * Shows a full-height bottom sheet whose single RecyclerView lists the purchasable packages, a
 * footer purchase button, restore and promo code actions, and the legal links. buildItems rebuilds
 * the rows in place, both on creation and again whenever primaryPackage and secondaryPackage have
 * been filled. Tapping a package makes it pendingPackage and switches the footer between subscribe
 * and manage, and the footer then starts the store purchase. Purchase and restore results come
 * back through handlePurchaseSuccess, which maps the entitlements to a subscription state, shows
 * an alert and closes the sheet.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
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
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchasePackageWith
import com.revenuecat.purchases.restorePurchasesWith
import app.premium.PurchasePackageWrapper
import fr.dravaza.meteoagricoleapp.data.ui.Row
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonBorderless
import fr.dravaza.meteoagricoleapp.data.ui.RowButtonCaption
import fr.dravaza.meteoagricoleapp.data.ui.RowInfo
import fr.dravaza.meteoagricoleapp.data.ui.RowPurchase
import fr.dravaza.meteoagricoleapp.data.ui.RowSpace
import app.ui.ext.dpToPixels
import app.ui.ext.setupFullHeight
import app.viewmodel.ProStatusViewModel
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.alert.activity.AlertActivity
import fr.dravaza.meteoagricoleapp.util.CorePurchase
import fr.dravaza.meteoagricoleapp.util.enums.AlertDelay
import fr.dravaza.meteoagricoleapp.util.enums.AlertType
import fr.dravaza.meteoagricoleapp.util.enums.EntitlementIdentifiers
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import stickyheader.RowAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SubscriptionSheet : BottomSheetDialogFragment()
{
    companion object
    {
        // This value is assigned to the dialog window's system UI visibility, and zero clears
        // every flag.
        const val DEFAULT_FLAGS: Int = 0
    }

    /**
     * It supplies the Pro and No Ads flags that decide between subscribe and manage, and it is the
     * target of applySubscriptionState.
     */
    private val subscriptionViewModel: ProStatusViewModel by viewModels()

    var adapter: RowAdapter? = null

    /**
     * These are the rows the RecyclerView shows; buildItems clears and refills this list in place
     * and then notifies the adapter.
     */
    private val items: ArrayList<Row> = arrayListOf()

    /**
     * These stay null until set from outside the sheet, and buildItems adds a purchase row only
     * for a package that is non-null.
     */
    var primaryPackage: Package? = null
    var secondaryPackage: Package? = null

    /**
     * Rows from the last build are kept so that onPackageSelected can flip their selection without
     * rebuilding the list.
     */
    private var primaryRow: RowPurchase? = null
    private var secondaryRow: RowPurchase? = null

    /**
     * The restore button sets this flag; it only picks the restored or subscribed wording and is
     * cleared when a result grants no state.
     */
    var restoring: Boolean = false

    /**
     * This is the package the footer buys: each build resets it to the primary package, and a
     * tapped row replaces it. startPurchase does nothing while it is null.
     */
    private  var pendingPackage: Package? = null

    private var footerButton: RowButtonCaption? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.decorView?.systemUiVisibility = DEFAULT_FLAGS
        setupFullHeight()

        (requireDialog() as? BottomSheetDialog)?.setDismissWithAnimation(true)

        adapter = RowAdapter(items)
        requireView().findViewById<RecyclerView>(R.id.subscriptionRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@SubscriptionSheet.adapter
        }

        requireView().findViewById<AppCompatImageView>(R.id.subscriptionClose).setOnClickListener {
            dismiss()
        }

        // The offerings arrive asynchronously. The list is built once right away without package
        // rows, then rebuilt when the offerings land (OfferingsHandler).
        Purchases.sharedInstance.getOfferingsWith(onError = { error ->
            ErrorLogger.log("Failed to get offerings: $error")
        }, onSuccess = OfferingsHandler(this))

        buildItems()
    }

    /**
     * Rebuilds every row from the current packages. The guard skips the work once the fragment is
     * no longer attached, because getString and requireContext need a context; this matters when
     * the call comes from an asynchronous callback.
     */
    fun buildItems()
    {
        if (isAdded && !isDetached && context != null)
        {
            items.clear()

            items += RowSpace(8.dpToPixels())

            // The primary row is built selected (true) and becomes the pending purchase, so every
            // rebuild resets the selection to it.
            primaryPackage?.let { p ->
                val wrapper = CorePurchase(p)

                val row = RowPurchase(wrapper, true, onClick = { onPackageSelected(wrapper) })
                items += row
                primaryRow = row

                pendingPackage = wrapper.purchase

                items += RowSpace(16.dpToPixels())
            }

            secondaryPackage?.let { p ->
                val wrapper = CorePurchase(p)

                val row = RowPurchase(wrapper, false, onClick = { onPackageSelected(wrapper) })
                items += row
                secondaryRow = row
            }

            items += RowSpace(24.dpToPixels())

            // The footer starts with an empty title and caption, and when a primary row exists it
            // is filled from that package right away.
            items += RowButtonCaption("", "", R.color.buttonTitle, onClick = {
                startPurchase()
            }).also { row ->
                footerButton = row

                primaryRow?.corePurchase?.let { updatePackageButton(it) }
            }

            // A loading alert with no time limit stays up while the restore runs, and the
            // restoring flag makes handlePurchaseSuccess word its alert as a restore.
            items += RowButtonBorderless(getString(R.string.pro_restore), R.color.typographyValid, onClick = {
                restoring = true

                AlertActivity.show(requireContext(), R.string.common_loading, alertType = AlertType.LOADING, alertDelay = AlertDelay.INFINITE)

                Purchases.sharedInstance.restorePurchasesWith(onSuccess = RestorePurchasesHandler(this))
            })

            // Opens a text input dialog whose submitted code goes to PromoCodeSubmitHandler.
            items += RowButtonBorderless(getString(R.string.pro_promo_code), R.color.typographyValid, onClick = {
                MaterialDialog(requireActivity()).show {
                    title(R.string.pro_promo_dialog_title)

                    cornerRadius(24f)

                    input(callback = PromoCodeSubmitHandler(this@SubscriptionSheet))

                    positiveButton(R.string.common_send)
                }
            })

            items += RowSpace(8.dpToPixels())

            // Both link phrases are found in the help string by indexOf, so each must appear in it
            // word for word for its span to cover it; the privacy phrase gets LegalNoticeSpan and
            // the terms phrase gets TermsLinkSpan.
            val text = SpannableString(this.getString(R.string.pro_help_android))
            val policyText = getString(R.string.pro_privacy_policy)
            var span: android.text.style.ClickableSpan = LegalNoticeSpan(this)
            var start = text.indexOf(policyText)
            text.setSpan(span, start, start + policyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val termsText = getString(R.string.pro_terms_of_use)
            span = TermsLinkSpan(this)
            start = text.indexOf(termsText)
            text.setSpan(span, start, start + termsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            items += RowInfo(null, text)

            items += RowSpace(24.dpToPixels())

            // The whole list is reported as changed because its length and contents may differ
            // from the previous build.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Makes the footer a manage button when the user already owns the given package, and otherwise
     * a subscribe button with the yearly price. For example, a user who is not Pro but has noAds
     * true gets Manage on the secondary package and Subscribe on the primary one.
     */
    private fun updatePackageButton(p: CorePurchase)
    {
        when {
            // Pro owner on the Pro package, or No Ads owner on the No Ads package
            subscriptionViewModel.isPro() && p.purchase == primaryPackage ||
                !subscriptionViewModel.isPro() && subscriptionViewModel.noAds.value == true && p.purchase == secondaryPackage -> {            // Manage
                footerButton?.title = getString(R.string.pro_manage_subscription)
                footerButton?.caption = ""
                // Opens the Google Play subscription page filtered to this package's SKU and the
                // app's package name.
                footerButton?.onClick = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", p.purchase.product.sku, requireContext().packageName))))
                }
            }
            else -> {                                                               // Subscribe
                footerButton?.title = getString(R.string.pro_subscribe_to, p.title)
                footerButton?.caption = getString(R.string.common_per_year, p.purchase.product.price.formatted)
                footerButton?.onClick = { startPurchase() }
            }
        }
    }

    private fun startPurchase()
    {
        // The loading alert goes up before the store flow starts, and the failure and success
        // handlers both receive this sheet.
        pendingPackage?.let { p ->
            AlertActivity.show(requireContext(), R.string.common_loading, alertType = AlertType.LOADING, alertDelay = AlertDelay.INFINITE)

            Purchases.sharedInstance.purchasePackageWith(
                requireActivity(),
                p,
                onError = PurchaseFailureHandler(this),
                onSuccess = PurchaseSuccessHandler(this)
            )
        }
    }

    /**
     * Records the tapped package as pending, marks a row selected only if its package matches, and
     * retitles the footer.
     */
    private fun onPackageSelected(p: CorePurchase)
    {
        pendingPackage = p.purchase
        primaryRow?.isSelected = p.purchase == primaryPackage
        secondaryRow?.isSelected = p.purchase == secondaryPackage

        updatePackageButton(p)

        // The purchase rows and the footer button (positions 1 to 5) redraw their selection.
        GlobalScope.launch(Dispatchers.Main) {
            adapterRefreshCoroutine(this@SubscriptionSheet)
        }
    }

    /**
     * Finds the resulting state from the customer info in a fixed order: Pro entitlement, No Ads
     * entitlement, old no-ads purchase, any active subscription, then nothing. Each granting case
     * applies state 3, 2 or 1, shows a success alert and dismisses the sheet.
     */
    fun handlePurchaseSuccess(customerInfo: CustomerInfo)
    {
        if (isAdded && !isDetached && context != null)
        {
            // The cache is invalidated so that later customer info reads fetch fresh data instead
            // of the cached copy.
            Purchases.sharedInstance.invalidateCustomerInfoCache()

            ErrorLogger.log("\ud83d\udcb5 \u2705 Success")
            ErrorLogger.log("\ud83d\udcb5 \u2705 customerInfo: $customerInfo")

            // A missing or inactive Pro entitlement falls through to the No Ads check.
            val proll = customerInfo.entitlements[EntitlementIdentifiers.PRO.identifier]

            // Pro is checked first, so a user holding both entitlements gets state 3 (Pro), not 2.
            when {
                proll != null && proll.isActive -> {
                    ErrorLogger.log("\ud83d\udcb5 \u2705 Active purchase found: Pro")

                    PurchasePackageWrapper.applySubscriptionState(3, subscriptionViewModel)

                    AlertActivity.show(requireContext(), if (restoring) R.string.pro_purchase_restored else R.string.pro_purchase_subscribed, alertType = AlertType.SUCCESS)

                    dismiss()
                }
                else -> {
                    val nall = customerInfo.entitlements[EntitlementIdentifiers.NO_ADS.identifier]

                    when {
                        nall != null && nall.isActive -> {
                            ErrorLogger.log("\ud83d\udcb5 \u2705 Active purchase found: No Ads")

                            PurchasePackageWrapper.applySubscriptionState(2, subscriptionViewModel)

                            AlertActivity.show(requireContext(), if (restoring) R.string.pro_purchase_restored else R.string.pro_purchase_subscribed, alertType = AlertType.SUCCESS)

                            dismiss()
                        }
                        else -> {
                            when {
                                // The old no-ads SKU, bought, grants state 1 even without an active
                                // entitlement.
                                CorePurchase.checkNoAdsOldPurchased(customerInfo) -> {
                                    PurchasePackageWrapper.applySubscriptionState(1, subscriptionViewModel)

                                    AlertActivity.show(requireContext(), if (restoring) R.string.pro_purchase_restored else R.string.pro_purchase_subscribed, alertType = AlertType.SUCCESS)

                                    dismiss()
                                }
                                // Active subscriptions that match none of the checked entitlements
                                // only clear restoring, with no alert shown and the sheet left
                                // open.
                                customerInfo.activeSubscriptions.isNotEmpty() -> {
                                    restoring = false
                                }
                                else -> {
                                    ErrorLogger.log("\ud83d\udcb5 \u26a0\ufe0f No active purchase")

                                    // State 0 is applied, and the pro_restore_nothing warning is
                                    // shown whether or not a restore was running.
                                    PurchasePackageWrapper.applySubscriptionState(0, subscriptionViewModel)

                                    AlertActivity.show(requireContext(), R.string.pro_restore_nothing, alertType = AlertType.WARNING)

                                    restoring = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
