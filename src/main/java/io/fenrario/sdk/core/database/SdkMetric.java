/*
 * Holds one metric reading: an id, a value, a last heartbeat and an update time, all fixed at
 * construction, plus one mutable extra field. Equality, hashing and the string form use only the
 * four constructor fields.
 */
package io.fenrario.sdk.core.database;

import io.fenrario.sdk.metrics.Metric;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkMetric implements Metric {

    private final int metricId;
    private final long value;
    private final long lastHeartbeat;
    /**
     * This is the only mutable field. The constructor does not set it, so it starts at 0 and
     * toString omits it. Because hashCode ignores it, changing it does not move a metric to a
     * different slot in a hash-based collection.
     */
    private long extra;
    private final long updatedOn;


    public SdkMetric(int metricId, long value, long lastHeartbeat, long updatedOn) {
        super();
        this.metricId = metricId;
        this.value = value;
        this.lastHeartbeat = lastHeartbeat;
        this.updatedOn = updatedOn;
    }

    @Override
    public long getUpdatedOn() {
        return this.updatedOn;
    }

    @Override
    public long getLastHeartbeat() {
        return this.lastHeartbeat;
    }

    @Override
    public int getMetricId() {
        return this.metricId;
    }

    @Override
    public long getValue() {
        return this.value;
    }

    public long getExtra() {
        return this.extra;
    }

    public void setExtra(long extra) {
        this.extra = extra;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof SdkMetric)) {
            return false;
        }
        SdkMetric type = (SdkMetric) obj;
        // The four fields are compared in order, and the first mismatch returns false.
        if (getMetricId() != type.getMetricId()) {
            return false;
        }
        if (getValue() != type.getValue()) {
            return false;
        }
        if (getLastHeartbeat() != type.getLastHeartbeat()) {
            return false;
        }
        if (getUpdatedOn() != type.getUpdatedOn()) {
            return false;
        }
        return true;
    }

    // The extra value is not part of equality.
    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, and the results are
        // accumulated with a multiplier of 31. For example, a metric with id 2 and every other
        // field 0 gives 62, then 1922, then 59582.
        int result = getMetricId() * 31;
        long value = getValue();
        result = (result + (int) (value ^ (value >>> 32))) * 31;
        long lastHeartbeat = getLastHeartbeat();
        result = (result + (int) (lastHeartbeat ^ (lastHeartbeat >>> 32))) * 31;
        long updatedOn = getUpdatedOn();
        return result + (int) (updatedOn ^ (updatedOn >>> 32));
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SdkMetric(metric_id=").append(getMetricId());
        builder.append(", value=").append(getValue());
        builder.append(", lastHeartbeat=").append(getLastHeartbeat());
        // The labels mix naming styles, metric_id and updated_on against lastHeartbeat, so any
        // code that parses this string must match them exactly.
        builder.append(", updated_on=").append(getUpdatedOn()).append(')');
        return builder.toString();
    }
}
