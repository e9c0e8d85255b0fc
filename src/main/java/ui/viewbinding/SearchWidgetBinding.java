package ui.viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.sdk.search.MochaPrivateSearchWidget;
import com.qualeren.sdk.search.internal.CustomRecyclerView;

import search.SearchWidgetDelegate;

public final class SearchWidgetBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout topContainer;

    public final FrameLayout bottomContainer;

    public final ImageView iconView;

    public final TextView titleView;

    public final RecyclerView resultsList;

    public final CustomRecyclerView customResultsList;

    public final TextView hintView;

    public final MochaPrivateSearchWidget searchWidget;

    public final SearchWidgetDelegate searchWidgetDelegate;

    /**
     * Arguments are positional, and several share a type: two FrameLayouts, two TextViews and
     * ImageViews. Swapping any of them compiles but binds the wrong view, and nothing is checked
     * for null.
     */
    public SearchWidgetBinding(ConstraintLayout rootView, FrameLayout topContainer, FrameLayout bottomContainer, ImageView iconView, TextView titleView, RecyclerView resultsList, CustomRecyclerView customResultsList, TextView hintView, ImageView view, MochaPrivateSearchWidget searchWidget, SearchWidgetDelegate searchWidgetDelegate) {
        this.rootView = rootView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.resultsList = resultsList;
        this.customResultsList = customResultsList;
        this.hintView = hintView;
        this.searchWidget = searchWidget;
        this.searchWidgetDelegate = searchWidgetDelegate;
    }
}
