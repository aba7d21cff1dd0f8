/*
 * Records a status assertion on a StatusReport and returns the same report, so calls can be
 * chained.
 */
package io.fenrario.dtn.bundle.administrative

internal fun StatusReport.setReportField(
    assertionType: Int,
    timeInformationAvailable: Boolean,
    timestamp: Long
): StatusReport {
    // The four fixed codes overwrite their field with the timestamp. A timestamp of 0 leaves that
    // field encoded as not asserted.
    when (assertionType) {
        StatusAssertionType.ReceivedBundle.code -> received = timestamp
        StatusAssertionType.ForwardedBundle.code -> forwarded = timestamp
        StatusAssertionType.DeliveredBundle.code -> delivered = timestamp
        StatusAssertionType.DeletedBundle.code -> deleted = timestamp
        else -> {
            // Only the first entry with a matching code is updated. If none matches, a new
            // asserted entry is appended.
            val existingAssertion = otherAssertions.firstOrNull { a ->
                a.code == assertionType
            }
            if (existingAssertion != null) {
                existingAssertion.statusIndicator = true
                existingAssertion.timestamp = timestamp
            } else {
                otherAssertions.add(
                    StatusReportAssertion(assertionType, true, timestamp)
                )
            }
        }
    }
    return this
}
