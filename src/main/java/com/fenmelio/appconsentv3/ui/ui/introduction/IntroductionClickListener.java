/*
 * Turns a View click into a call to one of ten static IntroductionActivity click handlers, each
 * receiving the held activity and the clicked view. The constructor fixes the handler index once,
 * so separate instances with different indexes can share this one class. The listener keeps no
 * other state and returns after exactly one handler call.
 */
package com.fenmelio.appconsentv3.ui.ui.introduction;

import android.view.View;

public final class IntroductionClickListener implements View.OnClickListener {

    // Selects which activity click handler this listener dispatches to.
    public final int callbackId;
    public final IntroductionActivity activity;

    public IntroductionClickListener(IntroductionActivity introductionActivity, int i) {
        this.callbackId = i;
        this.activity = introductionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.callbackId;
        IntroductionActivity introductionActivity = this.activity;
        // Indexes 0 through 8 map to the first nine handlers in order; 9 and any value outside 0
        // to 8, such as -1 or 12, land on the tenth handler through default.
        switch (i) {
            case 0:
                IntroductionActivity.onFirstClick(introductionActivity, view);
                return;
            case 1:
                IntroductionActivity.onSecondClick(introductionActivity, view);
                return;
            case 2:
                IntroductionActivity.onThirdClick(introductionActivity, view);
                return;
            case 3:
                IntroductionActivity.onFourthClick(introductionActivity, view);
                return;
            case 4:
                IntroductionActivity.onFifthClick(introductionActivity, view);
                return;
            case 5:
                IntroductionActivity.onSixthClick(introductionActivity, view);
                return;
            case 6:
                IntroductionActivity.onSeventhClick(introductionActivity, view);
                return;
            case 7:
                IntroductionActivity.onEighthClick(introductionActivity, view);
                return;
            case 8:
                IntroductionActivity.onNinthClick(introductionActivity, view);
                return;
            default:
                IntroductionActivity.onTenthClick(introductionActivity, view);
                return;
        }
    }
}
