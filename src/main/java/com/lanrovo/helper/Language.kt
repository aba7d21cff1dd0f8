/*
 * Wraps a language code and accepts only two lowercase ASCII letters after lowercasing, so any
 * Language built from a string is already normalized. It compares and hashes by that string and
 * can be passed through a Parcel.
 */
package com.lanrovo.helper

import android.os.Parcel
import android.os.Parcelable

import java.util.Arrays
import java.util.Locale

class Language : Parcelable {

    val language: String

    constructor(language: String) {
        // For "FR" lowercasing gives "fr" with no bad letters, so it is accepted; "eng" fails on
        // length, "e1" fails because '1' is not a letter, and "" fails on length.
        val lowercased = language.lowercase(Locale.getDefault())
        var count = 0
        for (letter in lowercased.toCharArray()) {
            if (!Constants.Default.VALID_LETTERS.contains(letter.toString())) {
                count++
            }
        }
        if (lowercased.length != Constants.Default.VALID_LENGTH || count > 0) throw IllegalArgumentException("Bad language naming.")
        this.language = lowercased
    }

    constructor(`in`: Parcel) {
        // Reads the single string written by writeToParcel; this path skips the letter checks, and
        // a null string throws.
        language = `in`.readString()!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val otherLanguage = other as Language
        return language == otherLanguage.language
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Hashing a one-element array gives 31 plus the string's hash, consistent with equals
        // comparing only language.
        return Arrays.hashCode(arrayOf<Any>(language))
    }

    override fun toString(): String {
        return language
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
    }

    /**
     * Naming the companion CREATOR gives Language the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            return Language(parcel)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
