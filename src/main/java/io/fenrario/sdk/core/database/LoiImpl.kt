/*
 * Represents a keyed location record (coordinates, altitude, accuracy and a time value) and
 * converts it to and from a LoiMessage. The key never appears in the message, so it must be
 * supplied alongside a message when rebuilding an instance. Equality and hashing both use all six
 * fields, so equal instances also hash alike.
 */
package io.fenrario.sdk.core.database

import io.fenrario.sdk.loi.Loi
import io.fenrario.sdk.proto.LoiProto.LoiMessage

class LoiImpl(
    val key: String,
    private val latitude: Double,
    private val longitude: Double,
    val altitude: Double,
    val accuracy: Float,
    val geotime: Long
) : Loi {
    /**
     * Copies each field from the message as is; only the key comes from the caller.
     */
    constructor(key: String, m: LoiMessage) : this(
        key,
        m.latitude,
        m.longitude,
        m.altitude,
        m.accuracy,
        m.geotime
    )

    override fun latitude(): Double = latitude

    override fun longitude(): Double = longitude

    /**
     * The key is left out, so building a LoiImpl back from this message needs the same key passed
     * separately.
     */
    override fun toProto(): LoiMessage =
        LoiMessage
            .newBuilder()
            .setGeotime(geotime)
            .setLatitude(latitude)
            .setLongitude(longitude)
            .setAltitude(altitude)
            .setAccuracy(accuracy)
            .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoiImpl) return false

        if (key != other.key) return false
        // compareTo gives a total order on floating values, unlike ==, so two NaN values count as
        // equal here.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (altitude.compareTo(other.altitude) != 0) return false
        if (accuracy.compareTo(other.accuracy) != 0) return false
        if (geotime != other.geotime) return false

        return true
    }

    /**
     * Folds the same six fields as equals with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + altitude.hashCode()
        result = 31 * result + accuracy.hashCode()
        result = 31 * result + geotime.hashCode()
        return result
    }

    override fun toString(): String {
        return "LOIImpl(key=$key, latitude=$latitude, longitude=$longitude, altitude=$altitude, accuracy=$accuracy, geotime=$geotime)"
    }
}
