// View binding of layout/mocha_search_widget (the search widget above the keyboard, a <merge> into
// MochaSearchWidget), as view binding generates it.
package ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualeren.sdk.R;
import com.qualeren.sdk.search.MochaPrivateSearchWidget;

import views.SectionViews;

/**
 * Holds the root and eleven views of the search widget layout. The constructor is private, so
 * instances come only from bind or from inflate, which calls bind.
 */
public final class SearchWidgetBinding implements ViewBinding {
    public final View rootView;

    public final FrameLayout topContainer;

    public final FrameLayout bottomContainer;

    public final ImageView iconView;

    public final TextView titleView;

    public final RecyclerView resultsList;

    public final TextView hintView;

    public final MochaPrivateSearchWidget searchWidget;

    public final LinearLayout mainContent;

    public final RecyclerView quickLinks;

    /**
     * Holds the result of SectionViews.bind on the recents_section child, not the raw child view.
     */
    public final SectionViews recentsSection;

    public final ImageView mochaSettingsCogwheel;

    /**
     * The parameters follow the alphabetical order of the ID names, not the field order. Several
     * pairs share a type: two FrameLayouts, two TextViews, two ImageViews and two RecyclerViews. A
     * swapped argument at the call in bind would still compile but store the wrong view.
     */
    private SearchWidgetBinding(View rootView, FrameLayout bottomContainer, TextView hintView,
            ImageView iconView, LinearLayout mainContent, ImageView mochaSettingsCogwheel,
            RecyclerView quickLinks, SectionViews recentsSection, RecyclerView resultsList,
            MochaPrivateSearchWidget searchWidget, TextView titleView, FrameLayout topContainer) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.hintView = hintView;
        this.iconView = iconView;
        this.mainContent = mainContent;
        this.mochaSettingsCogwheel = mochaSettingsCogwheel;
        this.quickLinks = quickLinks;
        this.recentsSection = recentsSection;
        this.resultsList = resultsList;
        this.searchWidget = searchWidget;
        this.titleView = titleView;
        this.topContainer = topContainer;
    }

    /**
     * Returns whatever view bind was given. After inflate, that is the parent the widget was
     * merged into.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /** A merge layout: its views go straight into the parent. */
    public static SearchWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked explicitly because the layout's views are placed straight into the parent, so
        // there is nothing to inflate into without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches to a non-null root, so the widget's
        // views become children of parent. bind is then run on parent.
        inflater.inflate(R.layout.mocha_search_widget, parent);
        return bind(parent);
    }

    /**
     * Each child is looked up only if the previous one was found. id is reassigned before every
     * lookup so the throw at the end names the failing ID.
     */
    public static SearchWidgetBinding bind(View rootView) {
        int id = R.id.bottom_container;
        FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
        if (bottomContainer != null) {
            id = R.id.hint_view;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView != null) {
                id = R.id.icon_view;
                ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = R.id.main_content;
                    LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
                    if (mainContent != null) {
                        id = R.id.mocha_settings_cogwheel;
                        ImageView mochaSettingsCogwheel = ViewBindings.findChildViewById(rootView, id);
                        if (mochaSettingsCogwheel != null) {
                            id = R.id.quick_links;
                            RecyclerView quickLinks = ViewBindings.findChildViewById(rootView, id);
                            if (quickLinks != null) {
                                id = R.id.recents_section;
                                // Found as a plain View and then wrapped by SectionViews.bind
                                // before the remaining lookups run.
                                View recentsSection = ViewBindings.findChildViewById(rootView, id);
                                if (recentsSection != null) {
                                    SectionViews recentsSectionBinding = SectionViews.bind(recentsSection);
                                    id = R.id.results_list;
                                    RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
                                    if (resultsList != null) {
                                        id = R.id.search_widget;
                                        MochaPrivateSearchWidget searchWidget = ViewBindings.findChildViewById(rootView, id);
                                        if (searchWidget != null) {
                                            id = R.id.title_view;
                                            TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                            if (titleView != null) {
                                                id = R.id.top_container;
                                                FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
                                                if (topContainer != null) {
                                                    return new SearchWidgetBinding(rootView, bottomContainer, hintView,
                                                            iconView, mainContent, mochaSettingsCogwheel, quickLinks,
                                                            recentsSectionBinding, resultsList, searchWidget, titleView,
                                                            topContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, with id still holding that lookup's ID. For
        // example, if hint_view is absent, id is R.id.hint_view and icon_view and the later IDs
        // are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
