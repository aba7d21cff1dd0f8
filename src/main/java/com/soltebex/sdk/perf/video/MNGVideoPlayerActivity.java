/*
 * Plays the video whose URL comes in the VIDEO_URL intent extra, full screen and without a title
 * bar. The video sits inside a closable container with a close button at the top right and a
 * standard media controller. The activity finishes when the user closes it, when playback
 * completes or when the player reports an error, and playback starts once the player reports it is
 * prepared.
 */
package com.soltebex.sdk.perf.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.soltebex.sdk.perf.util.CloseButtonPosition;
import com.soltebex.sdk.perf.view.MNGClosableContainer;

public class MNGVideoPlayerActivity extends Activity implements MNGVideoView.VideoPlayerListener {

    private static final String TAG = "MNGVideoPlayerActivity";
    public static final String VIDEO_URL = "video_url";
    private MNGVideoView mVideoView;
    private MNGClosableContainer mMNGClosebleContainer;

    /**
     * Builds a fresh container and video view on each call and stores them in the fields that
     * onDestroy cleans up, so it is meant to run once, from onCreate.
     */
    public View getAdView() {
        mMNGClosebleContainer = new MNGClosableContainer(this, null,
                CloseButtonPosition.TOPRIGHT, false);
        mVideoView = new MNGVideoView(this, getIntent().getStringExtra(VIDEO_URL), this);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView);
        mediaController.setMediaPlayer(mVideoView);
        mVideoView.setMediaController(mediaController);

        RelativeLayout.LayoutParams videoLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        videoLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        mMNGClosebleContainer.addView(mVideoView, videoLayout);
        mMNGClosebleContainer.setVisibility(true);
        mMNGClosebleContainer.setOnCloseListener(new MNGClosableContainer.OnCloseListener() {
            @Override
            public void onClose() {
                MNGVideoPlayerActivity.this.finish();
            }
        });

        return mMNGClosebleContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this comes
        // before the view is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only checks that some extras exist; a bundle without VIDEO_URL still reaches getAdView
        // with a null URL.
        if (getIntent().getExtras() == null) {
            // we need the video URL, if not provided just close
            finish();
            return;
        }
        setContentView(getAdView());
    }

    @Override
    public void onDestroy() {
        // Stops playback and detaches the views before the activity goes away; both fields stay
        // null if onCreate finished early.
        if (mVideoView != null && mVideoView.isPlaying())
            mVideoView.stopPlayback();
        if (mMNGClosebleContainer != null)
            mMNGClosebleContainer.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void videoCompleted() {
        finish();
    }

    @Override
    public void videoPlay() {
    }

    @Override
    public void videoError() {
        finish();
    }

    @Override
    public void videoPrepared() {
        // Starts the video on the UI thread and ignores any exception thrown by start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mVideoView.start();
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void videoClicked() {
    }

}
