/*
 * A GIF toolbar panel built on the shared vibes button, with its screen name fixed to "gifs". It
 * registers a SyncStatusObserver with the keyboard lifecycle, and that observer reads this panel's
 * mainScope and themesLoader fields when the lifecycle starts and stops.
 */
package app.gifs;

import Kc.y_2;

import vibes.ui.VibesButtonBase;

import app.datadog.DatadogFactory;

import app.di3.ItemSources;

import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Navigator;

public final class GifsPanel extends VibesButtonBase {
    public final y_2 mainScope;
    public final com.qualeren.sdk.internal.repository.keyboardthemes.CaseDispatchLambda themesLoader;

    public GifsPanel(
            Editor editor, 
            LifecycleOwner lifecycleOwner, 
            GifListAdapter vibesCapabilityResolver, 
            DatadogFactory presenter, 
            Navigator navigator, 
            ItemSources mochaSyncStatusContext, 
            y_2 mainScope) {
        super(editor, vibesCapabilityResolver, presenter, navigator, lifecycleOwner);
        this.mainScope = mainScope;
        this.themesLoader = new com.qualeren.sdk.internal.repository.keyboardthemes.CaseDispatchLambda(this, 13);
        setScrollOffset(2131231180);
        setBadgeCount(2131952093);
        this.screenName = "gifs";
        // The observer reaches back into this panel for mainScope and themesLoader, so both are
        // assigned above before it is created and registered.
        SyncStatusObserver observer = new SyncStatusObserver(this, mochaSyncStatusContext);
        ((LifecycleOwnerImpl) lifecycleOwner).addLifecycleListener(observer);
    }
}
