/*
 * Click listener for the three player controls that LazyViewFactory wires up. Each kind acts
 * through the owning MiviLorView's presenter, and every branch throws if that presenter has not
 * been set yet.
 */
package app.social.filters;

import app.core.LinkOpener;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FilterClickAction implements View.OnClickListener {
    public final int kind;
    public final MiviLorView owner;

    public FilterClickAction(MiviLorView miviLorView, int i) {
        this.kind = i;
        this.owner = miviLorView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 clears the selected video and the overlay flag, then returns the items
                // view to its list layout through setMode, with the filter row only if showFilters
                // is set; with no itemsView nothing else happens.
                MiviLorPresenter miviLorPresenter = this.owner.presenter;
                if (miviLorPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                miviLorPresenter.selection = null;
                miviLorPresenter.overlayShown = false;
                MiviLorView miviLorView = miviLorPresenter.itemsView;
                if (miviLorView != null) {
                    miviLorView.setMode(miviLorPresenter.showFilters);
                    return;
                }
                return;
            case 1:
                MiviLorPresenter miviLorPresenter2 = this.owner.presenter;
                if (miviLorPresenter2 != null) {
                    miviLorPresenter2.showInfoItemView();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
            default:
                MiviLorPresenter miviLorPresenter3 = this.owner.presenter;
                if (miviLorPresenter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                // Any kind above 1 opens the selected video's url, and the click is ignored when
                // there is no selection or no url.
                VideoInfo videoInfo = miviLorPresenter3.selection;
                if (videoInfo != null) {
                    String str = videoInfo.url;
                    if (str != null) {
                        miviLorPresenter3.linkNavigator.openLink(str, false, true, true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
