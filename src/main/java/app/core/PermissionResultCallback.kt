/*
 * Handles every activity and permission result for LocationUpdateActivity, with selector choosing
 * how the untyped output is read. Selectors 0 to 2 cast it to an ActivityResult and, on RESULT_OK
 * with a true extra, start the next permission request. Selectors 3 and up cast it to a
 * permission-to-granted map and start location updates when any permission was granted. Selector 5
 * and above also open PermissionLocationActivity afterwards.
 */
package app.core

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import fr.dravaza.meteoagricoleapp.util.ErrorLogger
import com.lorveria.LorveRia
import fr.dravaza.meteoagricoleapp.view.permission.PermissionLocationActivity

class PermissionResultCallback(
    val owner: LocationUpdateActivity,
    val selector: Int
) : ActivityResultCallback<Any> {

    /**
     * Each branch ends in Unit so the whole when expression is the function's Unit result; a
     * selector paired with the wrong output type makes the cast throw ClassCastException.
     */
    override fun onActivityResult(output: Any): Unit =
        when(selector) {
            0 -> {
                val result = (output as ActivityResult)
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // Comparing with true turns a missing data intent or a missing extra into
                    // false.
                    val flagResult = result.data?.getBooleanExtra("permissionLocationResult", false) == true
                    if (flagResult) {
                        owner.requestLocationPermissions()
                    }
                }
                Unit
            }

            1 -> {
                val result = (output as ActivityResult)
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val flagResult = result.data?.getBooleanExtra("permissionLocationResult", false) == true
                    // The background location request runs only on Android R (API 30) or newer.
                    if (flagResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        LorveRia.requestBackgroundLocPermission(owner)
                    }
                }
                Unit
            }

            2 -> {
                val result = (output as ActivityResult)
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // This branch reads the "flagResult" extra rather than
                    // "permissionLocationResult".
                    val flagResult = result.data?.getBooleanExtra("flagResult", false) == true
                    if (flagResult) {
                        // One launcher per API level: below Q, exactly Q, exactly R, and S or
                        // newer; each receives only the location permissions still missing.
                        when {
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> owner.legacyPermissionLauncher.launch(owner.filterMissingPermissions(owner.getLocationPermissions()).toTypedArray(), null)
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> owner.permissionLauncherQ.launch(owner.filterMissingPermissions(owner.getLocationPermissions()).toTypedArray(), null)
                            Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> owner.permissionLauncherR.launch(owner.filterMissingPermissions(owner.getLocationPermissions()).toTypedArray(), null)
                            else -> owner.permissionLauncherS.launch(owner.filterMissingPermissions(owner.getLocationPermissions()).toTypedArray(), null)
                        }
                    }
                }
                Unit
            }

            3 -> {
                val permissionsMap = (output as Map<*, Boolean>)
                // Example: {fine=false, coarse=true} counts as granted because one value is true;
                // an empty map counts as denied.
                val permissionGranted = permissionsMap.containsValue(true)

                // Start location update if permission is granted
                if (permissionGranted) {
                    ErrorLogger.log("\ud83d\udccd\u2705 Permission granted")
                    owner.startLocationUpdates()
                } else {
                    ErrorLogger.log("\ud83d\udccd\ud83d\udea8 Permission denied")
                }
                Unit
            }

            4 -> {
                // Same handling as selector 3.
                val permissionsMap = (output as Map<*, Boolean>)
                val permissionGranted = permissionsMap.containsValue(true)

                if (permissionGranted) {
                    ErrorLogger.log("\ud83d\udccd\u2705 Permission granted")
                    owner.startLocationUpdates()
                } else {
                    ErrorLogger.log("\ud83d\udccd\ud83d\udea8 Permission denied")
                }
                Unit
            }

            5 -> {
                val permissionsMap = (output as Map<*, Boolean>)
                val permissionGranted = permissionsMap.containsValue(true)

                if (permissionGranted) {
                    ErrorLogger.log("\ud83d\udccd\u2705 Permission granted")
                    owner.startLocationUpdates()

                    // Runs only after startLocationUpdates has been called, and only on the
                    // granted path.
                    owner.unusedLauncher.launch(Intent(owner, PermissionLocationActivity::class.java), null)
                } else {
                    ErrorLogger.log("\ud83d\udccd\ud83d\udea8 Permission denied")
                }
                Unit
            }

            else -> {
                // Every selector above 5, including negative values below 0, gets this same
                // handling as selector 5.
                val permissionsMap = (output as Map<*, Boolean>)
                val permissionGranted = permissionsMap.containsValue(true)

                if (permissionGranted) {
                    ErrorLogger.log("\ud83d\udccd\u2705 Permission granted")
                    owner.startLocationUpdates()

                    owner.unusedLauncher.launch(Intent(owner, PermissionLocationActivity::class.java), null)
                } else {
                    ErrorLogger.log("\ud83d\udccd\ud83d\udea8 Permission denied")
                }
                Unit
            }
        }
}
