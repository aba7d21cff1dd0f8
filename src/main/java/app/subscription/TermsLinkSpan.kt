/*
 * Clickable span that opens a fixed web page through the sheet, drawn without an underline.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TermsLinkSpan(val fragment: SubscriptionSheet) : ClickableSpan() {
    override fun onClick(widget: View) {
        val url = "https://www.farm-weather.example/mentions-legales.php"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        fragment.startActivity(i)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link colour and underline, and the next line removes only the
        // underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
