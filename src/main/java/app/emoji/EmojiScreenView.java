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
import app.keyboard.suggest.SearchContentView;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.theme.BrowserTabsStore;
import app.core.EmptyMarker;
import app.core.StackTraceFilter;
import app.di2.ActionDispatcher;
import app.di2.PhaseFlow;
import app.di2.StatefulView;
import app.popup2.PopupController;
import app.popup2.PopupDismissListener;
import app.popup2.PopupLambda;
import app.popup2.PopupStyleContinuation;
import app.search.WorkDispatcher;
import app.theme2.ThemeRepository;
import app.ui3.SwitchAction;
import app.viewlifecycle.ComposeView;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.keyboard.DeleteKeyOnTouchListener;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;

import compose.ComposableContent;
import compose.VariantsContent;

import coroutines.CoroutineScopes;

import flows.CollectJob;
import flows.MappedFlow;
import flows.ValueFlow;

import java.util.List;

import keyboard.di.StateHolder;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import layoututil.Inflaters;

import recycler.RecyclerAdapter;
import recycler.RecyclerLayoutManager;

import savedstate.StateRestorer;

import scopes.ScopeHolder;

import styles.AbcBarStyles;
import styles.KeyboardIcons;
import styles.StyleSheet;

import styling.KeyboardStyles;

import tasks.DeferredLayoutTask;

import views.ViewLookup;

import viewtree.ViewTreeOwners;

/**
 * Emoji search content: a horizontal section strip, a delete key and long-press popups showing an
 * emoji's variants.
 */
public final class EmojiScreenView extends SearchContentView {
    public final Editor editor3;
    public SearchPresenter presenter;
    public final KeyboardIcons keyboardIcons;
    public final PopupController popupController;
    public final int previewWidth;
    public final EmptyStateSupplier emptyStateSupplier;
    public final FilterWordDao binding2;
    public EmojiListAdapter contentPreviewAdapter;
    public final AbcBarStyles abcBarStyles;

    public EmojiScreenView(Context context, ViewsHandler viewsHandler, Editor editor, KeyboardStyles styles, StyleSheet backgroundStyles,
            Handler handler, EmptyMarker longClickHandler, AbcBarStyles abcBarStyles, KeyboardIcons keyboardIcons, BrowserTabsStore repo) {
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
        this.popupController = new PopupController(repo, context);
        // Padding is applied on both sides, hence the doubling.
        int padding = context.getResources().getDimensionPixelSize(2131165830) * 2;
        // Three items plus padding, e.g. 40 * 3 + 2 * 8 = 136 px; getExtraHeight returns this
        // value.
        this.previewWidth = context.getResources().getDimensionPixelSize(2131165831) * 3 + padding;
        this.emptyStateSupplier = EmptyStateSupplier.INSTANCE;
        View view = Inflaters.from(context).inflate(2131558556, null, false);
        // missingId names the child being looked up, so the exception reports the first required
        // view that is absent.
        int missingId = 2131361943;
        ImageView deleteIcon = (ImageView) ViewLookup.findChildViewById(view, 2131361943);
        if (deleteIcon != null) {
            missingId = 2131362061;
            View backgroundView = ViewLookup.findChildViewById(view, 2131362061);
            if (backgroundView != null) {
                View root = (ConstraintLayout) view;
                RecyclerView sectionsList = (RecyclerView) ViewLookup.findChildViewById(view, 2131362504);
                if (sectionsList != null) {
                    FilterWordDao binding = new FilterWordDao();
                    binding.deleteIcon = deleteIcon;
                    binding.backgroundView = backgroundView;
                    binding.sectionsList = sectionsList;
                    // -1 is MATCH_PARENT for the height.
                    root.setLayoutParams(new ViewGroup.LayoutParams(0, -1));
                    sectionsList.getContext();
                    LinearLayoutManager manager = new LinearLayoutManager(sectionsList.getContext());
                    manager.setOrientation(0);
                    sectionsList.setLayoutManager(manager);
                    getBinding().searchContainer.setContextView(root);
                    this.binding2 = binding;
                    return;
                }
                missingId = 2131362504;
            }
        }
        // A missing child aborts construction; the view is never left with a partial binding.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final RecyclerAdapter createViewHolder(ItemModel entry2) {
        EmojiListAdapter adapter = new EmojiListAdapter(new StatefulView(1, getPresenter(), StateHolder.class, "onVibePressed", "onVibePressed(Ljava/lang/Object;)V", 0, 18), new ActionDispatcher(2, this, EmojiScreenView.class, "onVibeLongPressed", "onVibeLongPressed(Landroid/view/View;Lcom/qualeren/keyboard/framework/vibes/internal/emoji/EmojiItemState;)V", 0, 4));
        // Kept so onItemsChanged can submit to it; that method throws if it runs before this one.
        this.contentPreviewAdapter = adapter;
        return adapter;
    }

    @Override
    public final RecyclerLayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2, 0, false);
    }

    @Override
    public final void reset() {
        // Open popups are released before the base reset.
        this.popupController.release();
        super.reset();
    }

    @Override
    public final int getExtraHeight() {
        return this.previewWidth;
    }

    @Override
    public final Function0 getOnItemClick() {
        return new SwitchAction(0, getPresenter(), StateHolder.class, "onKeyboardSearchKeyPressed", "onKeyboardSearchKeyPressed()V", 0, 24);
    }

    @Override
    public final Function0 getOnSelectionChanged() {
        return this.emptyStateSupplier;
    }

    @Override
    public final Function0 getOnDismiss() {
        return new SwitchAction(0, getPresenter(), StateHolder.class, "onSearchBackButtonPressed", "onSearchBackButtonPressed()V", 0, 25);
    }

    @Override
    public final int getHintText() {
        return 2131952092;
    }

    @Override
    public final void setScrollOffset(int i) {
        SearchContentView.scrollIfOutOfView((RecyclerView) this.binding2.sectionsList, i);
    }

    @Override
    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "sections");
        ((RecyclerView) this.binding2.sectionsList).setAdapter(new SectionsAdapter(list, new StatefulView(1, getPresenter(), StateHolder.class, "onSectionSelected", "onSectionSelected(Lcom/qualeren/keyboard/framework/vibes/internal/sectionView/VibesSectionView;)V", 0, 19), this.abcBarStyles));
    }

    @Override
    public final void onAttached() {
        FilterWordDao binding = this.binding2;
        ((View) binding.backgroundView).setBackgroundColor(this.abcBarStyles.backgroundColor());
        ImageView imageView = (ImageView) binding.deleteIcon;
        KeyboardIcons icons = this.keyboardIcons;
        imageView.setImageDrawable(icons.icon(2131231060, icons.palette.defaultIconColor()));
        AbcBarStyles barStyles = this.abcBarStyles;
        imageView.setImageTintList(ColorStateList.valueOf(((ThemeRepository) barStyles.themeSource).getSelectedTheme().colors.keyTint()));
        // The editor must be an InputConnectionEditor, or this cast fails.
        InputConnectionEditor inputConnectionEditor = (InputConnectionEditor) this.editor3;
        inputConnectionEditor.getClass();
        MochaIME mochaIME = inputConnectionEditor.ime;
        // Touches on the delete icon are handled by the IME's delete-key listener.
        DeleteKeyOnTouchListener onTouchListener = new DeleteKeyOnTouchListener(mochaIME);
        onTouchListener.ime = mochaIME;
        imageView.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void onItemsChanged(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        EmojiListAdapter adapter = this.contentPreviewAdapter;
        if (adapter != null) {
            // The deferred task runs with the diff submission, so it follows the list update.
            adapter.differ.submit(list, new DeferredLayoutTask(new WorkDispatcher(this, 20), 18));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("contentPreviewAdapter");
            throw null;
        }
    }

    /**
     * Throws until a presenter is set; the presenter must be a StateHolder or the cast fails.
     */
    public final StateHolder getPresenter() {
        SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter != null) {
            return (StateHolder) searchPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final void onVibeLongPressed(View view, EmojiItemState emoji) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        KeyboardActionLambda keyboardActionLambda = new KeyboardActionLambda(1, this, emoji);
        PopupController popupController = this.popupController;
        Context context2 = popupController.context;
        // Any earlier popups are released first, so a long press never stacks a second set.
        popupController.release();
        LifecycleOwnerHolder holder = popupController.lifecycleOwner;
        holder.getClass();
        // move the popup lifecycle to CREATED if it was never started or already destroyed
        if (ArraysKt.toList(new Lifecycle.State[]{Lifecycle.State.INITIALIZED, Lifecycle.State.DESTROYED}).contains(holder.lifecycleRegistry.getCurrentState())) {
            StateRestorer restorer = holder.savedStateController;
            if (!restorer.registry.restored) {
                restorer.performRestore(null);
            }
            holder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        ValueFlow valueFlow = popupController.variantState;
        MappedFlow mappedFlow = new MappedFlow(new PhaseFlow(valueFlow, 3), new PopupStyleContinuation(popupController, null));
        Intrinsics.checkNotNullParameter(popupController.scope, "scope");
        // Collects the mapped variant state in the controller's scope, with an added
        // filtered-exception context element.
        CoroutineScopes.launch(3, new ScopeHolder(popupController.scope.context.plus(StackTraceFilter.createFilteredException())), null, new CollectJob(mappedFlow, null));
        List list = emoji.variants;
        KeyboardActionLambda dismissAction = new KeyboardActionLambda(2, keyboardActionLambda, popupController);
        FrameLayout linearLayout = new FrameLayout(context2);
        // 4 is INVISIBLE; the container starts hidden.
        linearLayout.setVisibility(4);
        linearLayout.setId(android.R.id.content);
        // 8 dp converted to pixels for the variant content.
        int dpToPx = ImageUrlUtils.dpToPx(8);
        // The ComposeView finds its lifecycle and saved-state owners through its parents, so
        // holder is set on the container before the ComposeView is added.
        ViewTreeLifecycleOwner.set(linearLayout, holder);
        ViewTreeOwners.setSavedStateOwner(linearLayout, holder);
        ComposeView composeView = new ComposeView(context2);
        composeView.setContent(new ComposableContent(318531315, new VariantsContent(popupController, list, dpToPx, dismissAction), true));
        linearLayout.addView(composeView);
        // -2 is WRAP_CONTENT in both directions; an outside touch dismisses this popup.
        PopupWindow popupWindow = new PopupWindow(linearLayout, -2, -2);
        popupWindow.setElevation(ImageUrlUtils.dpToPx(8));
        popupWindow.setOnDismissListener(new PopupDismissListener(popupController));
        popupWindow.setOutsideTouchable(true);
        PopupController.showPopup(popupController.offset, view, popupWindow, new PopupLambda(popupController, 1));
        // Kept on the controller after it is shown.
        popupController.popup = popupWindow;
        FrameLayout linearLayout2 = new FrameLayout(context2);
        linearLayout2.setVisibility(4);
        linearLayout2.setId(android.R.id.content);

        ViewTreeLifecycleOwner.set(linearLayout2, holder);
        ViewTreeOwners.setSavedStateOwner(linearLayout2, holder);
        ComposeView composeView2 = new ComposeView(context2);
        composeView2.setContent(new ComposableContent(-1638634775, new PopupLambda(popupController, 0), true));
        linearLayout2.addView(composeView2);
        PopupWindow popupWindow2 = new PopupWindow(linearLayout2, -2, -2);
        popupWindow2.setElevation(ImageUrlUtils.dpToPx(8));

        // The second popup uses the same anchor with offset 0. It has no dismiss listener or
        // outside-touch setting of its own.
        PopupController.showPopup(0, view, popupWindow2, new PopupLambda(popupController, 2));
        popupController.secondaryPopup = popupWindow2;
    }
}
