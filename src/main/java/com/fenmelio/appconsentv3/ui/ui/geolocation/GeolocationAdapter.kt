/*
 * Supplies two single-row RecyclerView adapters, a header and a footer, for a geolocation consent
 * screen, both styled from one theme held by the outer instance. Because the adapters and view
 * holders are inner classes, they must be created from a GeolocationAdapter instance, and they all
 * read its theme. The header binds title and message colours, a "see more" toggle that shows or
 * hides an extra message, and an optional icon. The footer shows themed text parsed from HTML.
 */
package com.fenmelio.appconsentv3.ui.ui.geolocation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fenmelio.appconsentv3.ui.AppConsentTheme
import com.fenmelio.appconsentv3.ui.R
import com.fenmelio.appconsentv3.ui.databinding.AppconsentV3ItemGeolocationFooterBinding
import com.fenmelio.appconsentv3.ui.databinding.AppconsentV3ItemGeolocationHeaderBinding
import com.fenmelio.appconsentv3.ui.di.UIInjector
import com.fenmelio.appconsentv3.ui.util.underline

internal class GeolocationAdapter {

    /**
     * Resolved through the injector on first use, which is the first bind, and then shared by
     * every inner view holder of this instance.
     */
    private val theme: AppConsentTheme by lazy { UIInjector.provideAppConsentTheme() }

    inner class GeolocationHeaderAdapter : RecyclerView.Adapter<GeolocationHeaderViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeolocationHeaderViewHolder {
            val binding = AppconsentV3ItemGeolocationHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GeolocationHeaderViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // Always exactly one row, because the header is a fixed block rather than a list.
            return 1
        }

        override fun onBindViewHolder(holder: GeolocationHeaderViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemViewType(viewType: Int): Int {
            // Using the layout resource id as the view type gives the header a type distinct from
            // the footer's, which returns its own layout id.
            return R.layout.appconsent_v3_item_geolocation_header
        }
    }

    inner class GeolocationHeaderViewHolder(
        private val binding: AppconsentV3ItemGeolocationHeaderBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind() {
            with(binding) {
                textSubtitle.setTextColor(theme.textColor)
                textTitle.setTextColor(theme.textColor)
                textMessage.setTextColor(theme.textColor)
                textMessageHidden.setTextColor(theme.textColor)

                // The label is reset to the theme's "see more" text on each bind, while the click
                // listener below switches it to the string resource for "see less".
                textSeeMore.text = theme.buttonSeeMoreLegalText
                // Toggles the hidden message and the button label between "see more" and "see less"
                textSeeMore.setOnClickListener {
                    if (textMessageHidden.isVisible) {
                        textSeeMore.text = theme.buttonSeeMoreLegalText
                        textMessageHidden.isVisible = false
                    } else {
                        textSeeMore.text = textSeeMore.context.getString(R.string.appconsent_see_less_button)
                        textMessageHidden.isVisible = true
                    }
                }
                // Underlines the toggle label using the button background colour.
                textSeeMore.underline(theme.buttonBackgroundColor)

                // A non-blank URL has priority and is loaded asynchronously by Glide, tied to the
                // row's view. Otherwise a theme drawable is used, and with neither the image is
                // hidden. For example, a blank URL with a drawable set shows the drawable.
                when {
                    !theme.geoAdvertisingIconUrl.isNullOrBlank() -> {
                        Glide.with(itemView).load(theme.geoAdvertisingIconUrl).into(imageGeolocationHeader)
                        imageGeolocationHeader.isVisible = true
                    }
                    theme.geoAdvertisingIcon != null -> {
                        imageGeolocationHeader.setImageDrawable(theme.geoAdvertisingIcon)
                        imageGeolocationHeader.isVisible = true
                    }
                    else -> {
                        imageGeolocationHeader.isVisible = false
                    }
                }
            }
        }
    }

    inner class GeolocationFooterAdapter : RecyclerView.Adapter<GeolocationFooterViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeolocationFooterViewHolder {
            val binding = AppconsentV3ItemGeolocationFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GeolocationFooterViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // Always one row, like the header.
            return 1
        }

        override fun onBindViewHolder(holder: GeolocationFooterViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemViewType(viewType: Int): Int {
            return R.layout.appconsent_v3_item_geolocation_footer
        }
    }

    inner class GeolocationFooterViewHolder(
        private val binding: AppconsentV3ItemGeolocationFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.textFooter.setTextColor(theme.textColor)
            // Compact-mode HTML parsing turns tags in the finish description into styled text
            // instead of showing them as raw markup.
            binding.textFooter.text = HtmlCompat.fromHtml(theme.finishDescriptionText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
