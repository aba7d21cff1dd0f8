package fr.dravaza.meteoagricoleapp.view.home.activity

import android.app.Activity
import androidx.core.content.edit
import app.premium.PreferencesStore
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import fr.dravaza.meteoagricoleapp.util.Constants.Companion.SP_LATEST_REVIEW_REQUEST_FAILED
import fr.dravaza.meteoagricoleapp.util.CorePreferences

/**
 * Merged completion listener; case 4 is Home's review request: a review info launches the review
 * flow and clears the failed flag, a failed request sets it, so that the next launch asks again.
 */
class ReviewRequestCompleteListener(private val manager: ReviewManager, private val activity: Activity, private val case: Int) :
    OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            PreferencesStore(activity).prefs.edit { putBoolean(SP_LATEST_REVIEW_REQUEST_FAILED, false) }
            manager.launchReviewFlow(activity, task.result)
        } else {
            CorePreferences(activity).setReviewRequestRequestFailed()
        }
    }
}
