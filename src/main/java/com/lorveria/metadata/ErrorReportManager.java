package com.lorveria.metadata;

import android.content.Context;

import com.lorveria.device.DeviceInfoProvider;
import com.lorveria.helper.AppInfo;
import com.lorveria.helper.DateFormatHelper;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.SharedPrefHelper;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.sections.ErrorPrefs;
import com.lorveria.network.ApiManager;
import com.lorveria.network.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records, stores and sends errors to the SPT servers.
 *
 * These records are stored in the shared preferences.
 * These data are sent once the interval elapsed.
 */
public class ErrorReportManager {

    private final ArrayList<ErrorRecord> errors;

    /**
     * Constructor
     */
    public ErrorReportManager(Context context) {
        // Errors survive restarts through shared preferences. Every change to the list is written
        // back.
        this.errors = SharedPrefHelper.getList("spt_error_array", ErrorRecord[].class, context);
    }

    //region MARK - Last Dates

    /**
     * Returns the last error sent attempt date
     * @return the last error sent attempt date
     */
    private long getLastAttemptDate(Context context){
        return SharedPrefHelper.getLong(context, "spt_error_last_attempt_date");
    }

    /**
     * Returns the last error sent date
     * @return the last error sent date
     */
    private long getLastSentDate(Context context){
        return SharedPrefHelper.getLong(context, "spt_error_last_sent_date");
    }

    //endregion


    //region MARK - Local data management


    /**
     * Stores the errors in the shared preferences.
     */
    private void persistErrors(Context context){
        SharedPrefHelper.saveList(context, "spt_error_array", this.errors);
    }

    //endregion

    //region MARK - Post Error Logic

    /**
     * Checks if the post or attempt interval has elapsed, so the errors can be posted.
     * @param context Context used to read the stored dates and remote parameters
     * @return true if the errors can be posted
     */
    private boolean shouldPostErrors(Context context) {

        long lastAttemptDate = this.getLastAttemptDate(context);
        long lastSentDate = this.getLastSentDate(context);
        RemoteParameters params = RemoteParameters.Companion.getInstance(context);
        ErrorPrefs config = params.getConsent();
        // Both intervals are remote values in hours. For example, 24 hours gives 86,400,000 ms.
        long attemptPostTimeInterval = TimeUnit.HOURS.toMillis(config.getAttemptPostTimeInterval());
        long postTimeInterval = TimeUnit.HOURS.toMillis(config.getPostTimeInterval());

        LogManager.logInternal("ErrorManager", "********** Should Post Errors ************", LogManager.Level.DEBUG);
        // The check gets both pairs: last success with the post interval, and last failed attempt
        // with the attempt interval.
        boolean shouldPost = DateFormatHelper.isAnyIntervalElapsed(lastSentDate, postTimeInterval, lastAttemptDate, attemptPostTimeInterval);
        LogManager.logInternal("ErrorManager", "    -> " + shouldPost, LogManager.Level.DEBUG);

        return shouldPost;
    }

    //endregion

    //region MARK - Store Error Logic

    /**
     * Checks if the conditions are met to store the current error.
     * @param context Context used to read the remote parameters
     * @return true if the error can be stored
     */
    private boolean canStoreError(Context context) {
        if (this.isErrorReportingDisabled(context)) {
            // If we can't store errors, then we just delete all data previously stored.
            this.clearErrors(context);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the max number of store errors.
     * @param context Context used to read the remote parameters
     * @return max number of store errors
     */
    private int getMaxStoredErrors(Context context){

        RemoteParameters params = RemoteParameters.Companion.getInstance(context);
        ErrorPrefs config = params.getConsent();
        // The buffer limit depends on whether collection is active: the active size is used when
        // it is, the latent size otherwise.
        if (config.isCollectActivated()) {
            // Active
            return config.getActiveArrayBufferSize();
        } else {
            // Latent
            return config.getLatentArrayBufferSize();
        }
    }

    /**
     * Records the error sent date and resets the last attempt date.
     */
    private void recordSentDate(Context context){

        SharedPrefHelper.saveLong(context, "spt_error_last_sent_date", (new Date()).getTime());
        // A success zeroes the attempt date; a later server error sets it again.
        SharedPrefHelper.saveLong(context, "spt_error_last_attempt_date", 0L);
    }

    /**
     * Records the last attempt date.
     */
    private void recordAttemptDate(Context context){

        SharedPrefHelper.saveLong(context, "spt_error_last_attempt_date", (new Date()).getTime());

    }

    //region MARK - Logic checks utils

    /**
     * Checks if Error reporting is currently disable.
     *
     * @param context Context used to read the remote parameters
     * @return true if Error reporting is disabled
     */
    private boolean isErrorReportingDisabled(Context context) {
        RemoteParameters params = RemoteParameters.Companion.getInstance(context);
        ErrorPrefs config = params.getConsent();
        return config.getIsDeactivationMaster();
    }

    /**
     * Store the error passed in parameter.
     * @param record the error to store
     */
    public void storeError(Context context, ErrorRecord record) {

        // Nothing is recorded while reporting is deactivated.
        if (!this.canStoreError(context)) { return; }

        LogManager.logInternal("ErrorManager", "********** Store error **********", LogManager.Level.DEBUG);

        // Only one entry is dropped per call and the check comes before adding. With a limit of
        // 20, a full list drops one entry so it still holds 20 errors after adding.
        int totalErrorsRecorded = this.errors.size();

        if (totalErrorsRecorded > 0) {
            int dataErrorMaxToRecord = this.getMaxStoredErrors(context);
            if (totalErrorsRecorded >= dataErrorMaxToRecord) {
                // The oldest error is dropped first.
                this.errors.remove(0);
            }
        }

        this.errors.add(record);

        this.persistErrors(context);
    }


    /** Clear errors list in memory and in memory store */
    private void clearErrors(Context context) {
        this.errors.clear();
        this.persistErrors(context);
    }

    /**
     * Sends the stored errors when the remote config intervals allow it.
     * On success the sent errors are removed from storage.
     *
     * @param apiManager ApiManager to execute the requests
     * @param uuid UUID saved on the SDK to identify users
     * @param sptId Id to identify the app
     *
     */
    public void sendErrors(Context context, String uuid, String sptId, ApiManager apiManager) {

        // Checked before the null checks, so an empty list returns early even with a null context
        // or ApiManager.
        if (this.errors.size() <= 0) {
            LogManager.logInternal("ErrorManager", "There are no ERRORS to send right now", LogManager.Level.DEBUG);
            return;
        }

        if (context != null && apiManager != null && this.shouldPostErrors(context)) {

            JSONObject body = this.buildErrorBody(context, sptId, uuid);

            final ArrayList<ErrorRecord> sentErrors = new ArrayList<>(this.errors);
            JSONArray array = new JSONArray();
            for (ErrorRecord error : sentErrors) {
                array.put(error.toJson());
            }

            try {
                body.put("batch", array);
            } catch (JSONException jsonException) {
                LogManager.error("ErrorManager","Error while trying to send error data: " + jsonException);
            }

            apiManager.postErrors(context, body, new ErrorCallback() {
                @Override
                public void onNoInternet() {

                }

                @Override
                public void onError(ErrorRecord serverError) {

                    // A server error records the attempt date, which the attempt interval in
                    // shouldPostErrors is measured from.
                    recordAttemptDate(context);
                }

                @Override
                public void onSuccess(Object dataResponse) {

                    recordSentDate(context);

                    // Success to send the errors. Delete it from the local array + persist.
                    errors.removeAll(sentErrors);
                    persistErrors(context);
                }
            });

        } else {
            LogManager.logInternal("ErrorManager", "Shouldn't post error ERRORS right now", LogManager.Level.DEBUG);
        }

    }

    /**
     * Builds the json body for the error batch.
     *
     * @param context Context used to read app and device info
     * @return the json body without the batch
     */
    private JSONObject buildErrorBody(Context context, String sptId, String uuid) {
        JSONObject body = new JSONObject();
        // Build here JSON error
        try {
            body.put("bundleId", AppInfo.getBundleId(context));
            body.put("os", "and");
            body.put("uuid", uuid);
            body.put("sptId", sptId);
            body.put("sdkVersion", "2.5.30");
            body.put("appVersion", DeviceInfoProvider.getInstance(context).getAppVersion(context));
            body.put("postDate", DateFormatHelper.fullDateFormat.format(new Date()));
        } catch (JSONException errorJson) {
            LogManager.error("ErrorManager","Error while building error body: " + errorJson);
        }

        return body;
    }

    //endregion
}
