package io.fenrario.dtn.bundle.administrative

/**
 * Administrative record representation
 */
internal data class AdministrativeRecord(
    val recordTypeCode: Int,
    var data: AdministrativeRecordData
)
