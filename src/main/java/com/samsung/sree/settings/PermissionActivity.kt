/*
 * Hosts a Compose permission screen: the activity registers a permission-request launcher while it
 * is constructed, sets composable content in onCreate and then marks PERMISSIONS_CHECKED as true.
 */
package com.samsung.sree.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.samsung.sree.ui.AppBaseActivity
import app.flow2.PermissionResultHandler
import app.di.PrefKey
import app.ui.ScreenContentLambda

class PermissionActivity : AppBaseActivity() {
    /**
     * registerForActivityResult has to run before the activity starts, so it sits in a field
     * initializer; results go to PermissionResultHandler.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(this, 5))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(
            // ScreenContentLambda is called as a composable: as a class it has no invoke(Any?, Any?) for the runtime
            content = composableLambdaInstance(-823896453, true, @Composable { ScreenContentLambda(this, 7)() })
                as @Composable () -> Unit
        )
        // Set on every creation, recreation included, whatever the user later grants or denies.
        PrefKey.PERMISSIONS_CHECKED.setBoolean(true)
    }
}
