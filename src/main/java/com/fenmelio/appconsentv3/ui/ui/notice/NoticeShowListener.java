/*
 * Runs a static handler when a dialog is shown, passing the stored bottom sheet fragment and the
 * shown DialogInterface, with a constructor integer choosing between NoticeUserFragment and
 * VendorListFragment.
 */
package com.fenmelio.appconsentv3.ui.ui.notice;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenmelio.appconsentv3.ui.ui.vendor.list.VendorListFragment;

public final class NoticeShowListener implements DialogInterface.OnShowListener {

    // Selects which fragment type this listener dispatches to.
    public final int callbackId;
    public final Object fragment;

    public NoticeShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, int i) {
        this.callbackId = i;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.callbackId;
        Object obj = this.fragment;
        // Id 0 casts the fragment to NoticeUserFragment and any other id to VendorListFragment, so
        // a fragment of the other type under that id throws ClassCastException.
        switch (i) {
            case 0:
                NoticeUserFragment.onDialogShown((NoticeUserFragment) obj, dialogInterface);
                return;
            default:
                VendorListFragment.onDialogShown((VendorListFragment) obj, dialogInterface);
                return;
        }
    }
}
