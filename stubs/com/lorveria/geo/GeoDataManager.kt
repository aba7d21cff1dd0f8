package com.lorveria.geo

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorveria.LorveRia
import com.lorveria.device.DeviceData
import com.lorveria.events.LocationStore
import com.lorveria.geodata.model.GeoLocation
import com.lorveria.geodata.places.SPTPlaceCallbackConfig
import com.lorveria.localchannels.LocalChannelPrefs
import com.lorveria.localchannels.LocalChannelsUtils
import com.lorveria.metadata.ErrorRecord
import com.lorveria.metadata.cache.RemoteParameters
import com.lorveria.network.ApiManager
import com.lorveria.network.callback.ApiCallback
import com.lorveria.network.callback.ErrorCallback
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the location SDK's geo data engine (not in the bundled sources). It keeps the
 * accepted locations (LocationStore), sends them to the data stream, and resolves departments
 * through the areas API. The visit and place engine is not in this build (the visit package), so no visit is
 * ever found and no place is ever entered; place configurations are only recorded.
 */
class GeoDataManager(context: Context, private val apiManager: ApiManager) {
    private val appContext = context.applicationContext
    private var currentLocation: GeoLocation? = LocationStore.getLastLocation(appContext)
    private var handler: LorveRia.GeoDataHandler? = null
    private var wantedDepartment: Int? = null
    private val placeConfigs = ArrayList<SPTPlaceCallbackConfig>()

    fun getCurrentLocation(): GeoLocation? = currentLocation

    /** The local channels list the server last sent (empty until then). */
    fun getGeoChannels(): JSONArray = LocalChannelPrefs.getChannelsList(appContext)

    fun getLocations(): List<GeoLocation> = LocationStore.getQueuedLocations(appContext)

    fun getVisits(): List<Any> = emptyList()

    /** Keeps a location newer than the current one by the configured threshold, in a bounded queue. */
    fun acceptLocation(context: Context, location: GeoLocation): Boolean {
        val limits = RemoteParameters.getInstance(context).sdk
        val last = currentLocation
        if (last != null && location.time - last.time < TimeUnit.SECONDS.toMillis(limits.timeThresholdSec.toLong())) return false
        currentLocation = location
        val queued = LocationStore.getQueuedLocations(context)
        queued.add(location)
        while (queued.size > limits.arrayBufferSize) queued.removeAt(0)
        LocationStore.saveQueuedLocations(context, queued)
        refresh(context)
        return true
    }

    /** Hands the queued locations to the host's handler and the data stream; the queue empties once sent. */
    fun sendLocations(context: Context, device: DeviceData) {
        val queued = LocationStore.getQueuedLocations(context)
        if (queued.isEmpty()) return
        val locations = JSONArray()
        queued.forEach { locations.put(it.toJson()) }
        handler?.onLocationsGathered(locations)
        val body = JSONObject().put("idfa", device.gaid).put("idfv", device.uuidV).put("sptId", device.sptid).put("locations", locations)
        apiManager.postLocations(context, body, object : ErrorCallback {
            override fun onSuccess(response: Any?) = LocationStore.saveQueuedLocations(context, ArrayList())
            override fun onNoInternet() {}
            override fun onError(errorRecord: ErrorRecord?) {}
        })
    }

    /** Beacon events come from BLE ranging, which this host has not (see BeaconsManager): none to post. */
    fun postBeaconEvents(context: Context, gaid: String?, deviceId: String) {}

    /** Looks up the current department; tells the registered receivers when it is the wanted one. */
    fun refresh(context: Context) {
        val location = currentLocation ?: return
        val wanted = wantedDepartment ?: return
        findDepartment(context, location) { department ->
            if (department == wanted) {
                val intent = Intent("com.singlespot.broadcast.DEPARTMENT_CALLBACK")
                    .putExtra(SPTPlaceCallbackConfig.SPT_BROADCAST_ID_KEY, department)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    fun setGeoDataHandler(handler: LorveRia.GeoDataHandler) {
        this.handler = handler
    }

    fun setDepartmentChangeCallback(context: Context, departmentId: Int) {
        wantedDepartment = departmentId
        refresh(context)
    }

    fun getDepartment(context: Context, location: GeoLocation, callback: LorveRia.Departments.DepartmentCallback) =
        findDepartment(context, location) { callback.onDepartmentDetermined(it) }

    fun fetchPlaces(context: Context, config: SPTPlaceCallbackConfig) {
        placeConfigs.add(config)
    }

    fun disableAllPlaceCallbacks(context: Context) = placeConfigs.clear()

    fun hasPlaceType(type: SPTPlaceCallbackConfig.PlaceType): Boolean = false

    fun isPlaceTypeEnabled(type: SPTPlaceCallbackConfig.PlaceType): Boolean =
        RemoteParameters.getInstance(appContext).network.isPlaceActivated && placeConfigs.any { it.type == type }

    private fun findDepartment(context: Context, location: GeoLocation, onResult: (Int?) -> Unit) =
        apiManager.syncLocations(context, location.latitude, location.longitude, object : ApiCallback {
            override fun onSuccess(context: Context, response: JSONObject) =
                onResult(LocalChannelsUtils.getAdminLvl2Code(response).toIntOrNull())
            override fun onFailure(context: Context) = onResult(null)
            override fun onError(context: Context, errorRecord: ErrorRecord?) = onResult(null)
        })
}
