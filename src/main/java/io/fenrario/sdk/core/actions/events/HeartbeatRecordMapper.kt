/*
 * Builds a FenrarioHeartbeatScanRecord from a protobuf FenrarioHeartbeatReport by copying each
 * field the report marks as present, in a fixed order, into the matching record property.
 * Alongside each copy the function updates two file-level counters, flowMarker and flowCounter,
 * mostly by adding a constant to one of them and reducing modulo 128. For many fields the parity
 * of an intermediate step value decides whether an exception is thrown right after the field is
 * assigned. The outcome of a call therefore depends on counter values left by earlier calls and by
 * earlier fields in the same call, and concurrent calls read and write the same two counters.
 */
@file:JvmName("HeartbeatRecordMapper")

package io.fenrario.sdk.core.actions.events

import androidx.appcompat.widget.r0_2

import io.fenrario.sdk.proto.HeartbeatProtos.FenrarioHeartbeatReport

// Counters that decide which branch is taken while the report fields are copied
private var flowMarker = 1
/**
 * Starts at 0 while flowMarker starts at 1; the two values carry over from one call to the next
 * and are never reset.
 */
private var flowCounter = 0

/**
 * timeStampSec goes only to the record constructor. The declared return type allows null, but the
 * only return yields the new record, and every other exit is a thrown exception.
 */
fun toScanRecord(timeStampSec: Long, report: FenrarioHeartbeatReport): FenrarioHeartbeatScanRecord? {
    val reportRecord = FenrarioHeartbeatScanRecord(timeStampSec)
    // The has-check is the protobuf presence test, so fields the sender never set are skipped and
    // keep whatever the record holds after construction.
    if (report.hasTimestampSec()) {
        val step = flowCounter + 11
        flowMarker = step % 128
        reportRecord.timestamp = report.timestampSec
        flowCounter = (flowMarker + 27) % 128
    }
    if (report.hasTimezone()) {
        flowCounter = (flowMarker + 93) % 128
        reportRecord.timezone = report.timezone
    }
    if (report.hasLocationH3()) {
        val step = flowMarker + 125
        flowCounter = step % 128
        // Parity is tested on step before reduction, which matches step % 128 because 128 is even.
        // Example: with flowMarker at 11, step is 136, which is even, so the copy proceeds and
        // flowCounter becomes 8.
        if (step % 2 != 0) {
            reportRecord.locationH3 = report.locationH3
            // The property is set before the throw, but reportRecord is local, so the caller gets
            // no partly filled record, only the exception.
            throw NullPointerException()
        }
        reportRecord.locationH3 = report.locationH3
    }
    if (report.hasGeoHash()) {
        val marker = flowMarker
        // The step value here comes from r0_2.a applied to two pieces derived from the marker and
        // 0x4a. Only its parity and its remainder modulo 128 are used.
        val step = r0_2.a(marker xor 0x4a, (marker and 0x4a) shl 1, 0, 1)
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.geoHash = report.geoHash
            throw NullPointerException()
        }
        reportRecord.geoHash = report.geoHash
    }
    if (report.hasBlePermGranted()) {
        val step = flowMarker + 79
        flowCounter = step % 128
        // The parity rule is reversed from the branches above: an even step copies normally, and
        // an odd step throws ArithmeticException after the copy.
        if (step % 2 == 0) {
            reportRecord.blePermissionsGranted = report.blePermGranted
        } else {
            reportRecord.blePermissionsGranted = report.blePermGranted
            throw ArithmeticException("/ by zero")
        }
        // Runs only on the non-throwing path, so flowCounter ends at flowMarker + 97 modulo 128
        // rather than at step % 128.
        flowCounter = (flowMarker + 97) % 128
    }
    if (report.hasLocPermGranted()) {
        val step = flowMarker + 43
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.locPermissionsGranted = report.locPermGranted
            throw NullPointerException()
        }
        reportRecord.locPermissionsGranted = report.locPermGranted
    }
    if (report.hasWifiIfaceOn()) {
        flowMarker = (flowCounter + 79) % 128
        reportRecord.wifiEnabled = report.wifiIfaceOn
        flowMarker = (flowCounter + 87) % 128
    }
    if (report.hasCellIfaceOn()) {
        flowCounter = (flowMarker + 87) % 128
        reportRecord.cellEnabled = report.cellIfaceOn
        flowMarker = (flowCounter + 3) % 128
    }
    if (report.hasBleIfaceOn()) {
        val step = flowCounter + 9
        flowMarker = step % 128
        // Here an even step throws and an odd step copies. Each field picks its own parity rule,
        // so check both branches before editing one.
        if (step % 2 == 0) {
            reportRecord.bluetoothEnabled = report.bleIfaceOn
            throw ArithmeticException("/ by zero")
        } else {
            reportRecord.bluetoothEnabled = report.bleIfaceOn
        }
        flowCounter = (flowMarker + 41) % 128
    }
    if (report.hasSdkVersion()) {
        val step = flowMarker + 89
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.sdkVersion = report.sdkVersion
            throw NullPointerException()
        }
        reportRecord.sdkVersion = report.sdkVersion
    }
    if (report.hasConfigVersion()) {
        // The value is not reduced again after the copy, so the os branch below reads the
        // flowMarker set here.
        flowMarker = (flowCounter + 117) % 128
        reportRecord.configVersion = report.configVersion
    }
    if (report.hasOs()) {
        flowMarker = (flowCounter + 9) % 128
        reportRecord.os = report.os
        flowCounter = (flowMarker + 121) % 128
    }
    if (report.hasPhone()) {
        val step = flowCounter + 67
        flowMarker = step % 128
        if (step % 2 != 0) {
            reportRecord.phone = report.phone
        } else {
            reportRecord.phone = report.phone
            throw ArithmeticException("/ by zero")
        }
        flowMarker = (flowCounter + 29) % 128
    }
    if (report.hasRelease()) {
        val step = flowMarker + 73
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.release = report.release
            throw NullPointerException()
        }
        reportRecord.release = report.release
    }
    if (report.hasApiLevel()) {
        val step = flowCounter + 17
        flowMarker = step % 128
        if (step % 2 == 0) {
            reportRecord.api = report.apiLevel
            throw NullPointerException()
        }
        reportRecord.api = report.apiLevel
        flowMarker = (flowCounter + 39) % 128
    }
    if (report.hasHardware()) {
        val step = flowMarker + 51
        flowCounter = step % 128
        if (step % 2 == 0) {
            reportRecord.hardware = report.hardware
        } else {
            reportRecord.hardware = report.hardware
            throw ArithmeticException("/ by zero")
        }
        flowMarker = (flowCounter + 49) % 128
    }
    if (report.hasAppName()) {
        flowCounter = (flowMarker + 61) % 128
        reportRecord.appName = report.appName
        flowMarker = (flowCounter + 11) % 128
    }
    // The battery and charging branches both derive flowMarker from the same flowCounter, because
    // neither branch changes flowCounter.
    if (report.hasBattery()) {
        val step = flowCounter + 95
        flowMarker = step % 128
        if (step % 2 == 0) {
            reportRecord.battery = report.battery
            throw NullPointerException()
        }
        reportRecord.battery = report.battery
    }
    if (report.hasCharging()) {
        val step = flowCounter + 101
        flowMarker = step % 128
        if (step % 2 == 0) {
            reportRecord.charging = report.charging
            throw ArithmeticException("/ by zero")
        } else {
            reportRecord.charging = report.charging
        }
    }
    if (report.hasAppInForeground()) {
        val step = flowMarker + 77
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.appInForeground = report.appInForeground
            throw ArithmeticException("/ by zero")
        } else {
            reportRecord.appInForeground = report.appInForeground
        }
    }
    if (report.hasPhoneStorageTotal()) {
        flowCounter = (flowMarker + 15) % 128
        reportRecord.phoneStorageTotal = report.phoneStorageTotal
        flowCounter = (flowMarker + 51) % 128
    }
    if (report.hasPhoneStorageAvailable()) {
        val marker = flowMarker
        // Same derivation as the geoHash branch, but with 0xa as the constant, and an odd result
        // throws after the copy.
        val step = r0_2.a(marker xor 0xa, (marker and 0xa) shl 1, 0, 1)
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.phoneStorageAvailable = report.phoneStorageAvailable
            throw NullPointerException()
        }
        reportRecord.phoneStorageAvailable = report.phoneStorageAvailable
    }
    if (report.hasSdkStorage()) {
        val step = flowCounter + 31
        flowMarker = step % 128
        if (step % 2 == 0) {
            reportRecord.sdkStorage = report.sdkStorage
            throw NullPointerException()
        }
        reportRecord.sdkStorage = report.sdkStorage
    }
    if (report.hasHttpIn()) {
        // flowMarker is updated from flowCounter, and the httpOut branch reads it right after.
        flowMarker = (flowCounter + 119) % 128
        reportRecord.httpIn = report.httpIn
    }
    if (report.hasHttpOut()) {
        flowCounter = (flowMarker + 71) % 128
        reportRecord.httpOut = report.httpOut
        flowCounter = (flowMarker + 91) % 128
    }
    // The bundle rx and tx branches both read flowMarker without changing it, so their steps
    // differ only by the constants 85 and 65.
    if (report.hasBundleRxCount()) {
        val step = flowMarker + 85
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.bundleRxCount = report.bundleRxCount
            throw ArithmeticException("/ by zero")
        } else {
            reportRecord.bundleRxCount = report.bundleRxCount
        }
    }
    if (report.hasBundleTxCount()) {
        val step = flowMarker + 65
        flowCounter = step % 128
        if (step % 2 != 0) {
            reportRecord.bundleTxCount = report.bundleTxCount
            throw ArithmeticException("/ by zero")
        } else {
            reportRecord.bundleTxCount = report.bundleTxCount
        }
    }
    if (report.hasBleScanSucceedCount()) {
        flowCounter = (flowMarker + 105) % 128
        reportRecord.bleScanSuccess = report.bleScanSucceedCount
    }
    if (report.hasBleScanFailedCount()) {
        flowCounter = (flowMarker + 37) % 128
        reportRecord.bleScanFailed = report.bleScanFailedCount
        flowMarker = (flowCounter + 19) % 128
    }
    if (report.hasBlePayloadCount()) {
        val step = flowCounter + 59
        flowMarker = step % 128
        if (step % 2 == 0) {
            reportRecord.blePayloadCount = report.blePayloadCount
            throw ArithmeticException("/ by zero")
        } else {
            reportRecord.blePayloadCount = report.blePayloadCount
        }
        flowCounter = (flowMarker + 9) % 128
    }
    if (report.hasDeveloperMode()) {
        val step = flowMarker + 95
        flowCounter = step % 128
        // Last field copied: an odd step throws after developerMode is set, and an even step falls
        // through to the return.
        if (step % 2 == 0) {
            reportRecord.developerMode = report.developerMode
        } else {
            reportRecord.developerMode = report.developerMode
            throw ArithmeticException("/ by zero")
        }
    }
    // Reached only when no branch threw; the record then holds every field the report marked as
    // present.
    return reportRecord
}
