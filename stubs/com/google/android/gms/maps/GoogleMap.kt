package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import org.json.JSONArray
import org.json.JSONException

/*
 * Stand-in for the Google Maps SDK (play-services-maps), which can't render here: it needs the
 * Play services app. A plain map that keeps what is put on it (circles, camera, style, padding, click
 * listener) so that it can be read back; its view is a plain sea-coloured area.
 */

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class GoogleMap internal constructor() {

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    val circles = mutableListOf<Circle>()
    var mapStyle: MapStyleOptions? = null
        private set
    var padding = IntArray(4)
        private set
    var onMapClickListener: OnMapClickListener? = null
        private set
    var cameraTarget: LatLng? = null
        private set
    var zoom = 2f
        private set
    private var bounds: LatLngBounds? = null
    private var minZoom = 2f
    private var maxZoom = 21f

    fun addCircle(options: CircleOptions): Circle = Circle(options).also { circles += it }

    fun clear() = circles.clear()

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    /** False when the style is not a JSON array of style rules; the map then keeps its style. */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        try {
            style?.let { JSONArray(it.json) }
        } catch (e: JSONException) {
            return false
        }
        mapStyle = style
        return true
    }

    fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) {
        this.bounds = bounds
        cameraTarget?.let { cameraTarget = bounds?.clamp(it) ?: it }
    }

    fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
        this.zoom = this.zoom.coerceIn(minZoom, maxOf(minZoom, maxZoom))
    }

    fun setMaxZoomPreference(zoom: Float) {
        maxZoom = zoom
        this.zoom = this.zoom.coerceIn(minOf(minZoom, maxZoom), maxZoom)
    }

    /** The target is kept inside the camera bounds and the zoom between the zoom preferences. */
    fun moveCamera(update: CameraUpdate) {
        cameraTarget = bounds?.clamp(update.target) ?: update.target
        zoom = update.zoom.coerceIn(minZoom, maxOf(minZoom, maxZoom))
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        onMapClickListener = listener
    }
}

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(target, zoom)
}

/** Its map is ready as soon as its view exists (there is nothing to load). */
class SupportMapFragment : Fragment() {

    private val map = GoogleMap()
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.rgb(170, 211, 223)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        waiting.forEach { it.onMapReady(map) }
        waiting.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) callback.onMapReady(map) else waiting += callback
    }
}
