package com.lorveria.locdialog

import android.annotation.SuppressLint
import com.lorveria.toolbox.SPTLocDialog
import java.util.Locale

/**
 * Processed config to customize the [LocDialog]
 *
 * @property isDefaultConfig true if the config is the default, else false
 * @property iconImage image to apply to the LocDialog
 * @property iconTintColor tint color of the icon image
 * @property backgroundImage background to apply to the LocDialog
 * @property titleFont font to apply for the LocDialog title
 * @property messageFont font to apply for the LocDialog message
 * @property messageColor text color for the LocDialog's message
 * @property titleColor text color for the LocDialog's title
 * @property okButtonBackgroundColor backgroundgrund color for the button
 * @property okButtonTextColor text color for okButton
 * @property okButtonFont font to apply for the button when when it can be accepted
 * @property cancelButtonFont font to apply for the button when it can be dismissed
 * @property cancelButtonBackgroundColor background color fro the button when it can be dismissed
 * @property cancelButtonTextColor text color of the button when it can be dismissed
 * @property title title of the LocDialog
 * @property message message of the LocDialog
 * @property okButText label for the accept button
 * @property nokButText label for the refuse button
 */
@Suppress("MemberVisibilityCanBePrivate")
data class LocDialogConfig internal constructor(
        private val isDefaultConfig: Boolean = true,
        private val iconImage: String = "",
        private val iconTintColor: String = "",
        private val backgroundImage: String = "",
        private val titleFont: String = "",
        private val messageFont: String = "",
        private val messageColor: String = "",
        private val titleColor: String = "",
        private val okButtonBackgroundColor: String = "",
        private val okButtonTextColor: String = "",
        private val okButtonFont: String = "",
        private val cancelButtonFont: String = "",
        private val cancelButtonBackgroundColor: String = "",
        private val cancelButtonTextColor: String = "",
        val title: String = defaultTitle,
        val message: String = defaultMessage,
        val okButText: String = defaultAcceptText,
        val nokButText: String = defaultRefuseText
) {
    /**
     * Constructor from a public SPTLocDialog
     *
     * @param config public class of the config of the LocDialog
     */
    internal constructor(config: SPTLocDialog) :
            this(
                    isDefaultConfig = false,
                    title = if ("" == config.title) defaultTitle else config.title,
                    message = if ("" == config.message) defaultMessage else config.message,
                    okButText = if ("" == config.okButText) defaultAcceptText else config.okButText,
                    nokButText = if ("" == config.nokButText) defaultRefuseText else config.nokButText
            )


    /**
     * Defaults are chosen once, when the class loads, from the device locale, so a later locale
     * change does not update them. They also replace any empty title, message or button label
     * coming from an SPTLocDialog.
     */
    companion object {
        // Only the language is compared, so any French locale (fr-FR, fr-CA, and so on) gets the
        // French text and every other language gets English.
        @SuppressLint("ConstantLocale")
        private val defaultTitle = if (Locale.getDefault().language == Locale.FRENCH.language)
            "Permission Nécessaire"
        else
            "Permission Necessary"

        // Same locale rule as the title, so every default text uses the same language.
        @SuppressLint("ConstantLocale")
        private val defaultMessage = if (Locale.getDefault().language == Locale.FRENCH.language)
            "L'application a besoin d'accéder à la localisation en arrière plan pour utiliser cette fonctionnalité"
        else
            "The app needs the permission to the background location to use this feature"

        // Label for the positive button; same locale rule as above.
        @SuppressLint("ConstantLocale")
        private val defaultAcceptText = if (Locale.getDefault().language == Locale.FRENCH.language)
            "Accepter"
        else
            "Accept"

        // Label for the negative button, which is also used as the refusal result.
        @SuppressLint("ConstantLocale")
        private val defaultRefuseText = if (Locale.getDefault().language == Locale.FRENCH.language)
            "Refuser"
        else
            "Refuse"
    }
}
