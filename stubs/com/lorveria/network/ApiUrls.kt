package com.lorveria.network

/**
 * Stand-in for the location SDK's endpoint constants (not in the bundled sources). Every endpoint
 * hangs off one base URL: the system property "lorveria.api.url" when set (tests and runs point it
 * at a server on this machine), else the SDK's placeholder data-stream host.
 */
object ApiUrls {
    private val base: String
        get() = System.getProperty("lorveria.api.url") ?: "https://data-stream-input.example/"

    /** devices/<id>[/consent|/consents|/reports] */
    val deviceApiUrl get() = base + "api/"
    /** data stream: locations, visits, traces, beacons */
    val dataStreamUrl get() = base
    /** devices_errors */
    val errorsUrl get() = base
    val areasFindUrl get() = base + "2.0/areas/find"
    val localChannelFileUrl get() = base + "localChannel.json"
    /** <id>/location_requests */
    val devicesUrl get() = base + "api/devices/"
    /** Only compared in NetworkManagerHelper.checkUrls: the device API and the channels file. */
    val deviceApiUrlAlias get() = deviceApiUrl
    val localChannelFileUrlAlias get() = localChannelFileUrl
}
