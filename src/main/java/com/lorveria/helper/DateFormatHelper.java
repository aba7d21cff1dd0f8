/*
 * Holds shared date formats and decides whether either of two plugins is due for a restart.
 * isAnyIntervalElapsed compares the time elapsed since each plugin's last init with its interval
 * and logs every check in hours and minutes.
 */
package com.lorveria.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class DateFormatHelper {

    @NotNull
    public static final DateFormatHelper INSTANCE = new DateFormatHelper();

    @NotNull
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZ", Locale.FRANCE);

    @NotNull
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

    private DateFormatHelper() { }

    /**
     * The geo check always runs, but a visit timestamp of 0 skips the visit check, so only the geo
     * interval can return true in that case.
     */
    public static final boolean isAnyIntervalElapsed(long geoPluginLastInit, long geoPlugInterval, long visitPluginLastInit, long visitPluginInterval) {
        DateFormatHelper helper = INSTANCE;
        boolean s1 = helper.isElapsedSince(geoPluginLastInit, geoPlugInterval);
        boolean s2 =  (visitPluginLastInit != 0L && helper.isElapsedSince(visitPluginLastInit, visitPluginInterval));
        return s1 || s2;
    }

    private final boolean isElapsedSince(long last, long interval) {
        long d = new Date().getTime() - last;
        boolean shouldRestart = (d > interval);
        String dString = new StringBuilder().append("-> ").append(shouldRestart).append(" (")
                .append(formatMinutes(d)).append('/')
                .append(formatMinutes(interval)).append(')').toString();
        LogManager.logInternal("DateFormatHelper", dString, LogManager.Level.DEBUG);
        // A negative elapsed time, meaning the stored time is later than now, always gives true,
        // although the comparison alone would give false.
        if (d < 0L) {
            LogManager.logInternal("DateFormatHelper", "-> time < 0 -> return TRUE", LogManager.Level.DEBUG);
            return true;
        } else {
            return shouldRestart;
        }
    }

    /**
     * Minutes are truncated. For example, 125 minutes gives "2h5" and 45 minutes gives "45 min";
     * any time under one minute shows as "0 min".
     */
    private final String formatMinutes(long milis) {
        long m = TimeUnit.MILLISECONDS.toMinutes(milis);
        long h = m / 60L;
        long min = m % 60L;
        StringBuilder builder;
        if (h > 0L) {
            builder = new StringBuilder();
            builder.append(h).append('h').append(min); }
        else {
             builder = new StringBuilder();
             builder.append(min).append(" min");
        }
        return builder.toString();
    }

}
