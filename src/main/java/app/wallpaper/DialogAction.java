/*
 * Rx Action with three behaviours, chosen by kind and applied to target. Kind 0 dismisses the
 * presenter's wallpaper dialog. Kind 1 switches the dialog to its success state and schedules kind
 * 0 to run three seconds later. Any other kind reloads results on a SearchPresenter. Since
 * applyWallpaper subscribes kind 1 as its success handler, the dialog goes through loading, then
 * success, then closes itself.
 */
package app.wallpaper;

import androidx.fragment.app.DialogFragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsara.keyboard.R;

import app.keyboard.suggest.SearchPresenter;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DialogAction implements Action {
    public final int kind;
    public final Object target;

    public DialogAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogFragment wallpaperSetDialogFragment = ((WallpaperPresenter) obj).view;
                // The dialog may already be gone; a null view turns the dismissal into a no-op.
                if (wallpaperSetDialogFragment != null) {
                    wallpaperSetDialogFragment.dismiss();
                    return;
                }
                return;
            case 1:
                WallpaperPresenter wallpaperPresenter = (WallpaperPresenter) obj;
                WallpaperSetDialogFragment wallpaperSetDialogFragment2 = wallpaperPresenter.view;
                if (wallpaperSetDialogFragment2 != null) {
                    WallpaperDialogBinding binding = wallpaperSetDialogFragment2.binding;
                    // 8 is View.GONE and 0 is View.VISIBLE: the list and spinner hide while the
                    // title and success icon show. A null view or binding skips only this UI
                    // change, and the dismissal is still scheduled.
                    if (binding != null) {
                        ((LinearLayout) binding.wallpapersList).setVisibility(8);
                        ((TextView) binding.title).setText(R.string.wallpaper_choose_success_msg);
                        ((ProgressBar) binding.spinner).setVisibility(8);
                        ((ImageView) binding.successIcon).setVisibility(0);
                    }
                }
                // Close the dialog a few seconds after the success message is shown
                Disposable subscribe = Completable.timer(3, TimeUnit.SECONDS).subscribe(new DialogAction(wallpaperPresenter, 0));
                // The timer goes into the presenter's disposables, so clearing them cancels a
                // pending dismissal.
                CompositeDisposable compositeDisposable = wallpaperPresenter.compositeDisposable;
                if (compositeDisposable != null) {
                    compositeDisposable.add(subscribe);
                    return;
                } else {
                    // compositeDisposable must be assigned before a success is delivered;
                    // otherwise this branch throws.
                    Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
                    throw null;
                }
            default:
                ((SearchPresenter) obj).loadSearchResults();
                return;
        }
    }
}
