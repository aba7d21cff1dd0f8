/*
 * Hands each Response delivered to this androidx Observer to one of five static NoticeActivity
 * callbacks, together with the activity it was built with; the constructor's integer sets which
 * callback runs.
 */
package com.fenmelio.appconsentv3.ui.ui.notice;

import androidx.lifecycle.Observer;

import com.fenmelio.appconsentv3.ui.model.Response;

public final class NoticeResponseObserver implements Observer {

    // Selects which activity callback this observer dispatches to.
    public final int callbackId;
    public final NoticeActivity activity;

    public NoticeResponseObserver(NoticeActivity noticeActivity, int i) {
        this.callbackId = i;
        this.activity = noticeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.callbackId;
        NoticeActivity noticeActivity = this.activity;
        // Ids 0 to 3 pick the first four callbacks in order, while 4 and every id outside 0 to 3,
        // for example 7, reach the fifth through default.
        switch (i) {
            case 0:
                NoticeActivity.onFirstResponse(noticeActivity, (Response) obj);
                return;
            case 1:
                NoticeActivity.onSecondResponse(noticeActivity, (Response) obj);
                return;
            case 2:
                NoticeActivity.onThirdResponse(noticeActivity, (Response) obj);
                return;
            case 3:
                NoticeActivity.onFourthResponse(noticeActivity, (Response) obj);
                return;
            default:
                NoticeActivity.onFifthResponse(noticeActivity, (Response) obj);
                return;
        }
    }
}
