package com.lorveria.metadata;

import android.content.Context;

import androidx.annotation.Keep;

import com.lorveria.helper.DateFormatHelper;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.SharedPrefHelper;
import com.lorveria.metadata.cache.RemoteParameters;
import com.lorveria.metadata.cache.sections.ErrorPrefs;
import com.lorveria.network.ApiManager;
import com.lorveria.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps manage reports of granted and refused collected data.
 * It process the content and store various metrics linked to each request for a determined event.
 *
 * These records are stored in the shared preferences.
 * These data are sent once enough cycles have elapsed.
 */
public class DataReportManager {

    private int reportCycles;

    private ArrayList<JSONObject> reports;

    private Context context;

    /**
     * Constructor.
     * Looks for stored data.
     * @param context Context containing the reports
     */
    public DataReportManager(Context context){
        this.context = context;
        // Reports survive restarts through shared preferences. The in-memory list is the working
        // copy and is written back after every change.
        this.reports = SharedPrefHelper.getList("spt_report_array", JSONObject[].class, context);

        LogManager.logInternal("ReportManager", " ! ! ! ! ! Stored reports count ! ! ! ! ! ! !   -> " + this.reports.size(), LogManager.Level.DEBUG);

        // Cycles are persisted too, so progress toward the report frequency carries across
        // restarts.
        this.reportCycles = SharedPrefHelper.getInt(this.context, "KEY_SPT_DATA_REPORT_CYCLES");
    }

    //region MARK - Cycles

    /**
     * Persists the data in the shared preferences.
     */
    private void persistReports(){
        SharedPrefHelper.saveList(this.context, "spt_report_array", this.reports);
    }

    /**
     * Persists the cycle count in the shared preferences.
     */
    private void persistCycleCount(){
        SharedPrefHelper.saveInt(this.context, "KEY_SPT_DATA_REPORT_CYCLES", this.reportCycles);
    }

    /**
     * Adds a cycle to the current one.
     */
    public void incrementCycleCount(){
        this.reportCycles += 1;

        this.persistCycleCount();
    }


    /**
     * Returns true if the data have to be sent.
     *
     * @param context Context used to read the remote parameters
     * @return true if the report should be posted via the ApiManager
     */
    private boolean shouldPostReports(Context context){

        RemoteParameters params = RemoteParameters.Companion.getInstance(context);
        ErrorPrefs config = params.getConsent();
        int reportFrequencyCycle = config.getReportFrequencyCycle();

        LogManager.logInternal("ReportManager", " - shouldPostReports  : " + (this.reportCycles >= reportFrequencyCycle) + " (" + this.reportCycles + " / " + reportFrequencyCycle + ")", LogManager.Level.DEBUG);

        // With a frequency of 5, posting starts on the 5th cycle and continues on every call until
        // a successful send resets the count. A frequency of 0 or less allows posting on every
        // call.
        return this.reportCycles >= reportFrequencyCycle;
    }

    /**
     * Returns the max number of store reports.
     * @param context Context used to read the remote parameters
     * @return max number of store reports
     */
    private int getMaxStoredReports(Context context){

        RemoteParameters params = RemoteParameters.Companion.getInstance(context);
        ErrorPrefs config = params.getConsent();
        return config.getReportArrayBufferSize();
    }
    //endregion

    /**
     * Defines the event types.
     */
    @Keep
    public enum ReportEventType {
        locations,
        visits,
        traces;

        public String stringRepresentation() {
            switch (this) {
                case locations:
                    return "locations";
                case visits:
                    return "visits";
                case traces:
                    return "traces";
                default:
                    return "!valid ServerAskType";
            }
        }
    }

    /**
     * Records the Data Report that will be sent.
     * @param sendReportDate Date to send the Data Report
     * @param eventType Type of event
     * @param validEvents Number of valid events
     * @param invalidEvents Number of invalid events
     */
    public void recordReport(Date sendReportDate, ReportEventType eventType, int validEvents, int invalidEvents) {

                // Retrieve info
        JSONObject reportDataSent = new JSONObject();

        try{
            reportDataSent.put("sendDate", DateFormatHelper.dateFormat.format(sendReportDate));
            reportDataSent.put("eventType", eventType);
            reportDataSent.put("nbEvents", validEvents);
            reportDataSent.put("nbEventNoConsents", invalidEvents);
            reportDataSent.put("sdkVersion", "2.5.30");
        }catch (JSONException e){
            e.printStackTrace();
        }

                //Store it
        this.storeReport(reportDataSent);
    }

    /**
     * Stores Report.
     * Checks the report ArrayBuffer size.
     * @param report the report to store
     */
    private void storeReport(JSONObject report) {
        LogManager.logInternal("ReportManager", "********** Store report ************", LogManager.Level.DEBUG);

        // Only one entry is dropped per call and the check comes before adding. With a limit of
        // 10, a full list drops one entry so it still holds 10 reports after adding.
        int totalReportsRecorded = this.reports.size();
        if (totalReportsRecorded > 0) {
            int dataReportMaxToRecord = this.getMaxStoredReports(this.context);
            if (totalReportsRecorded >= dataReportMaxToRecord) {
                // The oldest report is dropped first.
                this.reports.remove(0);
            }
        }
        this.reports.add(report);

        this.persistReports();
    }

    /**
     * This method goes through all the reports stored in {@link #reports}.
     *
     * If some reports are found,the method builds the appropriate object and make the api call to actually
     * send them.
     *
     * If the API call is successful, the sent reports are removed from the reports array buffer.
     *
     * @param context Context to get system service
     * @param gaid Google ID to identify device
     * @param apiManager ApiManager for api calls
     */
    public void sendReports(Context context, String gaid, ApiManager apiManager){
        LogManager.logInternal("ReportManager", "******** Send Reports Api ***********", LogManager.Level.DEBUG);

        // Reports are posted only when the cycle count is reached, a gaid is present and an
        // ApiManager is given; otherwise nothing is sent and the cycle count is left as is.
        if(this.shouldPostReports(context) && gaid != null && apiManager != null) {
            if (this.reports == null || this.reports.size() == 0) {
                LogManager.logInternal("ReportManager", "There are no Data Report to send right now", LogManager.Level.DEBUG);
                return;
            }

            final ArrayList<JSONObject> sentReports = new ArrayList<>(this.reports);
            JSONObject dataReportsToSend = this.buildReportBatch();

            // The batch is a snapshot built before the call. The sent reports are removed from the
            // in-memory list only when the post succeeds.
            apiManager.postDataReport(this.context, dataReportsToSend, new ApiCallback() {
                @Override
                public void onFailure(Context context) {

                }

                @Override
                public void onError(Context context, ErrorRecord errorRecord) {

                }

                @Override
                public void onSuccess(Context context, JSONObject dataResponse) {
                    // Delete the local data that was sent
                    getReports().removeAll(sentReports);
                    persistReports();

                    // Resetting to zero restarts the count toward the next post; persisting keeps
                    // the reset across restarts.
                    setCycleCount(0);
                    persistCycleCount();
                }
            });

        } else {
            LogManager.logInternal("ReportManager", " - gaid != null       : " + (gaid != null), LogManager.Level.DEBUG);
            LogManager.logInternal("ReportManager", " - apiManager != null : " + (apiManager != null), LogManager.Level.DEBUG);
        }
    }

    /**
     * Builds the JSON object containing all the reports.
     * @return a JSONObject containing all the reports
     */
    private JSONObject buildReportBatch(){
        // Get all Data Reports to send
        JSONObject dataReportsToSend = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Reports are sent in stored order, oldest first.
        for (JSONObject dataReport : this.reports) {
            jsonArray.put(dataReport);
        }

        try {
            dataReportsToSend.put("batch", jsonArray);
        } catch (JSONException e) {
            LogManager.error("ReportManager", "Error while getting dataReportsToSend: " + e);
        }

        return dataReportsToSend;
    }

    //region MARK - Getters & Setters

    public int setCycleCount(int value) { return this.reportCycles = value; }

    public ArrayList getReports() { return this.reports; }

    //endregion
}
