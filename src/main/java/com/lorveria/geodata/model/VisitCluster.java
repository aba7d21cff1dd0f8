package com.lorveria.geodata.model;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

/**
 * The cluster for storing a collection of stay or deferred stays. The current strategy is to store
 * this information as a collection of visits.
 */
public class VisitCluster {

    /**
     * The centroid coordinates latitude.
     */
    private double latitude = 0.0d;

    /**
     * The centroid coordinates longitude.
     */
    private double longitude = 0.0d;

    /**
     * The visits grouped into the cluster.
     */
    private ArrayList<SPTVisit> visits = new ArrayList<>();

    public VisitCluster() {

    }

    /**
     * Adds a visit to the cluster.
     *
     * @param visit the visit to add
     */
    public void addVisit(SPTVisit visit) {
        this.visits.add(visit);
        // The centroid is recomputed over all visits on every add, so each add costs time
        // proportional to the cluster size.
        this.recalculateCentroid();
    }

    /**
     * Calculates the distance of the cluster centroid to the visit.
     *
     * @param visit the visit to check the distance on
     * @return the distance
     */
    public float distanceTo(SPTVisit visit) {
        Location tmp = new Location("");
        tmp.setLatitude(this.latitude);
        tmp.setLongitude(this.longitude);
        // Location.distanceTo returns meters.
        return tmp.distanceTo(visit.getLocation());
    }

    /**
     * Try to find the oldest visit with regard to the arrival timestamp and remove it
     * from the cluster.
     */
    public void removeOldestVisit() {
        SPTVisit visit = this.findOldestVisit();

        if( visit != null ) {
            this.visits.remove(visit);
            if( !this.visits.isEmpty() ) {
                this.recalculateCentroid();
            }
        }
    }

    /**
     * @return the latitude of the centroid
     */
    public double getLatitude() {
        return this.latitude;
    }

    /**
     * @return the longitude of the centroid
     */
    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Try to find the oldest visit with regard to the arrival timestamp. If something goes
     * wrong, this implementation returns null.
     *
     * @return the oldest visit or null
     */
    public SPTVisit findOldestVisit() {

        SPTVisit currentOldest = null;
        // The first visit is always taken. After that, a visit replaces the current pick only if
        // its arrival time is non-zero and smaller.
        long currentOldestStampSeconds = System.currentTimeMillis();

        try {
            for( int i=0; i<this.visits.size(); i++ ) {
                SPTVisit currentVisit = this.visits.get(i);
                long currentStampSeconds = currentVisit.getArrivalTime();

                if( currentOldest == null ||
                        (currentStampSeconds != 0 && currentStampSeconds < currentOldestStampSeconds ) ) {
                    currentOldest = currentVisit;
                    currentOldestStampSeconds = currentStampSeconds;
                }
            }
        } catch( Exception e ) {
            // Any failure while scanning gives null, the same result as an empty cluster.
            return null;
        }

        return currentOldest;
    }

    /**
     * Recalculate the centroid of the cluster.
     */
    private void recalculateCentroid() {
        double latSum = 0.0;
        double lonSum = 0.0;

        for( SPTVisit visit : this.visits ) {
            latSum += visit.getLatitude();
            lonSum += visit.getLongitude();
        }

        // Plain mean of the coordinates, e.g. latitudes 48.0 and 49.0 give 48.5. Called only when
        // the size is at least 1.
        this.latitude = latSum / (double)this.visits.size();
        this.longitude = lonSum / (double)this.visits.size();
    }

    /**
     * Gets the number of visits in the cluster.
     *
     * @return the number of visits
     */
    public int getVisitCount() {
        return this.visits.size();
    }

    /**
     * Applies the given filter to the cluster and returns a new cluster containing
     * only matching visits. The centroid of the new cluster will also be updated.
     *
     * @param context the context to load filters params
     * @param filter the filter to test with
     * @return the new filtered VisitCluster
     */
    public VisitCluster filterVisits(Context context, SPTVisit.SPTVisitFilter filter) {

        // Visits that match keep their order. If none match, the new cluster is empty and its
        // centroid stays at 0.0, 0.0. Any exception, including one from matches, gives null.
        try {
            VisitCluster newCluster = new VisitCluster();

            for (int i = 0; i < this.visits.size(); i++) {
                SPTVisit currentVisit = this.visits.get(i);
                if (currentVisit.matches(context, filter)) {
                    newCluster.addVisit(currentVisit);
                }
            }

            return newCluster;
        } catch( Exception e ) {
            return null;
        }

    }

}
