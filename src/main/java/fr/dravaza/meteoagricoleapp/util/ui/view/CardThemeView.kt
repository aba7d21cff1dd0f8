/*
 * Shows one selectable theme card. bind fills in the title and icon from the theme's ordinal,
 * wires the click callback, then styles the card as selected or not. The bound data is kept in a
 * field, so updateSelection can be called again later to restyle the card without rebinding, for
 * example after another card is picked.
 */
package fr.dravaza.meteoagricoleapp.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.ui.CardThemeData

class CardThemeView : FrameLayout {

    /**
     * Null until bind runs; while it or its theme is null, updateSelection changes nothing.
     */
    private var themeData: CardThemeData? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        inflate(context, R.layout.view_card_theme, this)
    }

    fun bind(cardThemeData: CardThemeData, onThemeSelected: () -> Unit) {
        this.themeData = cardThemeData
        // With a null theme, the title, icon and click listener keep their previous values, but
        // updateSelection still runs.
        cardThemeData.theme?.let { theme ->
            // Theme ordinals: 0 light, 1 auto, 2 dark
            findViewById<AppCompatTextView>(R.id.viewCardThemeTitle).setText(
                when (theme.ordinal) {
                    0 -> R.string.common_theme_light
                    1 -> R.string.common_theme_auto
                    2 -> R.string.common_theme_dark
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // Uses the same ordinals as the title, so ordinal 2 gives the dark title and the
            // clear-moon icon; any ordinal above 2 throws in both whens.
            findViewById<AppCompatImageView>(R.id.viewCardThemeImage).setImageResource(
                when (theme.ordinal) {
                    0 -> R.drawable.ic_weather_sun_clear
                    1 -> R.drawable.ic_weather_moon_day
                    2 -> R.drawable.ic_weather_moon_clear
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // Only the background view takes clicks. The callback gets no argument, so the caller
            // must know which theme it bound.
            findViewById<View>(R.id.viewCardThemeBackground).setOnClickListener {
                onThemeSelected()
            }
        }
        updateSelection()
    }

    fun updateSelection() {
        themeData?.theme?.let { theme ->
            if (theme.isCurrentTheme(context)) {
                findViewById<AppCompatImageView>(R.id.viewCardThemeSelectedImage).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.viewCardThemeBackground).setBackgroundResource(R.drawable.view_card_theme_background_selected)
                TextViewCompat.setTextAppearance(
                    findViewById<AppCompatTextView>(R.id.viewCardThemeTitle),
                    R.style.AppTheme_Text_Caption1_Primary_Bold
                )
            } else {
                findViewById<AppCompatImageView>(R.id.viewCardThemeSelectedImage).visibility =
                    View.GONE
                findViewById<View>(R.id.viewCardThemeBackground).setBackgroundResource(R.drawable.view_card_theme_background)
                TextViewCompat.setTextAppearance(
                    findViewById<AppCompatTextView>(R.id.viewCardThemeTitle),
                    R.style.AppTheme_Text_Caption1_Default_Bold
                )
            }
        }
    }
}
