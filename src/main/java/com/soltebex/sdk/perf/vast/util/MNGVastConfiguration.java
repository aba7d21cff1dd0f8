/*
 * Holds the tracking and playback setup of one VAST video ad: URL trackers grouped by player
 * event, progress trackers, skip offset, duration, click-through URL, media file, two companion
 * ads and a verification object. An empty instance is filled through the setters, merge, mergeAll
 * and the add methods, and merge keeps both progress lists sorted. trackProgress depends on that
 * order, reading the playback position set through setPosition. The object travels between
 * components as a Parcelable, so the Parcel constructor and writeToParcel must keep one field
 * order.
 */
package com.soltebex.sdk.perf.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltebex.sdk.perf.tracking.MNGTrackingManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MNGVastConfiguration implements Parcelable {

    /**
     * Current playback position, in the same units as the absolute progress offsets; written to
     * the parcel and used by trackProgress.
     */
    public int position;
    public final ArrayList<MNGTracker> errorTrackers;
    public final ArrayList<MNGTracker> clickTrackers;
    public final ArrayList<MNGTracker> skipTrackers;
    public final ArrayList<MNGTracker> closeTrackers;
    public final ArrayList<MNGTracker> completeTrackers;
    public final ArrayList<MNGTracker> resumeTrackers;
    public final ArrayList<MNGTracker> pauseTrackers;
    public final ArrayList<MNGTracker> impressionTrackers;
    public final ArrayList<MNGTracker> fullscreenTrackers;
    /**
     * Kept in ascending order by merge, because trackProgress stops at the first entry past the
     * current position.
     */
    public final ArrayList<MNGAbsoluteProgress> absoluteProgressTrackers;
    public final ArrayList<MNGFractionalProgress> fractionalProgressTrackers;
    public final ArrayList<MNGTracker> startTrackers;
    public final ArrayList<MNGTracker> mutedTrackers;
    public final ArrayList<MNGTracker> unmutedTrackers;
    public final ArrayList<MNGTracker> firstQuartileTrackers;
    public final ArrayList<MNGTracker> midpointTrackers;
    public final ArrayList<MNGTracker> thirdQuartileTrackers;

    /**
     * Boxed so that "not set" can be told apart from zero; merge fills it only while it is still
     * null.
     */
    public Integer skipOffset;
    public Integer duration;
    public String clickThroughUrl;
    public MNGMediaFile mediaFile;
    public MNGCompanionAdConfiguration landscapeCompanion;
    public MNGCompanionAdConfiguration portraitCompanion;
    public MAdvertiseVerification advertiseVerification;

    public static final Creator<MNGVastConfiguration> CREATOR =
            new Creator<MNGVastConfiguration>() {

                @Override
                public MNGVastConfiguration createFromParcel(Parcel in) {
                    return new MNGVastConfiguration(in);
                }

                @Override
                public MNGVastConfiguration[] newArray(int size) {
                    return new MNGVastConfiguration[size];
                }
            };

    /**
     * Must read in exactly the order writeToParcel writes, which differs from the field
     * declaration order (unmuted is read before fullscreen and muted, and the quartile lists and
     * verification come after position); moving one read shifts every later field.
     */
    public MNGVastConfiguration(Parcel in) {

        errorTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        clickTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        skipTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        closeTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        completeTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        resumeTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        pauseTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        impressionTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        absoluteProgressTrackers = in.createTypedArrayList(MNGAbsoluteProgress.CREATOR);
        fractionalProgressTrackers = in
                .createTypedArrayList(MNGFractionalProgress.CREATOR);
        startTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        unmutedTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        fullscreenTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        mutedTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        // readValue pairs with writeValue, so a null Integer survives the round trip.
        skipOffset = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        clickThroughUrl = in.readString();
        mediaFile = in.readParcelable(MNGMediaFile.class.getClassLoader());
        landscapeCompanion = in.readParcelable(MNGCompanionAdConfiguration.class
                .getClassLoader());
        portraitCompanion = in.readParcelable(MNGCompanionAdConfiguration.class
                .getClassLoader());
        this.position = in.readInt();

        firstQuartileTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        midpointTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        thirdQuartileTrackers = in.createTypedArrayList(MNGTracker.CREATOR);
        advertiseVerification = (MAdvertiseVerification) in.readParcelable(MAdvertiseVerification.class.getClassLoader());
    }

    /**
     * Starts with every list empty, every optional value null and position at 0.
     */
    public MNGVastConfiguration() {
        errorTrackers = new ArrayList<MNGTracker>();
        clickTrackers = new ArrayList<MNGTracker>();
        skipTrackers = new ArrayList<MNGTracker>();
        closeTrackers = new ArrayList<MNGTracker>();
        completeTrackers = new ArrayList<MNGTracker>();
        resumeTrackers = new ArrayList<MNGTracker>();
        pauseTrackers = new ArrayList<MNGTracker>();
        impressionTrackers = new ArrayList<MNGTracker>();
        fullscreenTrackers = new ArrayList<MNGTracker>();
        absoluteProgressTrackers = new ArrayList<MNGAbsoluteProgress>();
        fractionalProgressTrackers = new ArrayList<MNGFractionalProgress>();
        startTrackers = new ArrayList<MNGTracker>();
        mutedTrackers = new ArrayList<MNGTracker>();
        unmutedTrackers = new ArrayList<MNGTracker>();
        firstQuartileTrackers = new ArrayList<MNGTracker>();
        midpointTrackers = new ArrayList<MNGTracker>();
        thirdQuartileTrackers = new ArrayList<MNGTracker>();

    }

    // Fires the not yet fired progress trackers reached at the current position
    public void trackProgress() {
        // Without a duration no fraction can be computed, so nothing is fired.
        Integer duration = getDuration();
        if (duration == null)
            return;
        int position = getPosition();
        List<MNGTracker> trackers = new ArrayList<>();

        // A probe built from the current position, used only for comparing. Each sorted tracker up
        // to and including that position is collected unless it is already tracked.
        MNGAbsoluteProgress absoluteProgress = new MNGAbsoluteProgress("", position);
        List<MNGAbsoluteProgress> absoluteProgressTrackers = getAbsoluteProgressTrackers();
        for (MNGAbsoluteProgress progress : absoluteProgressTrackers) {
            // Assumes the list is sorted; for example, with trackers at 5000 and 10000 and a
            // position of 7000, the 5000 entry is collected and the loop stops at 10000.
            if (progress.compareTo(absoluteProgress) > 0) {
                break;
            }
            if (!progress.isTracked()) {
                trackers.add(progress);
            }
        }

        // Fraction of the video played so far; for example, a position of 7500 with a duration of
        // 30000 gives 0.25, reaching a 0.25 tracker but not a 0.5 one.
        float castDuration = (float) position / duration;
        MNGFractionalProgress fractionalProgress = new MNGFractionalProgress("", castDuration);
        List<MNGFractionalProgress> fractionalProgressTrackers = getFractionalProgressTrackers();
        for (MNGFractionalProgress progress : fractionalProgressTrackers) {
            if (progress.compareTo(fractionalProgress) > 0) {
                break;
            }
            if (!progress.isTracked()) {
                trackers.add(progress);
            }
        }

        // Already-tracked and future entries were filtered out above. All trackers due now go out
        // in one call, with the media file's URL, so mediaFile must be set by the time any tracker
        // is due.
        if (trackers.size() != 0) {
            MNGTrackingManager.getInstance().track(trackers, null, position, mediaFile.getUrl(), null, null);
        }
    }

    public void setPosition(int pos) {
        position = pos;
    }

    public void setAdVerification(MAdvertiseVerification advertiseVerification) {
        this.advertiseVerification = advertiseVerification;
    }

    public void setLandscapeCompanion(MNGCompanionAdConfiguration landscapeCompanion) {
        this.landscapeCompanion = landscapeCompanion;
    }

    public void setMediaFile(MNGMediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    /**
     * Appends the event trackers of one ad data entry without removing duplicates. Error and
     * impression trackers are not taken from it; they come in through addErrorTrackers and
     * addImpressionTrackers.
     */
    public void merge(MNGVastAdData config) {
        clickTrackers.addAll(config.getClickTrackers());
        skipTrackers.addAll(config.getSkipTrackers());
        closeTrackers.addAll(config.getCloseTrackers());
        completeTrackers.addAll(config.getCompleteTrackers());
        resumeTrackers.addAll(config.getResumeTrackers());
        pauseTrackers.addAll(config.getPauseTrackers());
        unmutedTrackers.addAll(config.getUnmutedTrackers());
        mutedTrackers.addAll(config.getMutedTrackers());
        firstQuartileTrackers.addAll(config.getFirstQuartileTrackers());
        midpointTrackers.addAll(config.getMidpointTrackers());
        thirdQuartileTrackers.addAll(config.getThirdQuartileTrackers());
        startTrackers.addAll(config.getStartTrackers());
        absoluteProgressTrackers.addAll(config.getAbsoluteProgressTrackers());
        fullscreenTrackers.addAll(config.getFullscreenTrackers());
        // Re-sorting after each append restores the ascending order that trackProgress needs.
        Collections.sort(absoluteProgressTrackers);

        fractionalProgressTrackers.addAll(config.getFractionalProgressTrackers());
        Collections.sort(fractionalProgressTrackers);

        // The first non-null skip offset merged in wins, so the order of merged entries matters.
        if (skipOffset == null) {
            skipOffset = config.getSkipOffset();
        }
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public void setPortraitCompanion(MNGCompanionAdConfiguration portraitCompanion) {
        this.portraitCompanion = portraitCompanion;
    }

    /**
     * True only when both orientations have a companion; one alone counts as none.
     */
    public boolean hasCompanions() {
        return landscapeCompanion != null && portraitCompanion != null;
    }


    @Override
    public String toString() {
        // Debug text covering only some of the tracker lists (start, mute, fullscreen and quartile
        // lists are left out), with null shown for absent objects.
        StringBuilder sb = new StringBuilder();
        sb.append("\n MNGVastVideoConfiguration [mClickTrackers=");
        for (MNGTracker click : clickTrackers) {
            sb.append(click.getUrl()).append(" ,  ");
        }
        sb.append("\n mSkipTrackers=");
        for (MNGTracker skip : skipTrackers) {
            sb.append(skip.getUrl()).append(" ,  ");
        }

        sb.append("\n mCloseTrackers=");
        for (MNGTracker close : closeTrackers) {
            sb.append(close.getUrl()).append(" ,  ");
        }

        sb.append("\n  mCompeletTrackers=");
        for (MNGTracker complete : completeTrackers) {
            sb.append(complete.getUrl()).append(" ,  ");
        }

        sb.append("\n  mResumeTrackers=");
        for (MNGTracker resume : resumeTrackers) {
            sb.append(resume.getUrl()).append(" ,  ");
        }

        sb.append("\n  mPauseTrackers=");
        for (MNGTracker pause : pauseTrackers) {
            sb.append(pause.getUrl()).append(" ,  ");
        }

        sb.append("\n  mImpressionTracker=");
        for (MNGTracker track : impressionTrackers) {
            sb.append(track.getUrl()).append(" ,  ");
        }

        sb.append("\n  mAbsoluteProgressTracker=");
        for (MNGAbsoluteProgress track : absoluteProgressTrackers) {
            sb.append(track.getUrl()).append(" ,  ");
        }

        sb.append("\n  mFractionTrackers=");
        for (MNGFractionalProgress track : fractionalProgressTrackers) {
            sb.append(track.getUrl()).append(" ,  ");
        }

        sb.append("\n  mErrorTrackers=");
        for (MNGTracker error : errorTrackers) {
            sb.append(error.getUrl()).append(" ,  ");
        }

        sb.append("\n  mSkipOffset=").append(skipOffset).append(" ,  ");

        sb.append("\n  mDuration=").append(duration).append(" ,  ");

        sb.append("\n  mClickThroughUrl=").append(clickThroughUrl).append(" ,  ");

        sb.append("\n  mMediaFile=");
        sb.append(mediaFile == null ? "null" : mediaFile.toString() + " ,  ");

        sb.append("\n mLandscapeVastCompanionAd=");
        sb.append(landscapeCompanion == null ? "null" : landscapeCompanion.toString() + " ,  ");

        sb.append("\n mPortraitVastCompanionAd=");
        sb.append(portraitCompanion == null ? "null" : portraitCompanion.toString() + " ,  ");
        sb.append("]");

        return sb.toString();
    }


    /**
     * Merges in list order, so the earliest entry with a skip offset sets it.
     */
    public void mergeAll(List<MNGVastAdData> adDataList) {
        for (MNGVastAdData adData : adDataList) {
            merge(adData);
        }
    }

    public void addErrorTrackers(List<MNGTracker> errorTrackers) {
        this.errorTrackers.addAll(errorTrackers);
    }

    public void addImpressionTrackers(List<MNGTracker> impressionTrackers) {
        this.impressionTrackers.addAll(impressionTrackers);
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list rather than a copy; changes made by the caller change this
     * configuration.
     */
    public List<MNGTracker> getClickTrackers() {
        return clickTrackers;
    }

    public List<MNGTracker> getCloseTrackers() {
        return closeTrackers;
    }

    public List<MNGTracker> getCompleteTrackers() {
        return completeTrackers;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<MNGTracker> getErrorTrackers() {
        return errorTrackers;
    }

    public List<MNGFractionalProgress> getFractionalProgressTrackers() {
        return fractionalProgressTrackers;
    }

    public List<MNGTracker> getImpressionTrackers() {
        return impressionTrackers;
    }

    public MNGCompanionAdConfiguration getLandscapeCompanion() {
        return landscapeCompanion;
    }

    public MNGMediaFile getMediaFile() {
        return mediaFile;
    }

    public List<MNGTracker> getFirstQuartileTrackers() {
        return firstQuartileTrackers;
    }

    public List<MNGTracker> getPauseTrackers() {
        return pauseTrackers;
    }

    public MNGCompanionAdConfiguration getPortraitCompanion() {
        return portraitCompanion;
    }

    public int getPosition() {
        return position;
    }

    public List<MNGTracker> getResumeTrackers() {
        return resumeTrackers;
    }

    public List<MNGTracker> getThirdQuartileTrackers() {
        return thirdQuartileTrackers;
    }

    public Integer getSkipOffset() {
        return skipOffset;
    }

    public List<MNGTracker> getMidpointTrackers() {
        return midpointTrackers;
    }

    public List<MNGAbsoluteProgress> getAbsoluteProgressTrackers() {
        return absoluteProgressTrackers;
    }

    public MAdvertiseVerification getAdVerification() {
        return advertiseVerification;
    }

    /**
     * Write order must stay in step with the Parcel constructor. The companions are written with
     * flag 0, while the media file and verification pass the caller's flags on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(errorTrackers);
        dest.writeTypedList(clickTrackers);
        dest.writeTypedList(skipTrackers);
        dest.writeTypedList(closeTrackers);
        dest.writeTypedList(completeTrackers);
        dest.writeTypedList(resumeTrackers);
        dest.writeTypedList(pauseTrackers);
        dest.writeTypedList(impressionTrackers);
        dest.writeTypedList(absoluteProgressTrackers);
        dest.writeTypedList(fractionalProgressTrackers);
        dest.writeTypedList(startTrackers);
        dest.writeTypedList(unmutedTrackers);
        dest.writeTypedList(fullscreenTrackers);
        dest.writeTypedList(mutedTrackers);
        dest.writeValue(skipOffset);
        dest.writeValue(duration);
        dest.writeString(clickThroughUrl);
        dest.writeParcelable(mediaFile, flags);
        dest.writeParcelable(landscapeCompanion, 0);
        dest.writeParcelable(portraitCompanion, 0);
        dest.writeInt(position);

        dest.writeTypedList(firstQuartileTrackers);
        dest.writeTypedList(midpointTrackers);
        dest.writeTypedList(thirdQuartileTrackers);
        dest.writeParcelable(advertiseVerification, flags);
    }
}
