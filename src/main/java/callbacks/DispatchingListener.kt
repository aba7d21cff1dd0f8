/*
 * Adapts many unrelated callback interfaces onto one object: every callback casts the stored self
 * to the type it expects and forwards the call to a static handler on that type. Where one
 * interface serves several targets (activity results, task continuations, guarded sections,
 * success listeners), the id chosen at construction picks the branch. Both fields are fixed when
 * the object is built, so the creator must pair each id with a self of the matching type, or the
 * cast throws ClassCastException when the callback fires. onRefresh goes through run, so a swipe
 * refresh and a sync completion reach the same handler.
 */
package callbacks

import android.content.ClipData
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.fenmelio.appconsentv3.ui.ui.consentable.stack.StackActivity
import com.fenmelio.appconsentv3.ui.ui.geolocation.GeolocationActivity
import com.fenmelio.appconsentv3.ui.ui.introduction.IntroductionActivity
import com.fenmelio.appconsentv3.ui.ui.notice.NoticeActivity
import com.fenmelio.appconsentv3.ui.ui.vendor.refine.RefineByVendorTabFragment
import com.lorveria.device.AppSetIdFetcher
import com.lorveria.device.DeviceActivation
import com.lorveria.geo.GeoDataManager
import fr.dravaza.meteoagricoleapp.R
import fr.dravaza.meteoagricoleapp.data.realm.HydroData
import fr.dravaza.meteoagricoleapp.view.forecast.activity.DataDetailsActivity
import app.hydro.HydroMapFragment
import app.rows.WeatherData
import io.fenrario.sdk.internal.location.LocationTasks
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import viewcompat.ContentInfoCompat
import viewcompat.ViewCompat
import accessibility.ActionListener
import inputmethod.InputContentInfoCompat
import inputmethod.OnCommitContentListener

// One listener type for many callbacks; id picks the target where an interface serves several
@Suppress("UNCHECKED_CAST")
class DispatchingListener(
    @JvmField val self: Any?,
    @JvmField val id: Int,
) : OnCommitContentListener
        , SynchronizationGuard.CriticalSection<Any?>
        , ActionListener
        , Deferred.DeferredHandler<Any?>
        , Continuation<Any?, Any?>
        , ActivityResultCallback<ActivityResult?>
        , AppSetIdFetcher.AppSetIdCallback
        , SwipeRefreshLayout.OnRefreshListener
        , GoogleMap.OnMapClickListener
        , GeoDataManager.SyncCompletion
        , OnSuccessListener<Any?> {

    override fun onRefresh() {
        run()
    }

    // Ids 10 to 13 select an activity, and any other id falls through to the fragment handler; for
    // example, id 12 casts self to IntroductionActivity.
    override fun onActivityResult(result: ActivityResult?): Unit = when (id) {
        10 -> StackActivity.handleActivityResult(self as StackActivity, result)
        11 -> GeolocationActivity.handleActivityResult(self as GeolocationActivity, result)
        12 -> IntroductionActivity.handleActivityResult(self as IntroductionActivity, result)
        13 -> NoticeActivity.handleActivityResult(self as NoticeActivity, result)
        else -> RefineByVendorTabFragment.handleActivityResult(self as RefineByVendorTabFragment, result)
    }

    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        // Content commits need self to be the View that will receive the content.
        val compat = self as View
        var opts: Bundle? = opts
        // Flag 1: the IME grants read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // A failed permission request rejects the commit before any content is built.
            try {
                contentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = contentInfo.impl.getInputContentInfo() as InputContentInfo
            // The extras are copied rather than written into, so the caller's Bundle stays
            // unchanged; a null Bundle becomes a new empty one.
            opts = if (opts == null) Bundle() else Bundle(opts)
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        // The content URI and description from the IME are wrapped as a single-item clip.
        val clipData = ClipData(
            contentInfo.impl.getDescription(), ClipData.Item(contentInfo.impl.getContentUri())
        )
        // The builder class depends on the API level, but both get the same clip and source value.
        val builder =
            if (Build.VERSION.SDK_INT >= 31) ContentInfoCompat.Builder(clipData, 2) else ContentInfoCompat.BuilderCompat(clipData, 2)
        builder.setLinkUri(contentInfo.impl.getLinkUri())
        builder.setExtras(opts)
        // The commit reports success only when performReceiveContent returns null.
        return ViewCompat.performReceiveContent(compat, builder.build()) == null
    }

    // Opens the details screen for the first hydro circle that contains the tapped point.
    override fun onMapClick(clickLocation: LatLng) {
        val mapFragment = self as HydroMapFragment
        for (circle in mapFragment.hydroDataCircles.keys) {
            val distance = circle.center
            val radius = circle.radius
            // distanceBetween writes the distance in metres into results[0]; a one-element array
            // is enough because only that value is read.
            val results = FloatArray(1)
            Location.distanceBetween(
                clickLocation.latitude, clickLocation.longitude, distance.latitude, distance.longitude, results
            )
            // For example, with a radius of 500 and a distance of 320, the tap counts as inside.
            if (results[0] < radius) {
                // A circle with no mapped data ends the whole search rather than moving on to the
                // next circle.
                val hydroData: HydroData = mapFragment.hydroDataCircles[circle] ?: break
                val weather = WeatherData(
                    icon = R.drawable.ic_weather_rain,
                    value = hydroData.quantityText,
                    descText = hydroData.nameAndDescription,
                )
                val context = mapFragment.requireContext()
                DataDetailsActivity.start(context, weather)
                // Only one screen opens per tap, even when circles overlap; which one depends on
                // the key iteration order.
                break
            }
        }
    }

    // Id 8 routes to the report coordinator; any other id treats self as a CountDownLatch.
    override fun then(task: Task<Any?>): Any? = when (id) {
        8 -> SessionReportingCoordinator.onReportTaskComplete(self as SessionReportingCoordinator, task)
        else -> Utils.waitForDependencyLatch(self as CountDownLatch, task)
    }

    // Serves both SyncCompletion and onRefresh, so self must be a GeoDataManager for either use.
    override fun run() {
        GeoDataManager.handleSyncCompletion(self as GeoDataManager)
    }

    // Ids 2, 3 and 4 pick the uploader, the metrics load or the cleanup; any other id runs the
    // WorkInitializer.
    override fun execute(): Any? = when (id) {
        2 -> Uploader.runGuarded(self as Uploader)
        3 -> (self as ClientHealthMetricsStore).loadClientMetrics()
        4 -> (self as EventStore).cleanUp()
        else -> WorkInitializer.runGuarded(self as WorkInitializer)
    }

    // The id is ignored here because only one target handles provider arrival.
    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.onProviderAvailable(self as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    // The parameter id is the retrieved string, and it shadows the id field; this method does not
    // branch on either.
    override fun onIdRetrieved(id: String) {
        DeviceActivation.onAppSetIdRetrieved(self as DeviceActivation, id)
    }

    // this.id is written out because the field is needed. With id 16 the argument is an
    // AppSetIdInfo despite the parameter name; otherwise it is a Location stored into the ref.
    override fun onSuccess(location: Any?): Unit = when (this.id) {
        16 -> AppSetIdFetcher.deliverAppSetId(self as AppSetIdFetcher.AppSetIdCallback, location as AppSetIdInfo?)
        else -> LocationTasks.storeLocation(self as Ref.ObjectRef<Location>, location as Location?)
    }

    // The id is ignored here, and the command is always passed to the drag handle view.
    override fun perform(container: View, data: ActionListener.ActionEvent): Boolean =
        BottomSheetDragHandleView.onAccessibilityCommand(self as BottomSheetDragHandleView, container, data)
}
