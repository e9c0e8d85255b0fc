// View binding of res/layout/browser_popup.xml (the in-keyboard browser popup), written like a generated one.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbedor.browser.R;
import com.jalbedor.browser.presentation.screen.BrowserWebView;
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView;

import ui.viewbinding.BrowserToolbarBinding;

/**
 * Holds the popup's child views, each found once by bind; the root ExpandableBrowserView is
 * exposed under four field names and the toolbar binding under two, all pointing to the same
 * objects.
 */
public final class BrowserPopupBinding implements ViewBinding {
    public final ExpandableBrowserView rootView;
    /** The root again, under the names the panel's users read it by. */
    public final ExpandableBrowserView browserView;
    public final ExpandableBrowserView expandableBrowserView;
    public final ExpandableBrowserView expandableView;
    public final View backgroundView;
    public final ConstraintLayout constraintLayout;
    public final BrowserToolbarBinding toolbar;
    public final BrowserToolbarBinding toolbarBinding;
    public final BrowserWebView webView;
    public final Group group;

    private BrowserPopupBinding(ExpandableBrowserView rootView, View backgroundView, ConstraintLayout constraintLayout,
            BrowserToolbarBinding toolbar, BrowserWebView webView, Group group) {
        this.rootView = rootView;
        this.browserView = rootView;
        this.expandableBrowserView = rootView;
        this.expandableView = rootView;
        this.backgroundView = backgroundView;
        this.constraintLayout = constraintLayout;
        this.toolbar = toolbar;
        this.toolbarBinding = toolbar;
        this.webView = webView;
        this.group = group;
    }

    @Override
    public ExpandableBrowserView getRoot() {
        // Returns the same object as browserView, expandableBrowserView and expandableView.
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent and never attaches.
     */
    public static BrowserPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false and added afterwards only when asked;
     * parent must then be non-null, or addView throws a NullPointerException.
     */
    public static BrowserPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the five required children in a fixed order, with id always holding the ID being
     * checked so the exception names the first absent one; view itself must be an
     * ExpandableBrowserView, or the cast in the constructor call throws ClassCastException.
     */
    public static BrowserPopupBinding bind(View view) {
        int id = R.id.browserBackground;
        View backgroundView = ViewBindings.findChildViewById(view, id);
        if (backgroundView != null) {
            id = R.id.toolbarFragmentContainer;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.browserToolbar;
                View toolbarView = ViewBindings.findChildViewById(view, id);
                if (toolbarView != null) {
                    // The toolbar's own binding is built from the found view and can throw on its
                    // own missing children.
                    BrowserToolbarBinding toolbar = BrowserToolbarBinding.bind(toolbarView);
                    id = R.id.browserWebView;
                    BrowserWebView webView = ViewBindings.findChildViewById(view, id);
                    if (webView != null) {
                        id = R.id.browserContentGroup;
                        Group group = ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            return new BrowserPopupBinding((ExpandableBrowserView) view, backgroundView, constraintLayout,
                                    toolbar, webView, group);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
