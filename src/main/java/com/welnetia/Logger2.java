/*
 * Wraps android.util.Log so that each call is gated by an enabled flag that can be toggled at
 * runtime. The constructor fuses a tag and a message into a single log tag of at most 23
 * characters by cutting only the tag part.
 */
package com.welnetia;

import android.util.Log;

public class Logger2 {

    private boolean enabled;
    private String tag;

    public Logger2(String tag, String message, boolean enabled) {
        String input = tag + " " + message;
        int excessChars = input.length() - 23;
        // shorten the first part so that the whole tag fits in 23 characters
        if (excessChars > 0) {
            // Example: tag "BeaconScannerService" (20 chars) plus " Scan" gives 25 characters, so
            // excess is 2 and the tag keeps its first 18 characters; the message is never cut.
            String newTag = tag.substring(0, (tag.length() - excessChars > 0) ? tag.length() - excessChars : 0);
            input = newTag + " " + message;
        }
        this.tag = input;
        this.enabled = enabled;
    }

    public void debug(String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public void error(String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public void info(String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public void setEnabled(boolean enabled) {
       this.enabled = enabled;
    }

    public void warn(String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }
}
