/*
 * Creates the remove-ads toolbar button. The keyboard's lifecycle owner and views handler are
 * stored, together with the context, in the RemoveAdsComponentHolder global before the button is
 * constructed. The button is then registered for lifecycle events and connectivity changes.
 */
package com.qualeren.keyboard.removeAdsButton

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.qualeren.sdk.MochaSdk
import com.jalbedor.buttons.ToolbarButtonAdapter
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import app.keyboard.core.LifecycleOwnerImpl
import com.qualeren.keyboard.R
import removeads.RemoveAdsButton
import removeadsdi.RemoveAdsComponentHolder

@Keep
class RemoveAdsButtonAdapter : ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase {

        // The !! operators throw NullPointerException if the keyboard has no lifecycle owner or no
        // views handler.
        val lifecycleOwner = components.lifecycleOwner!!
        val viewsHandler = components.viewsHandler!!
        val dependencies = Triple(context, viewsHandler, lifecycleOwner)
        // Each create call overwrites the previous holder value.
        RemoveAdsComponentHolder.dependencies = dependencies

        val buttonLifecycleOwner = components.lifecycleOwner
        // This local shadows the button parameter, so the configured toolbar entry is not used
        // after this line.
        val button = RemoveAdsButton()
        button.title = "remove_ads"
        button.badge(R.string.remove_ads)
        button.imageDrawable(R.drawable.badge_shape)
        (buttonLifecycleOwner as LifecycleOwnerImpl).addLifecycleListener(button)


        // Registered as an observer of the connectivity SDK as well as of the lifecycle owner.
        MochaSdk.getConnectivitySdk()
            .addObserver(button)
        return button
    }

}
