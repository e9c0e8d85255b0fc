/*
 * Keyboard toolbar button for the social hub. The constructor starts a SyncSession tied to this
 * button, picks the title from the filter types and registers the session's callback with the
 * lifecycle owner. onAction gives the button's dependencies to the presenter, pushes its screen,
 * and marks the content as viewed, which clears the notification count.
 */
package app.social.filters;

import app.keyboard.core.ButtonBase;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.sync.SyncSession;
import app.keyboard.core.ImeLifecycleListener;
import platforms.SocialItemType;
import dagger.Lazy;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;

import android.content.Context;

import java.util.Locale;
import java.util.Set;

public final class MiviLorButton extends ButtonBase {
    public final Lazy tokenProvider;
    public final Navigator viewedTracker;
    public final ModelDependencyProvider database;
    public final Set filterTypes;
    public final InfoItemData settings;
    public final SyncSession contentRequest;

    public MiviLorButton(Context context, LifecycleOwner lifecycleOwner, Lazy provider, Navigator navigator, ModelDependencyProvider modelDependencyProvider, String str, Set set, InfoItemData infoItemData) {
        this.tokenProvider = provider;
        this.viewedTracker = navigator;
        this.database = modelDependencyProvider;
        this.filterTypes = set;
        this.settings = infoItemData;
        this.contentRequest = new SyncSession(context, lifecycleOwner, this, str, modelDependencyProvider);
        setScrollOffset(2131231117);
        setBadgeCount(2131951995);
        String lowerCase = "social_hub";
        // The title is "social_hub" unless the set holds exactly one type; that type's lowercased
        // enum name is used instead, and Locale.ROOT keeps the result the same whatever the device
        // locale.
        if (set.size() == 1) {
            lowerCase = ((SocialItemType) kotlin.collections.CollectionsKt.first((Iterable) set)).name().toLowerCase(Locale.ROOT);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        }
        this.title = lowerCase;
        this.contentRequest.trackEvent("start");
        ImeLifecycleListener lifecycleCallback = this.contentRequest.lifecycleCallback;
        lifecycleOwner.addLifecycleListener(lifecycleCallback);
    }

    @Override
    public final void onAction() {
        MiviLorPresenterContract miviLorPresenterContract = (MiviLorPresenterContract) this.tokenProvider.get();
        // The contract from tokenProvider is cast to MiviLorPresenter; any other implementation
        // throws ClassCastException here.
        MiviLorPresenter miviLorPresenter = (MiviLorPresenter) miviLorPresenterContract;
        miviLorPresenter.getClass();
        // These three fields are set before pushScreen so the presenter already has them when its
        // screen is pushed.
        miviLorPresenter.button = this;
        miviLorPresenter.database = this.database;
        miviLorPresenter.infoItemData = this.settings;
        this.viewedTracker.pushScreen(miviLorPresenterContract);
        SyncSession syncSession = this.contentRequest;
        syncSession.trackEvent("mark content as viewed");
        Set<String> set = syncSession.filterTypes;
        // apply writes the viewed filter set asynchronously. Then the session's view has its
        // notification count set to zero, and notifyChanged is called.
        syncSession.preferences.edit().putStringSet(syncSession.prefsKey, set).apply();
        ButtonBase buttonBase = syncSession.view;
        buttonBase.notificationCount = 0;
        buttonBase.notifyChanged();
    }
}
