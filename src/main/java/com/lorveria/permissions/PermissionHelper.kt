/*
 * Wraps Android runtime-permission checks, combining the grant state, the rationale flag and a
 * boolean stored in shared preferences under each permission name. requestPermissions sets that
 * flag through markPermissionRequested before asking the system, so isPermissionRequestable can
 * only be true once a permission has been requested or marked. The two package-info methods first
 * limit their results to permissions the manifest declares.
 */
package com.lorveria.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lorveria.helper.SharedPrefHelper

open class PermissionHelper {

    companion object {
        /**
         * Below API 23, no permission needs a runtime request, so every check built on this one
         * returns false there.
         */
        @SuppressLint("AnnotateVersionCheck")
        private fun isSdkAtLeast23() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private fun hasStoredPermission(context: Context, tag: String): Boolean {
        return SharedPrefHelper.getBoolean(context, tag, false)
    }

    private fun needsRuntimePermission(context: Context, permission: String): Boolean {
        return isSdkAtLeast23() && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
    }

    private fun isPermissionBlocked(context: Context, permission: String): Boolean {
        // Contexts that are not an Activity count as not blocked. The rationale flag is also false
        // before any request, which is why isPermissionRequestable adds the stored flag.
        return context is Activity && !ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
    }

    private fun getPackageInfo2(context: Context): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * True only on API 23+ when the grant is missing, the context is an Activity with no rationale
     * to show, and the stored flag is set. An example is after a denial where the rationale is no
     * longer offered.
     */
    fun isPermissionRequestable(context: Context, permission: String): Boolean {
        return (needsRuntimePermission(context, permission)
                && isPermissionBlocked(context, permission)
                && hasStoredPermission(context, permission))
    }

    /**
     * A null activity stores and requests nothing. Results arrive in the Activity's
     * onRequestPermissionsResult with the request code below.
     */
    open fun requestPermissions(activity: Activity?, permissions: Array<String>) {
        for (permission in permissions) {
            activity?.let {
                markPermissionRequested(it.applicationContext, permission)
            }
        }

        // Request code for the permissions request
        activity?.requestPermissions(permissions, 44245)
    }

    /**
     * Returns null when package info is unavailable or no permissions are declared. Returns an
     * empty array when permissions are declared but none are granted.
     */
    fun getGrantedPermissions(context: Context): Array<String>? {
        val packageInfo = getPackageInfo2(context) ?: return null
        val permissions = packageInfo.requestedPermissions
        if (permissions == null || permissions.isEmpty()) return null

        val granted = mutableListOf<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission)
            }
        }

        return granted.toTypedArray()
    }

    fun shouldAskPermission(context: Context, permission: String): Boolean {
        return (needsRuntimePermission(context, permission) && !isPermissionBlocked(context, permission))
    }

    fun hasGrantedPermission(context: Context, permissionKey: String): Boolean {
        val packageInfo = getPackageInfo2(context) ?: return false
        val permissions = packageInfo.requestedPermissions
        if (permissions == null || permissions.isEmpty()) return false

        for (appPermission in permissions) {
            // Returns true only when permissionKey is in the declared list and is granted.
            val packageManagerPermission = ContextCompat.checkSelfPermission(context, permissionKey)
            val permissionGranted = packageManagerPermission == PackageManager.PERMISSION_GRANTED
            if (appPermission == permissionKey && permissionGranted) {
                return true
            }
        }
        return false
    }

    fun markPermissionRequested(context: Context?, tag: String?): Unit? {
        return context?.let {
            SharedPrefHelper.saveBoolean(it, tag, true)
        }
    }
}
