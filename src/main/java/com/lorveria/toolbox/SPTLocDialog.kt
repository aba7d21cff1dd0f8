package com.lorveria.toolbox

import androidx.annotation.Keep

/**
 * SPTLocDialog is a configuration class for the simple
 * dialog that can be shown to the user.
 */
class SPTLocDialog private constructor(
    internal val okButText: String = "",
    internal val nokButText: String = "",
    internal val title: String = "",
    internal val message: String = ""
) {

    /**
     * The callback interface used to indicate the user is done interacting with the dialog.
     */
    interface Callback {
        /**
         * Receives the result of the dialog.
         *
         * @param result the result of the dialog
         */
        fun onResult(result: Boolean)
    }

    /**
     * The builder class for constructing [SPTLocDialog].
     */
    @Keep
    data class Builder @JvmOverloads constructor(
        /**
         * Returns the value to be used to ok the condition of the dialog message.
         */
        private var mOkButtonText: String? = null,

        /**
         * Returns the value to be used to cancel the condition of the dialog message.
         */
        private var mNokButtonText: String? = null,

        /**
         * Returns the title of the dialog message.
         */
        private var mTitle: String? = null,

        /**
         * Returns the message of the dialog message.
         */
        private var mMessage: String? = null,
    ) {

        /**
         * Set the Message to display for this dialog.
         *
         * @param message String value to be the message
         * @return this builder
         */
        fun message(message: String): Builder {
            // Setters change this same builder and return it, so calls chain and a reused builder
            // keeps its earlier values.
            mMessage = message
            return this
        }

        /**
         * Set the title to display for this dialog.
         *
         * @param title String value to be the title
         * @return this builder
         */
        fun title(title: String): Builder {
            mTitle = title
            return this
        }


        /**
         * Set the text to display for this dialog to ok the action.
         *
         * @param text String value to be on the ok button
         * @return this builder
         */
        fun okButtonText(text: String): Builder {
            this.mOkButtonText = text
            return this
        }


        /**
         * Set the text to display for this dialog to cancel the action.
         *
         * @param text String value to be on the cancel button
         * @return this builder
         */
        fun cancelButtonText(text: String): Builder {
            // The cancel text becomes nokButText in the built dialog.
            this.mNokButtonText = text
            return this
        }


        /**
         * Builds the dialog
         */
        fun build(): SPTLocDialog {
            // Any field never set becomes an empty string, so the dialog's properties are never
            // null.
            val mMessage = this.mMessage ?: ""
            val mTitle = this.mTitle ?: ""
            val mOkText = this.mOkButtonText ?: ""
            val mNokText = this.mNokButtonText ?: ""
            // build can be called more than once. Each call copies the current values into a new
            // dialog.
            return SPTLocDialog(mOkText, mNokText, mTitle, mMessage)
        }


    }
}
