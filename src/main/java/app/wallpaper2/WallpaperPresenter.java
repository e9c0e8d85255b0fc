/*
 * Presenter that fills a wallpaper preview fragment and sets the state of its set-wallpaper
 * button. showWallpaper loads wallpaperUrl into the preview image, removes the full-screen error
 * view, and enables the button only when WallpaperManager allows setting a wallpaper on this
 * device. fragment and wallpaperUrl are assigned from outside, and wallpaperUrl must be set before
 * showWallpaper runs whenever a fragment is attached.
 */
package app.wallpaper2;

import app.core.SchedulerProvider;

import app.network.NetworkObserver;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.stickers.ui.FullScreenErrorPresenter;
import app.errorhandling.ErrorPresenter;

import com.qualeren.keyboard.utils.PlaceholderImageView;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import widgets.ButtonBackgrounds;

import images.Placeholders;

import androidx.core.graphics.ColorUtils;

public final class WallpaperPresenter {
    public Disposable disposable;
    public WallpaperPreviewFragment fragment;
    public final ErrorPresenter errorPresenter;
    public final NetworkObserver networkObserver;
    public final SchedulerProvider schedulers;
    public String wallpaperUrl;
    /**
     * Obtained once from the constructor's context and queried on every showWallpaper call.
     */
    public final WallpaperManager wallpaperManager;

    public WallpaperPresenter(Context context, NetworkObserver networkObserver, ErrorPresenter errorPresenter, SchedulerProvider schedulers) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
        Intrinsics.checkNotNullParameter(errorPresenter, "errorPresenter");
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        this.networkObserver = networkObserver;
        this.errorPresenter = errorPresenter;
        this.schedulers = schedulers;
        this.wallpaperManager = WallpaperManager.getInstance(context);
    }

    /**
     * Both parts do nothing while fragment is null. The button branch returns early when it is
     * enabled, so only one background and text color pair is applied.
     */
    public final void showWallpaper() {
        WallpaperPreviewFragment wallpaperFragment = this.fragment;
        boolean enabled = false;
        if (wallpaperFragment != null) {
            String str = this.wallpaperUrl;
            // A null wallpaperUrl with an attached fragment throws
            // UninitializedPropertyAccessException instead of loading.
            if (str != null) {
                WallpaperPreviewBinding platformInfoBuilder = wallpaperFragment.binding;
                if (platformInfoBuilder != null) {
                    ((ConstraintLayout) platformInfoBuilder.root).setVisibility(0);
                    PlaceholderImageView placeholderImageView = (PlaceholderImageView) platformInfoBuilder.wallpaperImage;
                    Context requireContext = wallpaperFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    placeholderImageView.loadUrl(Placeholders.create(requireContext), str, ImageView.ScaleType.CENTER);
                }
                // The error presenter is detached even when binding is null, and its absence
                // throws in the same way as a missing URL.
                FullScreenErrorPresenter delegatingHandler = wallpaperFragment.fullScreenErrorPresenter;
                if (delegatingHandler != null) {
                    delegatingHandler.detachFromParent();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fullScreenErrorPresenter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("wallpaperUrl");
                throw null;
            }
        }
        WallpaperPreviewFragment wallpaperFragment2 = this.fragment;
        if (wallpaperFragment2 != null) {
            int i2 = Build.VERSION.SDK_INT;
            WallpaperManager wallpaperManager = this.wallpaperManager;
            // From API 24 the button needs both isSetWallpaperAllowed and isWallpaperSupported;
            // below that only support is checked.
            if (i2 >= 24) {
                if (wallpaperManager.isSetWallpaperAllowed() && wallpaperManager.isWallpaperSupported()) {
                    enabled = true;
                }
            } else {
                enabled = wallpaperManager.isWallpaperSupported();
            }
            WallpaperPreviewBinding platformInfoBuilder2 = wallpaperFragment2.binding;
            // A null binding leaves the button untouched, even though enabled was computed.
            if (platformInfoBuilder2 != null) {
                TextView button = (TextView) platformInfoBuilder2.setWallpaperButton;
                button.setEnabled(enabled);
                if (enabled) {
                    Context context = button.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    button.setBackground(ButtonBackgrounds.enabledBackground(context));
                    Context context2 = button.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    button.setTextColor(context2.getColor(2131100388));
                    return;
                }
                Context context3 = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                button.setBackground(ButtonBackgrounds.disabledBackground(context3));
                Context context4 = button.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                int color = context4.getColor(2131100385);
                // The disabled text keeps 70% of the color's own alpha. Example: alpha 255 gives
                // (int)(255 * 70 * 0.01f) = 178.
                button.setTextColor(ColorUtils.setAlphaComponent(color, (int) (Color.alpha(color) * 70 * 0.01f)));
            }
        }
    }
}
