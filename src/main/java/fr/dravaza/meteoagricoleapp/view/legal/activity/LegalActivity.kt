/*
 * Shows the legal notice page in a web view, picking the page variant from the device night mode,
 * and sets the toolbar's left click to LegalFinishAction.
 */
package fr.dravaza.meteoagricoleapp.view.legal.activity

import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.util.ui.view.ToolbarView
import legal.LegalFinishAction
import legal.LegalWebViewClient

class LegalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legal)

        findViewById<ToolbarView>(R.id.legalToolbar).clickOnLeft =
            LegalFinishAction(this)

        // Masking uiMode keeps only the night bits, so the result is YES, NO or undefined; only
        // YES adds the dark theme query parameter to the URL.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                findViewById<WebView>(R.id.legalWebView).loadUrl("https://www.app-publisher.example/appliv3/mentions-legales.php?theme=dark")

            }
            Configuration.UI_MODE_NIGHT_NO -> {
                findViewById<WebView>(R.id.legalWebView).loadUrl("https://www.app-publisher.example/appliv3/mentions-legales.php")
            }
            else -> {
                // An undefined night mode falls back to the same light page as NO.
                findViewById<WebView>(R.id.legalWebView).loadUrl("https://www.app-publisher.example/appliv3/mentions-legales.php")
            }
        }

        // Each findViewById call returns the same web view, so these settings apply to the page
        // requested above.
        findViewById<WebView>(R.id.legalWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.legalWebView).webViewClient =
            LegalWebViewClient(this)
    }
}
