/*
 * Runs one runtime-permission request for the permission named in the intent and publishes the
 * outcome. onCreate takes one of three paths: it reports an existing grant at once, asks the
 * system through permissionLauncher while counting attempts in private SharedPreferences, or,
 * after two counted attempts, shows a go-to-settings dialog if the intent supplies a message
 * resource. Every path ends in onPermissionResult, which emits (permission, granted) to
 * PermissionsObserver.results, resets the counter on a grant, and finishes with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.jalbedor.permissions

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.core.LogFacade
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch
import permission.PermissionsObserver

class PermissionsActivity : AppCompatActivity() {
    /**
     * Opened lazily because an activity's context cannot be used before it is attached. Each key
     * is a permission string and each value is how many times that permission has been requested.
     */
    val prefs: Lazy<SharedPreferences> = lazy {
        getSharedPreferences("permissions_prefs", MODE_PRIVATE)
    }

    /**
     * Registered in a field initializer, which places it before the activity starts, as the
     * Activity Result API requires. The callback sends the system's answer to onPermissionResult.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted -> onPermissionResult(isGranted) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFacade.logger.warn("onCreate() called. requested permission: $permission ${prefs.value.getInt(permission, DEFAULT_VALUE)} times")

        if (ContextCompat.checkSelfPermission(
                this,
                permission,
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LogFacade.logger.warn("permission $permission already granted")
            onPermissionResult(true)
        } else {
            // A permission that has never been asked reads as 0. Example: a stored 1 is below 2,
            // so the launcher runs and 2 is stored. On the next onCreate the stored 2 leads to the
            // dialog branch.
            val timesAskedPermissions = prefs.value.getInt(permission, DEFAULT_VALUE)
            if (timesAskedPermissions >= 2) {
                LogFacade.logger.warn("permission asked more than 2 times.")
                // A missing extra reads as -1 and becomes null, so no string is looked up.
                val permanentlyDeniedMsgId =
                    intent
                        .getIntExtra(
                            "com.qualeren.keyboard.EXTRA_PERMANENTLY_DENIED_MESSAGE",
                            -1,
                        ).takeIf { it != -1 }

                val permanentlyDeniedMsg =
                    permanentlyDeniedMsgId?.let { this.getString(permanentlyDeniedMsgId) }

                if (permanentlyDeniedMsg != null) {
                    val builder =
                        AlertDialog.Builder(this)
                            .setMessage(permanentlyDeniedMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.permissions_go_to_settings) { _, _ ->
                                startActivity(
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        val uri = Uri.fromParts("package", packageName, null)
                                        data = uri
                                    },
                                )
                            }.setNegativeButton(2131952182, null)
                            .setOnDismissListener {
                                onPermissionResult(false)
                            }

                    builder.create().show()
                } else {
                    LogFacade.verbose("No permanently denied message provided for permission $permission")
                    onPermissionResult(false)
                }
            } else {
                LogFacade.logger.warn("permission not granted yet, and should not show rationale. ask again.")
                // The count is written right after the request is launched, so an attempt counts
                // whether or not the user answers it.
                permissionLauncher.launch(permission)
                prefs.value
                    .edit()
                    .putInt(permission, timesAskedPermissions + 1)
                    .apply()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        LogFacade.logger.warn("PermissionsActivity put in background, finishAndRemoveTask() called.")
        // finishAndRemoveTask ends the activity and also removes its task, so a request left by
        // going to the background does not stay in the back stack or recents.
        finishAndRemoveTask()
    }

    fun onPermissionResult(granted: Boolean) {
        PermissionsObserver.results.tryEmit(permission to granted)
        // reset number of times asked permission
        if (granted) {
            prefs.value
                .edit()
                .putInt(permission, DEFAULT_VALUE)
                .apply()
        }
        // Runs in lifecycleScope, so the block is cancelled if the activity has already been
        // destroyed.
        lifecycleScope.launch {
            setResult(if (granted) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Read from the intent on every access. If the activity is started without the extra, this
     * throws IllegalArgumentException from the first log line in onCreate.
     */
    val permission: String
        get() =
            intent.getStringExtra("com.qualeren.keyboard.PERMISSION")
                ?: throw IllegalArgumentException("Activity must be started with permission")

    companion object {
        // Count stored for a permission that has never been asked or was last granted.
        const val DEFAULT_VALUE = 0
    }
}
