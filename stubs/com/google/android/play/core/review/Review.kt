// Stand-in for Play Core 1.x's in-app review (com.google.android.play.core.review): the review sheet
// belongs to the Play Store, which is not here. As Play's own fake manager does, a request always
// gets a review info and launching the flow completes at once; the launch is logged (tag PlayReview).
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.play.core.tasks.Task

class ReviewInfo internal constructor(val packageName: String)

class ReviewManager internal constructor(private val context: Context) {

    fun requestReviewFlow(): Task<ReviewInfo> = Task(ReviewInfo(context.packageName), null)

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> {
        Log.i("PlayReview", "review flow launched for ${reviewInfo.packageName} over ${activity.javaClass.simpleName}")
        return Task(null, null)
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager(context.applicationContext)
}
