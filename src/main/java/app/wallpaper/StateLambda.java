/*
 * One-argument callback used by applyWallpaper's stream. Kind 0 runs on subscribe and puts the
 * dialog into its loading state. Any other kind receives the failure, passes it to the error
 * presenter, and dismisses the dialog.
 */
package app.wallpaper;

import com.calsara.keyboard.R;

import app.errorhandling.ErrorPresenter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StateLambda extends Lambda implements Function1 {
    public final int kind;
    public final WallpaperPresenter presenter;

    public StateLambda(WallpaperPresenter wallpaperPresenter, int i) {
        super(1);
        this.kind = i;
        this.presenter = wallpaperPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        WallpaperPresenter wallpaperPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                Disposable it = (Disposable) obj;
                WallpaperSetDialogFragment wallpaperSetDialogFragment = wallpaperPresenter.view;
                if (wallpaperSetDialogFragment != null) {
                    WallpaperDialogBinding binding = wallpaperSetDialogFragment.binding;
                    // 0 is View.VISIBLE and 8 is View.GONE: the parent layout and spinner show,
                    // and the list and success icon hide, under the loading title. A missing view
                    // or binding skips this without error.
                    if (binding != null) {
                        ((ConstraintLayout) binding.parentLayout).setVisibility(0);
                        ((LinearLayout) binding.wallpapersList).setVisibility(8);
                        ((TextView) binding.title).setText(R.string.wallpaper_choose_loading_msg);
                        ((ProgressBar) binding.spinner).setVisibility(0);
                        ((ImageView) binding.successIcon).setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable throwable = (Throwable) obj;
                ErrorPresenter errorPresenter = wallpaperPresenter.errorHandler;
                // throwable must be non-null here, or this check throws before the error presenter
                // runs.
                Intrinsics.checkNotNull(throwable);
                // The error is shown first. A null view then skips only the dismissal.
                errorPresenter.showError(throwable);
                WallpaperSetDialogFragment wallpaperSetDialogFragment2 = wallpaperPresenter.view;
                if (wallpaperSetDialogFragment2 != null) {
                    wallpaperSetDialogFragment2.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
