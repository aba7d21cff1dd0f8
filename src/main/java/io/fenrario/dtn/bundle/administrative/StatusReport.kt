/*
 * Holds a status report's data for encoding. The four fixed assertion timestamps are written as
 * not asserted when 0, and a fragment offset and length of -1 mean the report is not fragmented.
 */
package io.fenrario.dtn.bundle.administrative

import java.net.URI

internal data class StatusReport constructor(
    var received: Long = 0,
    var forwarded: Long = 0,
    var delivered: Long = 0,
    var deleted: Long = 0,
    var otherAssertions: MutableList<StatusReportAssertion> = ArrayList(),
    var bundleStatusReportReason: Int = StatusReportReason.NoInformation.code,
    var sourceNodeId: URI = URI.create("dtn:none"),
    var creationTimestamp: Long = 0,
    var fragmentOffset: Long = -1,
    var appDataLength: Long = -1
) : AdministrativeRecordData()
