/*
 * Represents one analytics event, whose JSON payload is built entirely at construction from
 * Config, consent data and optional label, value, beacon and location. equals and hashCode ignore
 * the exact time and compare a 3-second time bucket instead, so EventManager's HashSet queue
 * collapses identical events raised close together. toString gives a short form for logging.
 */
package com.welnetia.analytics;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.welnetia.Config;
import com.k.basemanager.consent.ConsentResult;
import com.k.basemanager.network.DeviceUtils;

import geo.LocationHash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {
    /**
     * Bucket width in milliseconds, applied to Date.getTime() in timeBucket.
     */
    private static final Integer TIME_BUCKET_MS = 3000;
    private String appKey;
    private String eventCode;
    /**
     * label and value hold Strings (toString casts them), location holds a Location, and beacon
     * holds a HashMap with uuid, major and minor keys.
     */
    private Optional eventLabel;
    private Optional eventValue;
    private JSONObject payload;
    private Optional location;
    private Optional beacon;
    private Date timestamp;

    public Event(Config config, ConsentResult result, String eventCode, Optional eventLabel, Optional eventValue,
                 Optional beacon, Optional location) {
        // The timestamp is taken once, so the "ts" payload field and the equality bucket describe
        // the same instant.
        this.timestamp = new Date();
        this.appKey = config.getAppKey();
        this.eventCode = eventCode;
        this.eventLabel = eventLabel;
        this.eventValue = eventValue;
        this.beacon = beacon;
        this.location = location;
        JSONObject json = new JSONObject();
        this.payload = json;
        try {
            json.put("tz", TimeZone.getDefault().getID());
            this.payload.put("lang", DeviceUtils.getLocaleTag());
            this.payload.put("md", Build.MODEL);
            this.payload.put("os", "android");
            this.payload.put("ov", Build.VERSION.RELEASE);
            // The "wifi" field mirrors Config.isEnabled, not any network check.
            this.payload.put("wifi", config.isEnabled() ? "enabled" : "disabled");
            this.payload.put("ts", DeviceUtils.formatUnixSeconds(this.timestamp));
            this.payload.put("sdkv", "1.8.2");
            this.payload.put("bn", config.getPackageName());
            this.payload.put("an", config.getAppName());
            this.payload.put("av", config.getAppVersion());
            this.payload.put("at", this.appKey);
            this.payload.put("sw", Integer.toString(config.getScreenSize().x));
            this.payload.put("sh", Integer.toString(config.getScreenSize().y));
            this.payload.put("ec", this.eventCode);
            // org.json's put drops the key for a null value, so an absent label or value leaves
            // "el" or "ev" out of the payload.
            this.payload.put("el", this.eventLabel.orNull());
            this.payload.put("ev", this.eventValue.orNull());
            this.payload.put("cid", result.getConsentString().get());
            if (this.location.isPresent()) {
                double latitude = ((Location)this.location.get()).getLatitude();
                double longitude = ((Location)this.location.get()).getLongitude();
                char[] characters = LocationHash.CHARACTERS;
                // Only the LocationHash string goes into the payload as "lid"; raw latitude and
                // longitude are never added.
                LocationHash geo = new LocationHash(latitude, longitude, 50);
                this.payload.put("lid", geo.encode());
            }
            if (this.beacon.isPresent()) {
                // Copies the three map entries into a nested "beacon" object.
                JSONObject obj = new JSONObject();
                obj.put("minor", ((HashMap)this.beacon.get()).get("minor"));
                obj.put("major", ((HashMap)this.beacon.get()).get("major"));
                obj.put("uuid", ((HashMap)this.beacon.get()).get("uuid"));
                this.payload.put("beacon", obj);
            }
            // The IAB string is added only when present, while both consent flags are always
            // written.
            if (result.getConsentManager().getIabConsentString().isPresent()) {
                this.payload.put("iab_consent_string", result.getConsentManager().getIabConsentString().get());
            }
            this.payload.put("geodata_consent", result.getConsentManager().getGeodataConsent());
            this.payload.put("geomedia_consent", result.getConsentManager().getGeomediaConsent());
        } catch (JSONException e) {
            // Rethrown unchecked, so callers handle no checked exception and enqueue never
            // receives a half-built event.
            throw new RuntimeException(e);
        }
    }

    private Long timeBucket() {
        // Rounds to the nearest multiple of 3000. For example, 4400 ms gives 1.47, which rounds to
        // 1 and yields 3000, while 4500 ms gives 1.5, which rounds to 2 and yields 6000. Two
        // events 1 ms apart can therefore fall into different buckets.
        return Math.round((double) this.timestamp.getTime() / TIME_BUCKET_MS) * TIME_BUCKET_MS;
    }

    public JSONObject getPayload()
    {
        return this.payload;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact class, so an instance of a subclass never equals an Event.
        if (object.getClass() != Event.class) {
            return false;
        }
        Event other = (Event) object;
        return other.eventCode.equals(this.eventCode) &&
                other.eventLabel.equals(this.eventLabel) &&
                other.eventValue.equals(this.eventValue) &&
                other.beacon.equals(this.beacon) &&
                other.location.equals(this.location) &&
                other.eventCode.equals(this.eventCode) &&
                other.timeBucket().compareTo(this.timeBucket()) == 0;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, including the bucket and not the raw timestamp, so
        // HashSet deduplication stays consistent.
        return Objects.hashCode(this.eventCode, this.eventLabel, this.eventValue, this.beacon, this.location, this.timeBucket());
    }

    @Override
    public String toString() {
        ArrayList parts = new ArrayList();
        parts.addAll(Arrays.asList(this.eventCode, (String)this.eventLabel.orNull(), (String)this.eventValue.orNull()));
        if (this.beacon.isPresent()) {
            parts.add(((HashMap)this.beacon.get()).toString());
        }
        if (this.location.isPresent()) {
            parts.add(((Location)this.location.get()).toString());
        }
        try {
            parts.add(this.payload.getString("wifi"));
        } catch (JSONException ignored) {

        }
        // Example output: "{code,label,value,{uuid=...},Location[...],enabled}" followed by a
        // newline; an absent label or value appears as "null", and a missing "wifi" key is simply
        // skipped.
        return new StringBuilder("{").append(TextUtils.join(",", parts)).append("}\n").toString();
    }
}
