/*
 * Holds the image URL, context and callback for one store-picture job, and from its constructor
 * runs a StorePictureRunnable on a new single-thread executor.
 */
package com.zendelia.visx.sdk.mraid.storepicture;

import android.content.Context;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import picture.StorePictureRunnable;

public final class StorePictureTask {

	public final Context context;
	public final URL url;
	public final Callback callback;

	public StorePictureTaskOutcome outcome;

	public StorePictureTask(URL url, Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
		this.url = url;
        startTask();
	}

    public final void startTask() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new StorePictureRunnable(this, 5));
        // shutdown lets the already submitted runnable finish, after which the executor's thread
        // ends and no further tasks are accepted.
        executor.shutdown();
	}

	/**
	 * Receives the task's outcome; StorePictureHandler implements it.
	 */
	public interface Callback {
		void onTaskFinished(StorePictureTaskOutcome outcome);
	}
}
