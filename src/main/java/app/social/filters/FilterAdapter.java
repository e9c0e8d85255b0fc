/*
 * Drives a RecyclerView of social filter chips from a list of FilterItem objects.
 * onCreateViewHolder inflates each chip and builds its tints and backgrounds from ThemeStyles and
 * AbcBarStyles, once per holder. onBindViewHolder then only sets the icon, the click callback and
 * the selection updater for the item at that position. The colors shown depend on each view's
 * selected state. The item list is stored, not copied, so changes made to it elsewhere show up
 * here only after the adapter is notified.
 */
package app.social.filters;

import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.helpers.SdkUtils;
import filteritems.FilterItemBinding;
import stylesheets.AbcBarStyles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final AbcBarStyles abcBarStyles;
    public final ThemeStyles styles;
    /**
     * Each element is a FilterItem, and onBindViewHolder casts it as such; the size of this list
     * is what getItemCount reports.
     */
    public final ArrayList items;
    public final FilterClickCallback onFilterClick;

    public FilterAdapter(Context context, AbcBarStyles abcBarStyles, ThemeStyles themeStyles, ArrayList arrayList, FilterClickCallback callbackDispatcher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(abcBarStyles, "abcBarStyles");
        Intrinsics.checkNotNullParameter(themeStyles, "styles");
        this.context = context;
        this.abcBarStyles = abcBarStyles;
        this.styles = themeStyles;
        this.items = arrayList;
        this.onFilterClick = callbackDispatcher;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2;
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        FilterItem filterItem = (FilterItem) this.items.get(i);
        // The root's listener captures this item, so a tap reports the item bound at that time,
        // and each rebind of a recycled holder replaces the listener.
        FilterItemBinding filterItemBinding = filterViewHolder.binding;
        ((FrameLayout) filterItemBinding.root).setOnClickListener(view -> this.onFilterClick.invoke(filterItem));
        // Icon resource by filter ordinal: ordinals 0 to 7 each have their own drawable, and any
        // other ordinal throws NoWhenBranchMatchedException, so a new SocialFilter constant needs
        // a case here.
        switch (filterItem.type.ordinal()) {
            case 0:
                i2 = 2131231111;
                break;
            case 1:
                i2 = 2131231120;
                break;
            case 2:
                i2 = 2131231118;
                break;
            case 3:
                i2 = 2131231119;
                break;
            case 4:
                i2 = 2131231112;
                break;
            case 5:
                i2 = 2131231113;
                break;
            case 6:
                i2 = 2131231115;
                break;
            case 7:
                i2 = 2131231116;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        ((ImageView) filterItemBinding.icon).setImageResource(i2);
        // The updater runs once to apply the item's current state to this holder. It is then
        // stored as the item's listener, replacing the earlier one, so a later invoke of that
        // listener reaches the holder most recently bound to the item.
        FilterSelectedUpdater switchLambda = new FilterSelectedUpdater(filterViewHolder, filterItem);
        switchLambda.invoke();
        filterItem.listener = switchLambda;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
        View viewInflate = SdkUtils.getThemedLayoutInflater(this.context).inflate(2131558531, viewGroup, false);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131362208);
        // A layout without the icon child fails at once, naming the resource of the missing ID.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131362208)));
        }
        FilterItemBinding filterItemBinding = new FilterItemBinding((FrameLayout) viewInflate, imageView, (FrameLayout) viewInflate);
        ThemeStyles themeStyles = this.styles;
        themeStyles.getClass();
        Context context = themeStyles.context;
        // ColorStateList uses the color of the first state set that matches, so a selected icon
        // takes the shadow color and the second set supplies the divider color.
        int[][] iArr = {new int[]{android.R.attr.state_selected}, new int[]{-16842913}};
        int[] iArr2 = new int[2];
        iArr2[0] = themeStyles.getColors().getShadowColor();
        iArr2[1] = themeStyles.getColors().getDividerColor();
        imageView.setImageTintList(new ColorStateList(iArr, iArr2));
        // The icon background switches between two drawables by selected state: the toolbar text
        // color for the selected set and the accent color for the other set.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] iArr3 = {android.R.attr.state_selected};
        int toolbarTextColor = themeStyles.getColors().getToolbarTextColor();
        Intrinsics.checkNotNullParameter(context, "context");
        // Each drawable must exist or checkNotNull throws, and a theme color of 0 leaves the
        // drawable with its own colors instead of tinting it.
        Drawable drawable = ContextCompat.getDrawable(context, 2131231107);
        Intrinsics.checkNotNull(drawable);
        if (toolbarTextColor != 0) {
            drawable.setTint(toolbarTextColor);
        }
        stateListDrawable.addState(iArr3, drawable);
        int[] iArr4 = {-16842913};
        int accentColor = themeStyles.getColors().getAccentColor();
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable2 = ContextCompat.getDrawable(context, 2131231108);
        Intrinsics.checkNotNull(drawable2);
        if (accentColor != 0) {
            drawable2.setTint(accentColor);
        }
        stateListDrawable.addState(iArr4, drawable2);
        imageView.setBackground(stateListDrawable);
        StateListDrawable stateListDrawable2 = new StateListDrawable();
        // The row background has only a selected entry, so an unselected row matches nothing and
        // draws no background; each holder gets a new AbcBarStyles drawable.
        stateListDrawable2.addState(new int[]{android.R.attr.state_selected}, this.abcBarStyles.createDrawable());
        ((FrameLayout) filterItemBinding.root).setBackground(stateListDrawable2);
        return new FilterViewHolder(filterItemBinding);
    }
}
