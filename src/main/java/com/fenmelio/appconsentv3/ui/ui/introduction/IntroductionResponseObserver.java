/*
 * Delivers each observed value, cast to Response, to the static onResponse of
 * IntroductionActivity, LoadActivity or VendorDetailActivity; the integer chosen at construction
 * decides which class the stored activity is cast to.
 */
package com.fenmelio.appconsentv3.ui.ui.introduction;

import androidx.lifecycle.Observer;

import com.fenmelio.appconsentv3.ui.AppConsentActivity;
import com.fenmelio.appconsentv3.ui.model.Response;
import com.fenmelio.appconsentv3.ui.ui.load.LoadActivity;
import com.fenmelio.appconsentv3.ui.ui.vendor.detail.VendorDetailActivity;

public final class IntroductionResponseObserver implements Observer {

    // Selects which activity type and callback this observer dispatches to.
    public final int callbackId;
    /**
     * Kept as Object and narrowed only when a value arrives, so the constructor accepts any
     * AppConsentActivity.
     */
    public final Object activity;

    public IntroductionResponseObserver(AppConsentActivity appConsentActivity, int i) {
        this.callbackId = i;
        this.activity = appConsentActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.callbackId;
        Object obj2 = this.activity;
        // The id must match the activity's real type: 0 expects IntroductionActivity, 1
        // LoadActivity, and every other id VendorDetailActivity; a mismatch makes the cast throw
        // ClassCastException when a value is delivered.
        switch (i) {
            case 0:
                IntroductionActivity.onResponse((IntroductionActivity) obj2, (Response) obj);
                return;
            case 1:
                LoadActivity.onResponse((LoadActivity) obj2, (Response) obj);
                return;
            default:
                VendorDetailActivity.onResponse((VendorDetailActivity) obj2, (Response) obj);
                return;
        }
    }
}
