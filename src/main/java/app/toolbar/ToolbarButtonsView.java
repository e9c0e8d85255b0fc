/*
 * Lays keyboard toolbar buttons out in one chained row inside a ConstraintLayout and, when the row
 * is wider than the display, moves the overflow into a nested list behind a "more" button.
 * setButtons is the entry point. It splits the list into shown and hidden buttons, builds a view
 * per shown button through createButtonView and chains them, and on an unlimited pass it measures
 * itself and calls itself again with a smaller limit. Each button's tag holds a refresh function
 * that setStyles re-runs after a theme change. updateExpandButtonState keeps the more button's
 * icon, tint and badge, and the expand holder's active flag, in step with the hidden buttons.
 * Layout needs the view to be visible, so a list set while hidden is laid out later from
 * onVisibilityChanged.
 */
package app.toolbar;



import app.sync.ToolbarStyles;


import app.ui3.NestedButtonsHolder;
import app.ui3.ButtonState;

import app.core.LogFacade;

import app.keyboard.core.ReturnButton;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.PressStyle;

import app.bindings.HintBinding;

import reporting.KeyboardAnalyticsReporter;

import analytics.KeyboardAnalytics;

import reference.ImeReference;


import app.bindings.ButtonBinding;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import com.qualeren.keyboard.framework.R;

import ime.KeyboardHost;
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Keyboard toolbar that lays its buttons out in one row; buttons that do not fit are moved
 * behind a "more" button.
 */
public final class ToolbarButtonsView extends ConstraintLayout {

    public ToolbarStyles styles;

    /**
     * Last list passed to setButtons, kept even while the toolbar is hidden so onVisibilityChanged
     * and setStyles can reach every button; it starts as an empty list shared with the two fields
     * below until setButtons replaces them.
     */
    public List<ButtonBase> allButtons = (List) CollectionsKt.emptyList();
    /**
     * Buttons moved behind the more button by the last visible setButtons pass; read by
     * getHasActiveHiddenButton and by the badge check in updateExpandButtonState.
     */
    public List<ButtonBase> hiddenButtons = allButtons;
    /**
     * Buttons given their own view in the row, sorted with ButtonOrder.RETURN_BUTTON_FIRST;
     * onButtonPressed hides each of these before running a button's action.
     */
    public List<ButtonBase> shownButtons = allButtons;
    /**
     * Switched off on detach, on every button press, and whenever the toolbar stops being visible.
     */
    public final TooltipOverlay visibilityController = new TooltipOverlay(this);
    /**
     * Invoked when the toolbar becomes visible and at the end of every updateExpandButtonState.
     */
    public final TooltipLambda refreshRunner = new TooltipLambda(this, 3);
    /**
     * Holder that receives the hidden buttons as nestedButtons and whose root function is replaced
     * with a MoreButtonBinding while a more button exists.
     */
    public NestedButtonsHolder expandButton;
    public Function0 onKeyboardButtonClick = ToolbarDefaults.VARIANT_2;
    public Function0 onExpandButtonPressed = ToolbarDefaults.VARIANT_1;
    /**
     * Set only when setButtons ends up with hidden buttons; every step of updateExpandButtonState
     * that touches it is skipped while it is null.
     */
    public ButtonView moreButton;
    /**
     * Picks which child of the logo switcher is displayed after each rebuild: child 1 when true,
     * child 0 when false.
     */
    public boolean logoFlipped;
    public ButtonState expandedButtonScreenState;
    public Function1 onAnyButtonClicked;
    public final ToolbarScreenStateListener logoStateListener = new ToolbarScreenStateListener(this);

    /**
     * Views currently in the row, in chain order, with the more button last when present; the
     * first entry is a ViewSwitcher only when a return button was laid out.
     */
    public List<View> buttonViews = (List) CollectionsKt.emptyList();

    public ToolbarButtonsView(Context context) {
        super(context);
        // Fills the parent in both directions; the row itself is built later by setButtons.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * Spreads spare display width over the row by widening each view's side padding, measuring
     * first if no measurement exists yet.
     */
    public final void adjustButtonPadding() {
        if (getMeasuredWidth() == 0) {
            measureToolbar();
        }

        // Adjust the button padding so they fill the toolbar nicely
        final int windowWidth = getResources().getDisplayMetrics().widthPixels;
        final float maxPadding = getResources().getDimension(R.dimen.button_padding_max);
        // Spare width per side of each view: a 720 px display, a 600 px row and 4 views give
        // (720-600)/4/2 = 15 px.
        final float spacePerButtonSide = ((windowWidth - getMeasuredWidth()) / (float) buttonViews.size()) / 2;

        /*This padding could be negative, in which case we should escape early*/
        if (spacePerButtonSide < 0) return;

        // When the spare space exceeds the max padding dimension, each plain button view gets the
        // fixed button_padding on both sides, replacing its padding rather than adding to it; the
        // logo switcher keeps its padding.
        if (spacePerButtonSide > maxPadding) {
            final int padding = getResources().getDimensionPixelSize(R.dimen.button_padding);
            for (final View v : buttonViews) {
                if (v instanceof ViewSwitcher) continue;
                v.setPadding(padding, v.getPaddingTop(), padding, v.getPaddingBottom());
            }
        }
        else {
            // Rounded to the nearest integer and added on top of the existing padding, so each
            // call grows the padding further.
            final int pad = (int) Math.rint(spacePerButtonSide);

            for (final View v : buttonViews) {

                int paddingLeft = v.getPaddingLeft();
                int paddingRight = v.getPaddingRight();

                v.setPadding(paddingLeft + pad, v.getPaddingTop(), paddingRight + pad, v.getPaddingBottom());
            }
        }
    }

    /**
     * Builds the tint for toolbar icons from the styles' colour scheme, with fixed colours when no
     * styles are set. ColorStateList picks the first state set that matches: an activated view
     * gets the primary colour, a disabled one the faded accent, and the empty last set catches
     * every other view with the plain accent.
     */
    private ColorStateList getButtonTint() {
        final int[][] statesArray = new int[][]{
            new int[]{android.R.attr.state_activated},
            new int[]{-android.R.attr.state_enabled},
            new int[]{}
        };

        final int activatedColor;
        if (this.styles != null) {
            activatedColor = ((ToolbarStyles) this.styles).getColorScheme().getPrimaryColor();
        }
        else {
            activatedColor = -16711936;
        }

        final int disabledColor;
        if (this.styles != null) {
            final int accentColor = ((ToolbarStyles) this.styles).getColorScheme().getAccentColor();
            // Keeps 30% of the accent's alpha: an opaque accent with alpha 255 gives 255 * 30 *
            // 0.01 = 76.5, truncated to 76.
            final int accentAlpha = (int) (Color.alpha(accentColor) * 30 * 0.01f);
            disabledColor = androidx.core.graphics.ColorUtils.setAlphaComponent(accentColor, accentAlpha);
        }
        else {
            disabledColor = -16776961;
        }

        final int basicColor;
        if (this.styles != null) {
            basicColor = ((ToolbarStyles) this.styles).getColorScheme().getAccentColor();
        }
        else {
            basicColor = -65536;
        }

        final ColorStateList colorStateList = new ColorStateList(statesArray, new int[]{activatedColor, disabledColor, basicColor});
        return colorStateList;
    }

    public final NestedButtonsHolder getExpandButton() {
        return this.expandButton;
    }

    public final ButtonState getExpandedButtonScreenState() {
        return this.expandedButtonScreenState;
    }

    /**
     * True as soon as one hidden button reports visible, false for an empty hidden list; it
     * decides the expand holder's active flag and whether the more button shows the back icon.
     */
    public final boolean getHasActiveHiddenButton() {
        boolean hasActiveHiddenButton = false;

        for (final ButtonBase it : hiddenButtons) {
            if (it.visible) {
                hasActiveHiddenButton = true;
                break;
            }
        }
        return hasActiveHiddenButton;
    }

    public final ToolbarStyles getStyles() {
        return this.styles;
    }

    /**
     * Inflates a button view without attaching it to parent and hands it the current styles, so a
     * button takes the theme set when it is created; later theme changes reach it through
     * setStyles.
     */
    public final ButtonView inflateButtonView(ViewGroup parent) {
        final Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        final ButtonView buttonView = (ButtonView) LayoutInflater.from(context).inflate(R.layout.fl_button, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonView, "getRoot(...)");
        buttonView.setStyles(this.styles);
        return buttonView;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Restores the holder's default root function so it stops driving the more button binding
        // made for this view.
        if (this.expandButton != null) {
            this.expandButton.root = ToolbarDefaults.VARIANT_0;
        }

        visibilityController.setVisible(false);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        boolean isVisible = getVisibility() == 0;

        LogFacade.logger.verbose("onVisibilityChanged isVisible=" + isVisible + " buttonViews=" + buttonViews.size() + " buttons=" + allButtons.size());

        // A list stored by setButtons while hidden left no views, so it is laid out now with no
        // limit and no extra padding, which lets setButtons measure and trim it to the display
        // width.
        if (visibility == 0) {
            if (buttonViews.isEmpty() && !allButtons.isEmpty()) {
                setButtons(allButtons, Integer.MAX_VALUE, 0);
            }
        }

        if (visibility == 0) {
            refreshRunner.invoke();
        }
        else {
            visibilityController.setVisible(false);
        }
    }

    /**
     * Measures the row with its height fixed to the toolbar_height dimension; the measured width
     * is what setButtons and adjustButtonPadding compare with the display width.
     */
    public final void measureToolbar() {
        measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.toolbar_height), 1073741824));
        LogFacade.logger.verbose("toolbar measured. width = " + getMeasuredWidth() + " px");
    }

    /**
     * Handles a tap on a toolbar button: buttons with a back button run their callback,
     * all others are reported to analytics and then run their action.
     */
    public final void onButtonPressed(ButtonBase buttonBase) {
        // Dismissed first so it does not stay over the toolbar, whatever the pressed button does
        // next.
        visibilityController.setVisible(false);

        if (!buttonBase.hasBackButton) {

            // Fancy analytics -- report before triggering the callback
            final KeyboardHost mochaIME = ImeReference.instance;

            // When the input method reference or its analytics object is missing, no analytics are
            // sent but the action still runs.
            if (mochaIME != null) {
                final KeyboardAnalytics keyboardAnalytics = mochaIME.getKeyboardAnalytics();
                if (keyboardAnalytics != null) {
                    ((KeyboardAnalyticsReporter) keyboardAnalytics).onToolbarButtonExit(buttonBase);
                }
            }

            // Hide all buttons before running the callback
            for (final ButtonBase btn : shownButtons) {
                btn.setVisible(false);
            }

            buttonBase.onAction();
        }
        else {
            // Buttons with a back button only run their own callback, without analytics and
            // without hiding the row; a null callback makes the tap do nothing.
            final Function0 fn = buttonBase.callback;

            if (fn != null) {
                fn.invoke();
            }
        }
    }

    /**
     * Builds, wires and adds the view for one button at position idx, so callers must not add it
     * again. The button's binding is run once right away and stored in its tag, which setStyles
     * later re-invokes to restyle the view.
     */
    public final View createButtonView(final int idx, final ButtonBase buttonBase) {

        final View view;

        // A return button anywhere but index 0 is rejected, since the logo switcher is looked up
        // as the first view of the row.
        if (buttonBase instanceof ReturnButton && idx != 0) {
            throw new IllegalStateException("ReturnButton (".concat(buttonBase.getClass().getSimpleName()).concat(") should occupy first position"));
        }

        if ( idx == 0 && buttonBase instanceof ReturnButton) {
            // In case this is the return button, make it switchable
            final ViewSwitcher viewSwitcher = new ViewSwitcher(getContext());
            view = viewSwitcher;
            view.setId(generateViewId());
            // The first child is the return button itself and the second a logo image with its own
            // click listener; setDisplayedChild later picks one of them from logoFlipped.
            final ButtonView buttonView1 = inflateButtonView(viewSwitcher);
            buttonView1.setOnClickListener(new ButtonClickListener(buttonBase, this, 1));
            buttonView1.setGetPressedBackgroundColor(new TooltipLambda(this, 2));
            final ButtonView buttonView11 = inflateButtonView(viewSwitcher);
            buttonView11.setImageResource(R.drawable.ic_logotype);
            buttonView11.setOnClickListener(new ButtonClickListener(this, buttonBase));
            final HintBinding hintBinding = new HintBinding(buttonView1, buttonBase, this, buttonView11);

            hintBinding.invoke();

            buttonBase.tag = hintBinding;
            buttonView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final int padding = getResources().getDimensionPixelSize(R.dimen.button_padding_vertical);
            buttonView1.setPadding(buttonView1.getPaddingLeft(), padding, buttonView1.getPaddingRight(), padding);
            // Both children wrap their width and fill the switcher's height.
            final android.widget.FrameLayout.LayoutParams params1 = new android.widget.FrameLayout.LayoutParams(-2, -1);
            viewSwitcher.addView(buttonView1, params1);
            viewSwitcher.addView(buttonView11, params1);
        }
        else {
            final ButtonView buttonView2;
            final ConstraintSet constraints1;
            buttonView2 = inflateButtonView(this);
            view = buttonView2;
            view.setId(generateViewId());
            // Zero height lets the constraints below stretch the button between the parent's
            // edges, while the width wraps the icon.
            view.setLayoutParams(new ViewGroup.LayoutParams(-2, 0));
            constraints1 = new ConstraintSet();
            constraints1.clone(this);
            constraints1.connect(view.getId(), 3, 0, 3);
            constraints1.connect(view.getId(), 4, 0, 4);
            constraints1.applyTo(this);
            // A back button shows the back drawable only when styles are set, since the drawable
            // is loaded from the styles' context; other buttons take their image from the button's
            // scrollOffset resource.
            if (buttonBase.hasBackButton) {
                final ToolbarStyles styles = buttonView2.getStyles();

                if (styles != null) {
                    final Drawable drawable = androidx.core.content.ContextCompat.getDrawable(styles.context, R.drawable.btn_back);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
                    buttonView2.setImageDrawable(drawable);
                }
            }
            else {
                buttonView2.setImageResource(buttonBase.scrollOffset);
            }

            view.setOnClickListener(new ButtonClickListener(buttonBase, this, 0));

            buttonView2.setGetPressedBackgroundColor(new TooltipLambda(this, 1));
            final ButtonBinding buttonBinding = new ButtonBinding(this, buttonBase, view);

            buttonBinding.invoke();
            buttonBase.tag = buttonBinding;
        }

        this.addView(view);

        return view;
    }

    /**
     * Returns the first row view when it is the return button's switcher, or null when the row is
     * empty or starts with a plain button.
     */
    public final ViewSwitcher getLogoSwitcher() {
        final Object last = kotlin.collections.CollectionsKt.firstOrNull(buttonViews);
        return last instanceof ViewSwitcher ? (ViewSwitcher) last : null;
    }

    public final Function1 getOnAnyButtonClicked() {
        return this.onAnyButtonClicked;
    }

    public final Function0 getOnExpandButtonPressed() {
        return this.onExpandButtonPressed;
    }

    public final Function0 getOnKeyboardButtonClick() {
        return this.onKeyboardButtonClick;
    }

    /**
     * Rebuilds the row with every button shown and no more button: removes the old views, creates
     * one per button in order, chains them, spreads the spare width and restores the displayed
     * logo child. Unlike setButtons it updates neither shownButtons nor hiddenButtons and does not
     * trim against the display width.
     */
    private void setButtonsWithoutMoreButton(List<? extends ButtonBase> buttons) {

        for (View another : this.buttonViews) {
            this.removeView(another);
        }

        ArrayList<View> result = new ArrayList<>();
        int index = 0;

        for (Object item : buttons) {
            // Guards against the index wrapping past Integer.MAX_VALUE; throwIndexOverflow throws
            // before the following throw.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            result.add(this.createButtonView(index, (ButtonBase) item));
            index += 1;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);

        int position = 0;

        for (View element : result) {
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // Each view is pinned to the parent on two edges and chained after the view before it;
            // the first view is attached to the parent's start instead.
            View previous = (View) CollectionsKt.getOrNull(result, position - 1);
            Integer previousId = previous != null ? previous.getId() : null;
            constraintSet.connect(element.getId(), 3, ConstraintSet.PARENT_ID, 3);
            constraintSet.connect(element.getId(), 4, ConstraintSet.PARENT_ID, 4);
            if (previousId != null) {
                constraintSet.connect(element.getId(), 6, previousId, 7);
            } else {
                constraintSet.connect(element.getId(), 6, ConstraintSet.PARENT_ID, 6);
            }

            ++position;
        }

        constraintSet.applyTo(this);
        this.buttonViews = CollectionsKt.toList(result);
        this.adjustButtonPadding();

        Object last = kotlin.collections.CollectionsKt.firstOrNull(this.buttonViews);

        if (!(last instanceof ViewSwitcher)) {
            return;
        }

        ((ViewSwitcher) last).setDisplayedChild(this.logoFlipped ? 1 : 0);
    }

    public final void setExpandButton(NestedButtonsHolder root) {
        this.expandButton = root;
    }

    public final void setExpandedButtonScreenState(ButtonState state) {
        this.expandedButtonScreenState = state;
    }

    public final void setOnAnyButtonClicked(Function1 listener) {
        this.onAnyButtonClicked = listener;
    }

    public final void setOnExpandButtonPressed(Function0 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onExpandButtonPressed = callback;
    }

    public final void setOnKeyboardButtonClick(Function0 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.onKeyboardButtonClick = callback;
    }

    /**
     * The styles have been updated; restyle all views.
     */
    public final void setStyles(ToolbarStyles styles) {
        this.styles = styles;

        LogFacade.logger.verbose("onThemeUpdated. styles=" + styles);

       if (this.styles != null) {
           // The styles' logo goes onto the first child of the logo switcher, if the row starts
           // with one.
           final Drawable drawable = ((ToolbarStyles) this.styles).getLogo();
           final ViewSwitcher logoSwitcher = getLogoSwitcher();
           ButtonView buttonView = null;
           View view;

           if (logoSwitcher != null) {
               final Iterator iterator = androidx.core.view.ViewGroupKt.iterator(logoSwitcher);
               view = (View) (!iterator.hasNext() ? null : iterator.next());
           }
           else {
               view = null;
           }

           if (view instanceof ButtonView) {
               buttonView = (ButtonView) view;
           }

           if (buttonView != null) {
               buttonView.setImageDrawable(drawable);
           }
       }

       // Every button's tag is invoked as a Function0: shown buttons hold their binding and hidden
       // ones a call to updateExpandButtonState; buttons without a tag are skipped.
       for (final ButtonBase btn : allButtons) {
           final Object tag = btn.tag;
           if (tag != null) {
               ((Function0) tag).invoke();
           }
       }

       updateExpandButtonState();
   }

   public final void applyButtonTint(ButtonView buttonView, boolean enabled) {
       // Passing null removes any tint and leaves the icon's own colours.
       buttonView.setImageTintList(enabled ? getButtonTint() : null);
   }

   /**
    * Splits buttons into shownButtons and hiddenButtons, builds and chains the row, and adds the
    * more button when anything is hidden. shownButtonsLimit counts row slots including the more
    * button, and additionalHorizontalPadding is added to both sides of every created view. With
    * Integer.MAX_VALUE every button is shown first; the row is then measured and, if it is wider
    * than the display, the method calls itself once with a finite limit.
    */
   public final void setButtons(List buttons, int shownButtonsLimit, int additionalHorizontalPadding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttons, "buttons");
        final int buttonCount = buttons.size();
        final ArrayList<String> buttonNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) buttons, 10));
        for (Object item : buttons) {
            buttonNames.add(((ButtonBase) item).getClass().getSimpleName());
        }
        LogFacade.logger.verbose("setButtons[" + buttonCount + "]=" + buttonNames + " shownButtonsLimit=" + shownButtonsLimit + " additionalHorizontalPadding=" + additionalHorizontalPadding);
        // The list is stored before the visibility check so that onVisibilityChanged can lay the
        // buttons out once the toolbar is shown; the old views are dropped so that it does.
        this.allButtons = buttons;
        LogFacade.logger.verbose("isVisible? " + (getVisibility() == 0) + " useMoreButton? true");
        if (getVisibility() != 0) {
            for (View view : this.buttonViews) {
                this.removeView(view);
            }
            this.buttonViews = (List) CollectionsKt.emptyList();
            return;
        }

        // Old views are removed before the new row is built, so repeated calls never stack rows.
        for (View view : this.buttonViews) {
            this.removeView(view);
        }

        final List shown;
        final List hidden;
        // With more buttons than slots, limit-1 head buttons keep their place and the rest form
        // the tail, leaving one slot for the more button.
        if (buttons.size() > shownButtonsLimit) {
            final List head = CollectionsKt.take((Iterable) buttons, shownButtonsLimit - 1);
            final Iterable tail = (Iterable) CollectionsKt.takeLast(buttons, buttons.size() - shownButtonsLimit + 1);

            // Overflowing buttons that are not default styled stay visible...
            final ArrayList promoted = new ArrayList<>();
            // Example with limit 4 and buttons R (return), B, C, D, E (not DEFAULT), F: head is R,
            // B, C and tail D, E, F; E is promoted and C, the last demotable head button, is
            // demoted, so hidden becomes D, F, C and shown holds E, R, B, sorted with
            // ButtonOrder.RETURN_BUTTON_FIRST.
            for (Object item : tail) {
                if (!((ButtonBase) item).behavior.equals(PressStyle.DEFAULT)) {
                    promoted.add(item);
                }
            }

            // ...and push as many default styled buttons (never the return button) into the overflow
            final ArrayList demotable = new ArrayList<>();
            for (Object item : head) {
                final ButtonBase button = (ButtonBase) item;
                if (!(button instanceof ReturnButton) && button.behavior.equals(PressStyle.DEFAULT)) {
                    demotable.add(item);
                }
            }

            // When fewer head buttons can be demoted than tail buttons are promoted, every
            // demotable one is taken and the row ends up with more than limit-1 buttons.
            final List demoted = CollectionsKt.takeLast(demotable, promoted.size());
            hidden = CollectionsKt.minus(CollectionsKt.plus(tail, (Iterable) demoted), (Iterable) CollectionsKt.toSet(promoted));
            final List shownUnsorted = CollectionsKt.plus((Collection) promoted, (Iterable) CollectionsKt.minus((Iterable) head, (Iterable) CollectionsKt.toSet((Iterable) demoted)));
            shown = CollectionsKt.sortedWith(shownUnsorted, ButtonOrder.RETURN_BUTTON_FIRST);
        } else {
            // At or under the limit nothing is hidden and no more button is created; an
            // Integer.MAX_VALUE limit always lands here.
            shown = CollectionsKt.sortedWith((Iterable) buttons, ButtonOrder.RETURN_BUTTON_FIRST);
            hidden = (List) CollectionsKt.emptyList();
        }

        this.shownButtons = shown;
        this.hiddenButtons = hidden;

        final int shownCount = shown.size();
        final ArrayList<String> shownNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) shown, 10));
        for (Object item : shown) {
            shownNames.add(((ButtonBase) item).getClass().getSimpleName());
        }
        LogFacade.logger.verbose("shownButtons[" + shownCount + "]=" + shownNames);

        final int hiddenCount = hidden.size();
        final ArrayList<String> hiddenNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) hidden, 10));
        for (Object item : hidden) {
            hiddenNames.add(((ButtonBase) item).getClass().getSimpleName());
        }
        LogFacade.logger.verbose("hiddenButtons[" + hiddenCount + "]=" + hiddenNames);

        // The holder receives the hidden list even when it is empty.
        if (this.expandButton != null) {
            this.expandButton.nestedButtons = hidden;
        }

        final ArrayList<View> views = new ArrayList<>();
        int index = 0;
        for (Object item : shown) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            final View view = this.createButtonView(index, (ButtonBase) item);
            view.setPadding(view.getPaddingLeft() + additionalHorizontalPadding, view.getPaddingTop(), view.getPaddingRight() + additionalHorizontalPadding, view.getPaddingBottom());
            views.add(view);
            index++;
        }

        if (!hidden.isEmpty()) {
            final View inflated = LayoutInflater.from(this.getContext()).inflate(R.layout.button_more, this, false);
            if (inflated == null) {
                throw new NullPointerException("rootView");
            }

            final ButtonView moreView = (ButtonView) inflated;
            this.moreButton = moreView;
            // The binding is run once now and kept as the holder's root, so each
            // updateExpandButtonState re-runs it.
            if (this.expandButton != null) {
                final Function0 dispatcher = new MoreButtonBinding(moreView, this);
                dispatcher.invoke();
                this.expandButton.root = dispatcher;
            }

            moreView.setId(generateViewId());
            // The listener reads onExpandButtonPressed at click time, so a callback set later
            // still takes effect.
            moreView.setOnClickListener(v -> this.onExpandButtonPressed.invoke());
            moreView.setPadding(moreView.getPaddingLeft() + additionalHorizontalPadding, moreView.getPaddingTop(), moreView.getPaddingRight() + additionalHorizontalPadding, moreView.getPaddingBottom());
            moreView.setGetPressedBackgroundColor(new TooltipLambda(this, 0));
            moreView.setStyles(this.styles);
            this.addView(moreView);
            // Appended last, so the chaining below places the more button at the end of the row.
            if (this.moreButton != null) {
                views.add(this.moreButton);
            }

            // Hidden buttons have no view of their own; their tag is replaced so that setStyles
            // refreshes the more button state instead.
            for (Object item : hidden) {
                ((ButtonBase) item).tag = (Function0) () -> { updateExpandButtonState(); return kotlin.Unit.INSTANCE; };
            }

            this.updateExpandButtonState();
        }

        ConstraintSet c = new ConstraintSet();
        c.clone(this);

        int position = 0;
        for (View view : views) {
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            // Same chaining as in setButtonsWithoutMoreButton: two edges pinned to the parent,
            // start chained after the previous view or the parent.
            View previous = (View) CollectionsKt.getOrNull(views, position - 1);
            Integer previousId = previous != null ? previous.getId() : null;
            c.connect(view.getId(), 3, ConstraintSet.PARENT_ID, 3);
            c.connect(view.getId(), 4, ConstraintSet.PARENT_ID, 4);
            if (previousId != null) {
                c.connect(view.getId(), 6, previousId, 7);
            } else {
                c.connect(view.getId(), 6, ConstraintSet.PARENT_ID, 6);
            }

            ++position;
        }

        c.applyTo(this);
        this.buttonViews = CollectionsKt.toList(views);

        // Only the unlimited pass measures; the recursive call passes a finite limit, so it skips
        // this block and the recursion stops after one level.
        if (shownButtonsLimit == Integer.MAX_VALUE) {
            measureToolbar();
            final int windowWidth = getResources().getDisplayMetrics().widthPixels;
            LogFacade.logger.verbose("windowWidth=" + windowWidth + " measuredWidth=" + getMeasuredWidth());
            if (windowWidth < getMeasuredWidth()) {
                // Too wide: keep only the buttons that fit next to the "more" button
                int horizontalOffset = getResources().getDimensionPixelSize(R.dimen.toolbar_overflow_margin_horizontal);
                int verticalOffset = getResources().getDimensionPixelSize(R.dimen.toolbar_overflow_margin_vertical);
                int moreButtonWidth;
                if (this.styles != null) {
                    final Drawable moreDrawable = androidx.core.content.ContextCompat.getDrawable(this.styles.context, 2131231064);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(moreDrawable);
                    final int iconHeight = getMeasuredHeight() - verticalOffset * 2;
                    // The more button's width is its icon scaled to the row height minus both
                    // vertical margins, plus both horizontal margins: a 120 px row, 20 px vertical
                    // and 10 px horizontal margins and a 24x24 icon give 80 px of icon and 100 px
                    // in all. Without styles it counts as zero.
                    moreButtonWidth = horizontalOffset * 2 + moreDrawable.getIntrinsicWidth() * iconHeight / moreDrawable.getIntrinsicHeight();
                } else {
                    moreButtonWidth = 0;
                }

                int fittingCount = 0;
                int usedWidth = 0;
                // fittingCount includes the view that overflows. Passed back as the limit, it
                // keeps limit-1 buttons plus the more button, so the more button takes that view's
                // slot. At the last view the limit drops by one so that at least one button is
                // hidden. Leftover width becomes extra side padding: a window of 1080 with 1000 used
                // over 5 views gives (1080-1000)/5/2 = 8 px per side.
                for (View view : this.buttonViews) {
                    fittingCount++;
                    usedWidth += view.getMeasuredWidth();
                    if (usedWidth + moreButtonWidth > windowWidth) {
                        setButtons(buttons, Math.max(1, Math.min(fittingCount, buttons.size() - 1)), (int) ((float) (windowWidth - usedWidth) / fittingCount / 2));
                        return;
                    }
                }
            }

            // Reached when every button fits, so the spare width is spread as padding instead.
            adjustButtonPadding();
        }

      // Shows the logo child chosen by logoFlipped on the newly built switcher.
      Object last = kotlin.collections.CollectionsKt.firstOrNull(this.buttonViews);

      if (!(last instanceof ViewSwitcher)) {
         return;
      }

      ((ViewSwitcher) last).setDisplayedChild(this.logoFlipped ? 1 : 0);
   }

   /**
    * Asks the logo switcher for child 1 when showSecond is true, else child 0. A missing switcher
    * or child leaves everything as is, since getChildAt returns null for an index out of range,
    * which is turned into an exception and caught. When the requested child is not already
    * current, logoFlipped is set to the opposite of showSecond and logoStateListener is told.
    */
   public final void switchLogo(boolean showSecond) {
        ViewSwitcher logoSwitcher = this.getLogoSwitcher();
        if (logoSwitcher != null) {
            Object child;
            try {
                child = logoSwitcher.getChildAt(showSecond ? 1 : 0);
                if (child == null) {
                    throw new IndexOutOfBoundsException("Index: " + (showSecond ? 1 : 0) + ", Size: " + logoSwitcher.getChildCount());
                }
            } catch (Throwable throwable) {
                child = null;
            }

            View second = (View) child;

            if (second != null) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(logoSwitcher.getCurrentView(), second)) {
                    this.logoFlipped = !showSecond;
                    this.logoStateListener.onStateChanged(showSecond);
                }

            }
        }

   }

   /**
    * Brings the expand holder and the more button in line with the hidden buttons and the screen
    * state, then runs refreshRunner. It is called after setButtons adds a more button, after every
    * theme change, and from the tags of hidden buttons.
    */
   public final void updateExpandButtonState() {
        final NestedButtonsHolder holder = this.expandButton;
        if (holder != null) {
            final boolean active;
            if (!getHasActiveHiddenButton()) {
                final ButtonState state = this.expandedButtonScreenState;
                // Without an active hidden button, the holder is active only when the expanded
                // screen state exists and is enabled.
                active = state != null && state.enabled;
            } else {
                active = true;
            }
            holder.active = active;
            holder.root.invoke();
        }

        if (this.moreButton != null) {
            Drawable drawable = null;
            // The back icon shows while a hidden button is active and the other icon otherwise;
            // with no styles the image is cleared.
            if (getHasActiveHiddenButton()) {
                if (this.styles != null) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.styles.context, R.drawable.btn_back);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
                }
            } else {
                if (this.styles != null) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this.styles.context, 2131231064);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
                }
            }
            this.moreButton.setImageDrawable(drawable);
        }

        if (this.moreButton != null) {
            this.moreButton.setImageTintList(getButtonTint());
        }

        if (this.moreButton != null) {
            // Show a badge when a hidden button has notifications and the overflow is not opened
            boolean hasNotification = false;
            boolean hiddenHasNotifications = false;
            for (final ButtonBase it : hiddenButtons) {
                if (it.notificationCount > 0) {
                    hiddenHasNotifications = true;
                    break;
                }
            }
            // The badge shows only when some hidden button has a positive notification count, none
            // is active, and the expanded screen state is absent or disabled.
            if (hiddenHasNotifications && !getHasActiveHiddenButton()) {
                final ButtonState state = this.expandedButtonScreenState;
                if (state == null || !state.enabled) {
                    hasNotification = true;
                }
            }
            this.moreButton.setHasNotification(hasNotification);
        }

        refreshRunner.invoke();
   }

}
