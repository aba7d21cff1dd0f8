package legal

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.dravaza.meteoagricoleapp.util.extension.showWithFade
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.view.legal.activity.LegalActivity

/**
 * Custom [WebViewClient] for the legal information [WebView].
 *
 * This class handles the loading events of the [WebView].
 *
 * @param activity The activity that shows the [WebView].
 */
class LegalWebViewClient(
    private val activity: LegalActivity
) : WebViewClient() {

    /**
     * Callback when a page has finished loading. Animates the appearance of the [WebView]
     *
     * @param view The [WebView] that loaded the page.
     * @param url The URL of the loaded page as a string.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs after every finished page. It fades in the layout's legalWebView, looked up by id
        // rather than taken from view.
        activity.findViewById<WebView>(R.id.legalWebView).showWithFade()
    }

    /**
     * Called when the user tries to navigate to a different URL within the [WebView].
     * Instead of loading the new URL within the [WebView], [shouldOverrideUrlLoading]
     * starts a new Intent to handle the URL
     *
     * @param view The [WebView] that is handling the URL loading.
     * @param request The [WebResourceRequest] object which contains the request details.
     *
     * @return Always true, so the [WebView] never loads the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL returns true without an Intent, so nothing is loaded.
        val callbackIntent = Intent(
            Intent.ACTION_VIEW,
            request?.url ?: return true
        )
        activity.startActivity(callbackIntent)
        // Returning true keeps the WebView on the legal page; links open in another app.
        return true
    }

}
