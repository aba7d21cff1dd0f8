/*
 * Carries a single promoValid string from a response; it starts as an empty string, and the setter
 * may store null.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ResponsePromo {
    @Nullable
    private String promoValid = "";

    @Nullable
    public final String getPromoValid() {
        return this.promoValid;
    }

    public final void setPromoValid(@Nullable String promoValid) {
        this.promoValid = promoValid;
    }
}
