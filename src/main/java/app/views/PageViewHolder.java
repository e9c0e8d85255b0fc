/*
 * Holds direct references to the views of the home screen layout so callers do not repeat lookups.
 * A caller either inflates and binds in one step or binds an already inflated root. Binding
 * succeeds only when all fourteen ids are found under the root, and the root itself must be a
 * ScrollView. The private constructor stores every view; the public constructors set title alone.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.calsara.keyboard.R;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

/**
 * The home screen's view binding (layout fragment_home), written as a generated one: {@link #inflate}
 * finds each view by id. The two older constructors keep just one text view out of the views passed in.
 */
public final class PageViewHolder {
    /**
     * The only final field, and the only field that every constructor sets.
     */
    public final TextView title;
    /**
     * Set only by the private constructor. This field and every field below it stay null in
     * objects built by the two public constructors.
     */
    public ScrollView root;
    public ViewPager2 viewPager;
    public PageIndicatorView pageIndicatorView;
    public TextView topDynamicSticker;
    public TextView containerChristmasPack;
    public RecyclerView topSectionList;
    public View vwSetupKeyboard;
    public TextView tvKeyboardSettings;
    public ImageView ivKeyboardSettings;
    public RecyclerView bottomSectionList;
    public TextView sendInvitesTextView;
    public TextView tvShareApp;
    public TextView tvAppVersion;
    public TextView tvUserId;

    /**
     * Receives views that bind has already found, in lookup order; it performs no checks of its
     * own.
     */
    private PageViewHolder(ScrollView root, TextView title, ViewPager2 viewPager, PageIndicatorView pageIndicatorView,
            TextView topDynamicSticker, TextView containerChristmasPack, RecyclerView topSectionList, View vwSetupKeyboard,
            TextView tvKeyboardSettings, ImageView ivKeyboardSettings, RecyclerView bottomSectionList,
            TextView sendInvitesTextView, TextView tvShareApp, TextView tvAppVersion, TextView tvUserId) {
        this.root = root;
        this.title = title;
        this.viewPager = viewPager;
        this.pageIndicatorView = pageIndicatorView;
        this.topDynamicSticker = topDynamicSticker;
        this.containerChristmasPack = containerChristmasPack;
        this.topSectionList = topSectionList;
        this.vwSetupKeyboard = vwSetupKeyboard;
        this.tvKeyboardSettings = tvKeyboardSettings;
        this.ivKeyboardSettings = ivKeyboardSettings;
        this.bottomSectionList = bottomSectionList;
        this.sendInvitesTextView = sendInvitesTextView;
        this.tvShareApp = tvShareApp;
        this.tvAppVersion = tvAppVersion;
        this.tvUserId = tvUserId;
    }

    /**
     * Null for objects made by the public constructors.
     */
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static PageViewHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false and added by hand afterwards. The returned view
        // is then the layout root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static PageViewHolder bind(View root) {
        // id always holds the id being looked up, so after the nested checks the code knows which
        // lookup failed. The order of checks decides which id is reported when several are absent.
        // For example, if viewPager is found but pageIndicatorView is not, id is
        // R.id.pageIndicatorView when the nest is left.
        int id = R.id.title;
        TextView title = root.findViewById(id);
        if (title != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = root.findViewById(id);
            if (viewPager != null) {
                id = R.id.pageIndicatorView;
                PageIndicatorView pageIndicatorView = root.findViewById(id);
                if (pageIndicatorView != null) {
                    id = R.id.topDynamicSticker;
                    TextView topDynamicSticker = root.findViewById(id);
                    if (topDynamicSticker != null) {
                        id = R.id.containerChristmasPack;
                        TextView containerChristmasPack = root.findViewById(id);
                        if (containerChristmasPack != null) {
                            id = R.id.topSectionList;
                            RecyclerView topSectionList = root.findViewById(id);
                            if (topSectionList != null) {
                                id = R.id.vwSetupKeyboard;
                                View vwSetupKeyboard = root.findViewById(id);
                                if (vwSetupKeyboard != null) {
                                    id = R.id.tvKeyboardSettings;
                                    TextView tvKeyboardSettings = root.findViewById(id);
                                    if (tvKeyboardSettings != null) {
                                        id = R.id.ivKeyboardSettings;
                                        ImageView ivKeyboardSettings = root.findViewById(id);
                                        if (ivKeyboardSettings != null) {
                                            id = R.id.bottomSectionList;
                                            RecyclerView bottomSectionList = root.findViewById(id);
                                            if (bottomSectionList != null) {
                                                id = R.id.sendInvitesTextView;
                                                TextView sendInvitesTextView = root.findViewById(id);
                                                if (sendInvitesTextView != null) {
                                                    id = R.id.tvShareApp;
                                                    TextView tvShareApp = root.findViewById(id);
                                                    if (tvShareApp != null) {
                                                        id = R.id.tvAppVersion;
                                                        TextView tvAppVersion = root.findViewById(id);
                                                        if (tvAppVersion != null) {
                                                            id = R.id.tvUserId;
                                                            TextView tvUserId = root.findViewById(id);
                                                            if (tvUserId != null) {
                                                                // The cast expects the layout's root to be a
                                                                // ScrollView; any other root type throws
                                                                // ClassCastException here even when all ids are
                                                                // found.
                                                                return new PageViewHolder((ScrollView) root, title, viewPager,
                                                                        pageIndicatorView, topDynamicSticker, containerChristmasPack,
                                                                        topSectionList, vwSetupKeyboard, tvKeyboardSettings,
                                                                        ivKeyboardSettings, bottomSectionList, sendInvitesTextView,
                                                                        tvShareApp, tvAppVersion, tvUserId);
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
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form, such as a name ending in id/tvUserId, so the message says
        // which view is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The second argument is ignored, and only title is kept.
     */
    public PageViewHolder(TextView textView, TextView textView2) {
        this.title = textView;
    }

    /**
     * Only the thirteenth text view, textView13, becomes title; every other argument is ignored.
     */
    public PageViewHolder(ScrollView scrollView, ViewPager2 viewPager2, PageIndicatorView pageIndicatorView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, RecyclerView recyclerView2, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13) {
        this.title = textView13;
    }
}
