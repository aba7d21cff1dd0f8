/*
 * Turns a stretch of text into a tappable link that opens the legal notice web page through the
 * hosting sheet, drawn without an underline.
 */
package app.subscription

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LegalNoticeSpan(private val fragment: SubscriptionSheet) : ClickableSpan()
{
    override fun onClick(widget: View)
    {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.farm-forecast.example/legal.php")))
    }

    override fun updateDrawState(ds: TextPaint)
    {
        super.updateDrawState(ds)

        // This runs after super, so the link color from the superclass stays but its underline is
        // turned off.
        ds.isUnderlineText = false
    }
}
