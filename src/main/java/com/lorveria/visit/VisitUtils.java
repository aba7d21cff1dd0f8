/*
 * Stateless helpers for visit and cluster decisions, with thresholds read from remote
 * configuration. They total visit counts across clusters, find the cluster holding the oldest
 * visit, test visit locations for active or paused flags, and decide whether a visit has gone
 * silent too long or the user has moved.
 */
package com.lorveria.visit;

import android.content.Context;

import com.lorveria.geodata.model.GeoLocation;
import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.geodata.model.VisitCluster;
import com.lorveria.metadata.cache.RemoteParameters;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VisitUtils {
    public static int totalGroupCount(ArrayList<VisitCluster> clusters) {
        int count = 0;
        for (VisitCluster group : clusters) {
            count += group.getVisitCount();
        }
        return count;
    }

    /**
     * The first cluster is always taken, and an earlier date then replaces it. A cluster without
     * visits counts as the current time, and an end time of 0 is never chosen.
     */
    public static VisitCluster findOldestGroup(ArrayList<VisitCluster> visitGroups) {

        long tmpDate = System.currentTimeMillis();
        VisitCluster oldestGroup = null;
        for (VisitCluster group : visitGroups) {

            long groupDate = System.currentTimeMillis();

            SPTVisit visit = group.findOldestVisit();
            if (visit != null) {
                groupDate = visit.getEndTime();
            }

            if (oldestGroup == null || (groupDate != 0 && tmpDate > groupDate)) {
                oldestGroup = group;
                tmpDate = groupDate;
            }
        }

        return oldestGroup;
    }

    public static boolean hasActiveLocation(SPTVisit visit) {
        ArrayList<GeoLocation> locations = visit.getLocations();

        for (GeoLocation location : locations) {
            if (location.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with a gap of 30 minutes, a new location 45 minutes after the old one means
     * expired; one exactly 30 minutes later does not.
     */
    public static boolean hasVisitExpired(Context context, GeoLocation newLocation, GeoLocation oldLocation) {

        RemoteParameters configProvider = RemoteParameters.ConfigProvider.get(context);
        int timeoutMinutes = configProvider.getLocation().getVisitGapMinutes();
        long maxSilenceMs = TimeUnit.MINUTES.toMillis(timeoutMinutes);
        long timeSpent = newLocation.getTime() - oldLocation.getTime();

        return timeSpent > maxSilenceMs;
    }

    public static boolean hasPausedLocation(SPTVisit visit) {
        ArrayList<GeoLocation> locations = visit.getLocations();

        for (GeoLocation location : locations) {
            if (location.isPaused()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The distance threshold grows with poor accuracy, and a divisor of 0 turns that scaling off.
     */
    public static boolean hasMovedSinceLast(Context context, GeoLocation newLocation, GeoLocation oldLocation) {

        float accuracyWeight = 1;

        RemoteParameters configProvider = RemoteParameters.ConfigProvider.get(context);
        int accuracyDivisor = configProvider.getLocation().getAccuracyDivisor();
        if (accuracyDivisor != 0) {
            // Example: accuracy 60 with divisor 20 gives weight 3, so a 100 m threshold needs more
            // than 300 m; accuracy 10 gives less than 1, which is raised to 1.
            accuracyWeight = newLocation.getAccuracy() / accuracyDivisor;
            if (accuracyWeight < 1) {
                accuracyWeight = 1;
            }
        }

        float distance = oldLocation.distanceTo(newLocation);

        int distanceThreshold = RemoteParameters.ConfigProvider.get(context).getLocation().getDistanceThreshold();
        return distance > distanceThreshold * accuracyWeight;
    }
}
