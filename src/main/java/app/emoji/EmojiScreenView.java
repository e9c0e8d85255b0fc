/*
 * Builds the emoji search screen on top of SearchLayout. The constructor inflates a context bar
 * holding a delete key, a background and a horizontal section strip, and installs it in the abc
 * bar. The presenter is assigned from outside, and the tap, section and dismiss callbacks read it
 * through getPresenter, which throws until it is set. createViewHolder creates the result adapter
 * that onItemsChanged and onSkinTonePicked later update. A long press opens a variants picker and
 * a secondary popup through PopupController; the picked tone goes to onSkinTonePicked, and reset
 * releases the controller.
 */
package app.emoji;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.ViewsHandler;
import app.keyboard.suggest.ItemModel;
import app.keyboard.suggest.SearchLayout;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.core.ScreenNavigator;
import app.core.EmptyMarker;
import app.core.StackTraceFilter;
import app.popup2.PopupController;
import app.popup2.PopupDismissListener;
import app.popup2.PopupLambda;
import app.popup2.PopupPositionInfo;
import app.popup2.PopupStyleContinuation;
import app.popup2.VariantsContent;
import androidx.compose.ui.platform.ComposeView;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.keyboard.DeleteKeyOnTouchListener;

import com.qualeren.sdk.internal.ImageUrlUtils;
import ui.viewbinding.EmojiContextBinding;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

import keyboard.di.StateHolder;

import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;

import pack.SectionItem;

import androidx.savedstate.SavedStateRegistryController;


import theme.AbcBarStyles;
import theme.StyleSheet;

import app.keyboard.style.KeyboardStyles;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public final class EmojiScreenView extends SearchLayout {
    public final Editor editor3;
    public SearchPresenter presenter;
    public final KeyboardStyles keyboardIcons;
    public final PopupController popupController;
    /**
     * Reported by getExtraHeight: three item sizes plus twice the padding, so 40 px items with 4
     * px padding give 40*3 + 8 = 128.
     */
    public final int previewWidth;
    /**
     * One shared no-op callback, returned as the selection-changed handler.
     */
    public final EmptyStateSupplier emptyStateSupplier;
    public final EmojiContextBinding binding2;
    /**
     * Set by createViewHolder. While it is null, onItemsChanged throws and onSkinTonePicked skips
     * the retoning.
     */
    public EmojiListAdapter contentPreviewAdapter;
    public final AbcBarStyles abcBarStyles;

    public EmojiScreenView(Context context, ViewsHandler viewsHandler, Editor editor, KeyboardStyles styles, StyleSheet backgroundStyles,
            Handler handler, EmptyMarker longClickHandler, AbcBarStyles abcBarStyles, KeyboardStyles keyboardIcons, KeyboardStyles repo) {
        super(context, viewsHandler, editor, styles, backgroundStyles, handler, longClickHandler);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(styles, "styles");
        Intrinsics.checkNotNullParameter(backgroundStyles, "backgroundStyles");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(longClickHandler, "longClickHandler");
        Intrinsics.checkNotNullParameter(abcBarStyles, "abcBarStyles");
        Intrinsics.checkNotNullParameter(keyboardIcons, "keyboardIcons");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.editor3 = editor;
        this.abcBarStyles = abcBarStyles;
        this.keyboardIcons = keyboardIcons;
        // The view owns this controller; it is released on reset and before each new long-press
        // popup is built.
        this.popupController = new PopupController(repo, context);
        int padding = context.getResources().getDimensionPixelSize(2131165830) * 2;
        this.previewWidth = context.getResources().getDimensionPixelSize(2131165831) * 3 + padding;
        this.emptyStateSupplier = EmptyStateSupplier.INSTANCE;
        View view = LayoutInflater.from(context).inflate(2131558556, null, false);
        // The views are bound by hand: missingId follows the id being looked up, so the
        // NullPointerException at the end names the first child that was not found.
        int missingId = 2131361943;
        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(view, 2131361943);
        if (deleteIcon != null) {
            missingId = 2131362061;
            View backgroundView = ViewBindings.findChildViewById(view, 2131362061);
            if (backgroundView != null) {
                View root = (ConstraintLayout) view;
                RecyclerView sectionsList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362504);
                if (sectionsList != null) {
                    EmojiContextBinding binding = new EmojiContextBinding();
                    binding.deleteIcon = deleteIcon;
                    binding.backgroundView = backgroundView;
                    binding.sectionsList = sectionsList;
                    // Width 0 and height MATCH_PARENT (-1) for the context view placed in the abc
                    // bar.
                    root.setLayoutParams(new ViewGroup.LayoutParams(0, -1));
                    sectionsList.getContext();
                    LinearLayoutManager manager = new LinearLayoutManager(sectionsList.getContext());
                    // Orientation 0 is horizontal, so the sections scroll sideways.
                    manager.setOrientation(0);
                    sectionsList.setLayoutManager(manager);
                    getBinding().abcBar.setContextView(root);
                    // binding2 is only assigned on this path, and every other path throws, so a
                    // constructed instance always has all three views bound.
                    this.binding2 = binding;
                    return;
                }
                // Reached only when the first two views exist but the sections list does not.
                missingId = 2131362504;
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final RecyclerView.Adapter createViewHolder(ItemModel entry2) {
        // A tap sets the presenter's state to the tapped item, and a long press opens the
        // skin-tone popups. The adapter is kept so later item updates and retoning can reach it.
        EmojiListAdapter adapter = new EmojiListAdapter(item -> { getPresenter().setState(item); return Unit.INSTANCE; }, (v, item) -> { onVibeLongPressed((View) v, (EmojiItemState) item); return Unit.INSTANCE; });
        this.contentPreviewAdapter = adapter;
        return adapter;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // A horizontal grid with a fixed two rows.
        return new GridLayoutManager(this.context, 2, 0, false);
    }

    @Override
    public final void reset() {
        this.popupController.release();
        super.reset();
    }

    @Override
    public final int getExtraHeight() {
        return this.previewWidth;
    }

    @Override
    public final Function0 getOnItemClick() {
        // An item click makes the presenter run the search again with the text currently in its
        // search view.
        return () -> { ((SearchPresenter) getPresenter()).onSearchTextChanged(((SearchPresenter) getPresenter()).view.getSearchView().getText()); return Unit.INSTANCE; };
    }

    @Override
    public final Function0 getOnSelectionChanged() {
        return this.emptyStateSupplier;
    }

    @Override
    public final Function0 getOnDismiss() {
        // Dismissing clears the navigator's screen stack; the cast requires the presenter's
        // navigator to be a ScreenNavigator.
        return () -> { ((ScreenNavigator) ((SearchPresenter) getPresenter()).navigator).clearScreens(); return Unit.INSTANCE; };
    }

    @Override
    public final int getHintText() {
        return 2131952092;
    }

    @Override
    public final void setScrollOffset(int i) {
        // The offset is applied to the section strip, not to the result list.
        SearchLayout.scrollIfOutOfView((RecyclerView) this.binding2.sectionsList, i);
    }

    @Override
    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "sections");
        ((RecyclerView) this.binding2.sectionsList).setAdapter(new VibesSectionAdapter(list, section -> { ((SearchPresenter) getPresenter()).selectSection((SectionItem) section, list.indexOf(section), true); return Unit.INSTANCE; }, this.abcBarStyles));
    }

    @Override
    public final void onAttached() {
        EmojiContextBinding binding = this.binding2;
        ((View) binding.backgroundView).setBackgroundColor(this.abcBarStyles.getBackgroundColor());
        ImageView imageView = (ImageView) binding.deleteIcon;
        KeyboardStyles icons = this.keyboardIcons;
        imageView.setImageDrawable(ContextCompat.getDrawable(icons.context, 2131231060));
        AbcBarStyles barStyles = this.abcBarStyles;
        imageView.setImageTintList(barStyles.getTextColor());
        // The cast requires the editor to be an InputConnectionEditor. Its IME instance drives a
        // DeleteKeyOnTouchListener, the same listener class that the keyboard's delete key uses.
        InputConnectionEditor inputConnectionEditor = (InputConnectionEditor) this.editor3;
        inputConnectionEditor.getClass();
        MochaIME mochaIME = inputConnectionEditor.ime;
        DeleteKeyOnTouchListener onTouchListener = new DeleteKeyOnTouchListener(mochaIME);
        onTouchListener.imeInstance = mochaIME;
        imageView.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void onItemsChanged(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        EmojiListAdapter adapter = this.contentPreviewAdapter;
        if (adapter != null) {
            // Once the diff is applied, the result list jumps back to the first item; the null
            // check covers a result list that does not exist yet.
            adapter.submitList(list, () -> { if (this.contentPreviewList != null) this.contentPreviewList.scrollToPosition(0); });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("contentPreviewAdapter");
            throw null;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until presenter is assigned; all
     * presenter-driven callbacks go through here.
     */
    public final StateHolder getPresenter() {
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            return (StateHolder) searchPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /** The presenter, or null before onSuggestionsLoaded sets it (the grid's expand and collapse set its searching flag). */
    public final SearchPresenter getSearchPresenter() {
        return this.presenter;
    }

    public final void onVibeLongPressed(View view, EmojiItemState emoji) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        // The tone callback captures the pressed emoji so that its variations carry over into the
        // new state.
        Function1 keyboardActionLambda = tone -> onSkinTonePicked((String) tone, emoji);
        PopupController popupController = this.popupController;
        Context context2 = popupController.context;
        // Popups left from an earlier long press are released before the new ones are built.
        popupController.release();
        LifecycleOwnerHolder holder = popupController.lifecycleOwner;
        holder.getClass();
        // move the popup lifecycle to CREATED if it was never started or already destroyed
        if (ArraysKt.toList(new Lifecycle.State[]{Lifecycle.State.INITIALIZED, Lifecycle.State.DESTROYED}).contains(holder.lifecycleRegistry.getCurrentState())) {
            SavedStateRegistryController restorer = holder.savedStateRegistryController;
            // Saved state is restored only if it has not been restored already, and always before
            // ON_CREATE is dispatched.
            if (!restorer.getSavedStateRegistry().isRestored()) {
                restorer.performRestore(null);
            }
            holder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        MutableStateFlow valueFlow = popupController.positionState;
        // Position updates are dropped while either the anchor width or the grid width is 0, so
        // the style step only sees measured sizes; anchorWidth 48 with gridWidth 0 is skipped.
        Flow mappedFlow = FlowKt.onEach(FlowKt.filter(valueFlow, (info, c) -> ((PopupPositionInfo) info).anchorWidth != 0 && ((PopupPositionInfo) info).gridWidth != 0), new PopupStyleContinuation(popupController, null));
        Intrinsics.checkNotNullParameter(popupController.scope, "scope");
        // The collector runs in a new scope built from the controller scope's context plus an
        // extra exception element.
        FlowKt.launchIn(mappedFlow, CoroutineScopeKt.CoroutineScope(popupController.scope.getCoroutineContext().plus(StackTraceFilter.createFilteredException())));
        List list = emoji.variations;
        // Picking a tone both applies it and releases the popups.
        Function1 dismissAction = it -> { keyboardActionLambda.invoke(it); popupController.release(); return Unit.INSTANCE; };
        FrameLayout linearLayout = new FrameLayout(context2);
        // The container starts INVISIBLE (4) and uses android.R.id.content as its id. The
        // ComposeView inside finds its lifecycle and saved-state owners on this parent, which the
        // holder supplies.
        linearLayout.setVisibility(4);
        linearLayout.setId(android.R.id.content);
        int dpToPx = ImageUrlUtils.dpToPx(8);
        ViewTreeLifecycleOwner.set(linearLayout, holder);
        ViewTreeSavedStateRegistryOwner.set(linearLayout, holder);
        ComposeView composeView = new ComposeView(context2);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(318531315, true, new VariantsContent(popupController, list, dpToPx, dismissAction)));
        linearLayout.addView(composeView);
        // -2 is WRAP_CONTENT for both dimensions.
        PopupWindow popupWindow = new PopupWindow(linearLayout, -2, -2);
        popupWindow.setElevation(ImageUrlUtils.dpToPx(8));
        popupWindow.setOnDismissListener(new PopupDismissListener(popupController));
        popupWindow.setOutsideTouchable(true);
        // The main popup is anchored on the pressed view with the arrow size as its offset, and it
        // is stored so that release can reach it.
        PopupController.showPopup(popupController.arrowSize, view, popupWindow, new PopupLambda(popupController, 1));
        popupController.mainPopup = popupWindow;
        FrameLayout linearLayout2 = new FrameLayout(context2);
        linearLayout2.setVisibility(4);
        linearLayout2.setId(android.R.id.content);

        ViewTreeLifecycleOwner.set(linearLayout2, holder);
        ViewTreeSavedStateRegistryOwner.set(linearLayout2, holder);
        ComposeView composeView2 = new ComposeView(context2);
        composeView2.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1638634775, true, new PopupLambda(popupController, 0)));
        linearLayout2.addView(composeView2);
        PopupWindow popupWindow2 = new PopupWindow(linearLayout2, -2, -2);
        popupWindow2.setElevation(ImageUrlUtils.dpToPx(8));

        // The secondary popup is anchored on the same view with offset 0 and is stored as
        // secondaryPopup.
        PopupController.showPopup(0, view, popupWindow2, new PopupLambda(popupController, 2));
        popupController.secondaryPopup = popupWindow2;
    }

    /**
     * A skin tone picked in the popup: the toned emoji is sent like a tap (keeping the emoji's
     * variations), and the search results show their variants in the same tone.
     */
    public final Unit onSkinTonePicked(String tone, EmojiItemState emoji) {
        getPresenter().setState(new EmojiItemState(tone, emoji.variations));
        EmojiListAdapter adapter = this.contentPreviewAdapter;
        if (adapter != null) {
            java.util.ArrayList toned = new java.util.ArrayList();
            // Each result keeps its own emoji unless one of its variations has the same skin tone
            // as the picked one, and the first match wins. Tones are compared with Objects.equals,
            // so two null tones count as a match.
            for (Object item : adapter.getCurrentList()) {
                EmojiItemState state = (EmojiItemState) item;
                String variant = state.emoji;
                for (String candidate : state.variations) {
                    if (java.util.Objects.equals(SkinTones.skinToneOf(candidate), SkinTones.skinToneOf(tone))) { variant = candidate; break; }
                }
                toned.add(EmojiItemState.copyWithEmoji(state, variant));
            }
            // No commit callback is passed here, so unlike onItemsChanged the list is not scrolled
            // back to the start.
            adapter.submitList(toned);
        }
        return Unit.INSTANCE;
    }
}
