/*
 * Screen presenter for the sticker panel that fixes the vibe type to STICKER for loading vibes,
 * fetching creatives and reporting its screen type. The constructor null-checks its arguments and
 * then builds the view parameters once: a tinted drawable, fixed integers and a computed size, all
 * returned from getState. onAttach and onDetach switch a key highlight on the editor around the
 * base class's attach and detach. onViewBound sets up the search panel's content preview when a
 * view is bound.
 */
package app.vibes.stickers;

import app.analytics.Analytics;
import app.core.NotificationMapper;
import app.core.SchedulerProvider;
import app.errorhandling.ErrorPresenter;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import app.keyboard.suggest.SearchPanelView;
import app.keyboard.suggest.StatusKind;
import app.browser.toolbar.InputFieldRegistry;
import app.keyboard.style.KeyboardStyles;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import vibes.ui.VibesButtonBase;

import vibes.data.VibesRepository;
import vibes.ui.VibeDownloader;
import vibes.ui.VibeInserter;
import vibes.ui.VibeViewTypeParams;
import vibes.ui.VibesScreenPresenterBase;

import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class StickersVibeButtonPresenter extends VibesScreenPresenterBase {
    public final Vibe.Type vibeType;
    public final VibesRepository vibesRepo;
    public final VibeViewTypeParams viewTypeParams;

    public StickersVibeButtonPresenter(kotlinx.coroutines.CoroutineDispatcher mainDispatcher, Context context, Editor editor, LifecycleOwner lifecycleOwner, SchedulerProvider schedulerProvider, Navigator navigator, ErrorPresenter errorPresenter, ViewsHandler viewsHandler, VibesButtonBase stickersPresenter, KeyboardStyles styles, VibesRepository vibesRepo, StickerMimeFilter stickerMimeFilter, VibeInserter vibeInserter, javax.inject.Provider provider, Analytics analytics, InputFieldRegistry inputFieldRegistry, NimbusFullscreenAdvert nimbusFullscreenAdvert) {
        super(mainDispatcher, context, editor, lifecycleOwner, schedulerProvider, navigator, errorPresenter, viewsHandler, stickersPresenter, styles, stickerMimeFilter, vibeInserter, provider, analytics, inputFieldRegistry, nimbusFullscreenAdvert);
        // The base constructor has already received these arguments, so a null is rejected only
        // after super has run.
        Intrinsics.checkNotNullParameter(mainDispatcher, "mainDispatcher");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulers");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(stickersPresenter, "vibesButton");
        Intrinsics.checkNotNullParameter(styles, "styles");
        Intrinsics.checkNotNullParameter(vibesRepo, "vibesRepo");
        Intrinsics.checkNotNullParameter(stickerMimeFilter, "vibesCapabilityResolver");
        Intrinsics.checkNotNullParameter(vibeInserter, "sendVibe");
        Intrinsics.checkNotNullParameter(provider, "viewProvider");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(inputFieldRegistry, "browserPopupLifecycleOwner");
        Intrinsics.checkNotNullParameter(nimbusFullscreenAdvert, "nimbusFullscreenAdvert");
        this.vibesRepo = vibesRepo;
        // fetchCreatives, getScreenType and loadVibesObservable all read this one field, so they
        // always agree on the type.
        this.vibeType = Vibe.Type.STICKER;
        Context context2 = styles.context;
        KeyboardStyles.Palette palette = styles.getTheme();
        int color = palette.getTextColor();
        // Icon tint: the palette color at half of its own alpha
        int alpha = Color.alpha(color);
        // Worked example: alpha 255 gives 255 × 50 × 0.01 = 127.5, which is truncated to 127;
        // alpha 1 gives 0.
        int modulatedAlpha = (int) (alpha * 50 * 0.01F);
        int tintColor = ColorUtils.setAlphaComponent(color, modulatedAlpha);
        Intrinsics.checkNotNullParameter(context2, "context");
        Drawable drawable = ContextCompat.getDrawable(context2, 2131231169);
        // getDrawable may return null, and this check throws before setTint is reached.
        Intrinsics.checkNotNull(drawable);
        // tintColor is 0 only when the color's RGB is black and the halved alpha truncates to 0,
        // for example palette color 0. In that case the drawable keeps its own colors.
        if (tintColor != 0) {
            drawable.setTint(tintColor);
        }
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165834);
        // Total size is one dimension plus twice another; for example 40 px plus 2 × 8 px gives 56
        // px.
        int totalSize = context.getResources().getDimensionPixelSize(2131165833) * 2 + dimensionPixelSize;
        this.viewTypeParams = new VibeViewTypeParams(drawable, false, 2131952102, 2131427422, totalSize);
    }

    @Override
    public final Object fetchCreatives(kotlin.coroutines.Continuation continuation) {
        // Delegates to the SDK's vibes loader as a suspend call and passes the continuation
        // straight through.
        return MochaSdk.Vibes().loadVibes(this.vibeType, continuation);
    }

    @Override
    public final Vibe.Type getScreenType() {
        return this.vibeType;
    }

    @Override
    public final Observable loadVibesObservable() {
        VibesRepository repository = this.vibesRepo;
        Vibe.Type vibeType = this.vibeType;
        // Uses the same repository update-and-fetch stream as StickerPacksObserver, but maps each
        // emission with NotificationMapper(3) here.
        return ((VibeDownloader) repository).checkForUpdateAndGetVibesObservable(vibeType).map(new NotificationMapper(3));
    }

    @Override
    public final void onDetach() {
        ((InputConnectionEditor) this.editor).setKeyHighlight(-11, true);
        // The highlight is set before super.onDetach, while onAttach clears it after
        // super.onAttach, so the key state changes outside the base class's own attach and detach
        // work.
        super.onDetach();
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        ((InputConnectionEditor) this.editor).setKeyHighlight(-11, false);
    }

    @Override
    public final Object getState() {
        // Returns the object built once in the constructor, so palette changes after construction
        // do not change the tint.
        return this.viewTypeParams;
    }

    @Override
    public final void onViewBound() {
        SearchPanelView searchView2 = this.view;
        // No preview setup happens when no view is bound.
        if (searchView2 != null) {
            searchView2.setupContentPreview(StatusKind.THIRD_KIND);
        }
    }
}
