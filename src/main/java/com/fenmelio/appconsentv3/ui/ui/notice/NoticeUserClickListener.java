/*
 * Dispatches clicks to one of three static NoticeUserFragment handlers, giving each the stored
 * fragment and the clicked view; the integer passed at construction fixes which handler runs.
 */
package com.fenmelio.appconsentv3.ui.ui.notice;

import android.view.View;

public final class NoticeUserClickListener implements View.OnClickListener {

    // Selects which fragment click handler this listener dispatches to.
    public final int callbackId;
    public final NoticeUserFragment fragment;

    public NoticeUserClickListener(NoticeUserFragment noticeUserFragment, int i) {
        this.callbackId = i;
        this.fragment = noticeUserFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.callbackId;
        NoticeUserFragment noticeUserFragment = this.fragment;
        // 0 and 1 select the first two handlers; 2 and any other value, such as -1, fall to the
        // third.
        switch (i) {
            case 0:
                NoticeUserFragment.onFirstClick(noticeUserFragment, view);
                return;
            case 1:
                NoticeUserFragment.onSecondClick(noticeUserFragment, view);
                return;
            default:
                NoticeUserFragment.onThirdClick(noticeUserFragment, view);
                return;
        }
    }
}
