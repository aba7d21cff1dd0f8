/*
 * Serializes an AdministrativeRecord to bytes by writing through an encoder built over an
 * in-memory stream, then returning that buffer. The record type code is written first and the data
 * second; only StatusReport data writes anything here. Each readObject call is matched by a later
 * writeDelimitedTo.
 */
package io.fenrario.dtn.bundle.administrative

import io.fenrario.dtn.bundle.EncodingException
import io.fenrario.dtn.bundle.writeEndpointId
import io.fenrario.dtn.utils.OutputStreamWrapper

import java.io.ByteArrayOutputStream

@Throws(EncodingException::class)
internal fun AdministrativeRecord.encode(): ByteArray {
    val outputStream = ByteArrayOutputStream()
    outputStream.use {
        val outEncoder = com.d.a.b.a.readResolve().readResolve(OutputStreamWrapper(it))
        outEncoder.use {
            // The 2 covers the type code and the data item written below.
            outEncoder.readObject(2) // administrative record

            outEncoder.readResolve(recordTypeCode)
            // Copied to a local so the when can smart-cast the mutable property.
            val r = data
            when (r) {
                is StatusReport -> encode(r, outEncoder)
            }

            outEncoder.writeDelimitedTo()
        }
    }
    return outputStream.toByteArray()
}

private fun encode(
    r: StatusReport,
    outEncoder: com.d.a.b.a.readObject
) {
    // The count matches the items written below: assertion list, reason, source node and creation
    // timestamp make 4. When fragmentOffset.toInt() is not -1, the offset and length are added,
    // making 6.
    outEncoder.readObject(if (r.fragmentOffset.toInt() != -1) 6 else 4) // status report, fragment fields only when fragmented
    // status assertions
    val statusAssertions = mutableListOf<StatusReportAssertion>()
    // A timestamp of 0 counts as not asserted, so received = 0 writes a one-item entry holding
    // only the false flag.
    statusAssertions.add(0, StatusReportAssertion(0, r.received > 0, r.received))
    statusAssertions.add(1, StatusReportAssertion(1, r.forwarded > 0, r.forwarded))
    statusAssertions.add(2, StatusReportAssertion(2, r.delivered > 0, r.delivered))
    statusAssertions.add(3, StatusReportAssertion(3, r.deleted > 0, r.deleted))
    // Extra assertions follow the four fixed ones, in list order.
    statusAssertions.addAll(r.otherAssertions)
    outEncoder.readObject(statusAssertions.size)
    statusAssertions.forEach { statusAssertion ->
        outEncoder.readObject(if (statusAssertion.isAsserted) 2 else 1) // status assertion
        outEncoder.readResolve(statusAssertion.isAsserted)
        if (statusAssertion.isAsserted) {
            outEncoder.values(statusAssertion.timestamp)
        }
        outEncoder.writeDelimitedTo()
    }
    outEncoder.writeDelimitedTo()
    // bundle status report reason
    outEncoder.readResolve(r.bundleStatusReportReason)

    writeEndpointId(outEncoder, r.sourceNodeId)
    outEncoder.values(r.creationTimestamp)
    if (r.fragmentOffset.toInt() != -1) {
        outEncoder.values(r.fragmentOffset)
        outEncoder.values(r.appDataLength)
    }
    outEncoder.writeDelimitedTo() // status report
}
