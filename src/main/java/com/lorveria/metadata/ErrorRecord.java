package com.lorveria.metadata;

import com.lorveria.helper.DateFormatHelper;
import com.lorveria.helper.LogManager;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes an Error formatted as requested by the backend
 */
public class ErrorRecord {

    //region MARK - properties

    //Name of the exception, optional.
    private String exception;

    //Message describing the source of the raised error.
    private final String message;


    //Creation date of the error.
    private final String timestamp;

    //Stacktrace of the error.
    private String stacktrace;

    //Additional information about the error.
    private JSONObject metadata;

    //endregion


    public ErrorRecord(String exceptionName,String message,String stacktrace,JSONObject metaData){
        this.exception = exceptionName;
        this.message = message;
        this.timestamp = DateFormatHelper.fullDateFormat.format(new Date());
        this.stacktrace = stacktrace;
        this.metadata = metaData;
    }

    /**
     * Json representation of the Error object
     * @return Json object representing the Error Object, or null if it could not be built
     */
    public JSONObject toJson() {
        // On a JSON failure this returns null rather than a partial object.
        JSONObject errorJson = null;
        try {
            errorJson = new JSONObject();

            errorJson.put("exception", this.exception);
            errorJson.put("message", this.message);
            errorJson.put("timestamp", this.timestamp);

            //Optional properties
            errorJson.put("stacktrace", this.stacktrace);
            errorJson.put("metadata", this.metadata);

        } catch (JSONException jsonerror) {
            LogManager.error("SPTError", "Error while parsing Error Object asJson: " + jsonerror);
            return null;
        }

        return errorJson;
    }

    /**
     * This leaves exception, stacktrace and metadata null, so toJson omits them.
     */
    public ErrorRecord(String message){
        this.message = message;
        this.timestamp = DateFormatHelper.fullDateFormat.format(new Date());
    }

}
