/*
 * Shows the chat overlay of the keyboard and ties it to a ChatPresenter. The constructor builds
 * one adapter, one layout manager and one coroutine scope, which serve every show of this
 * instance. onShow inflates a new view tree, binds the shared adapter, wires input listeners,
 * collects the presenter's state and events in scope, shows the overlay and starts the presenter's
 * jobs. onHide undoes this: it releases item animations, detaches the adapter, restores the
 * keyboard and input connection, cancels collectors and presenter jobs, resets presenter state and
 * records the close time. Calls must alternate show then hide, because onHide reads binding
 * without a null check.
 */
package app.chat2;

import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.chat.TopicModel;
import app.core.LinkOpener;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.hint.AnimatableHolder;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.Screen;
import app.keyboard.core.ViewsHandler;
import app.list.ChatListUpdateObserver;
import app.storage.LocalStorage;
import app.tasks.Task;
import app.tracking.Analytics;
import app.tint.ViewTinter;
import app.ui.ExpandableItem;
import chat.ChatAdapter;
import chat.ChatListDecoration;
import ui.textlimit.TextLimitWatcher;

import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;

import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView;

public final class ChatScreen implements Screen {

    /**
     * Cast to KeyboardViewManager to show the overlay in onShow and restore the keyboard layout in
     * onHide; it is also the chat view's scroll listener and the height manager's handler, so it
     * must be a KeyboardViewManager.
     */
    public final ViewsHandler viewsHandler;
    /**
     * Run once at the end of each successful onShow, after the overlay is shown.
     */
    public final Task initializer;
    /**
     * Run in onHide after the screen's collectors are cancelled and binding is cleared.
     */
    public final Task refresher;
    public final ChatPresenter viewModel;
    /**
     * Cast to InputConnectionEditor to restore the input connection and to set key highlights.
     */
    public final app.keyboard.core.Editor editor;
    /**
     * Supplies the root background and the text color that every tint in onShow derives from.
     */
    public final KeyboardBackgrounds styles;
    public final Context context;
    public final ClipboardManager clipboardManager;
    /**
     * Created once per instance and reused by every show. onShow collects state and events in it,
     * and onHide passes scope.getCoroutineContext() to JobKt.cancelChildren.
     */
    public final CoroutineScope scope;
    /**
     * Null until onShow finds every required view, and null again after onHide; onHide
     * dereferences it directly, so it must only run after a successful onShow.
     */
    public ChatScreenBinding binding;
    /**
     * Created once and reused across shows: attached to each newly inflated chat view and detached
     * in onHide, so one adapter instance serves every show.
     */
    public final ChatAdapter adapter;
    /**
     * Vertical (orientation 1) and not reversed; shared across shows like the adapter, so onHide
     * must detach it, since a RecyclerView rejects a LayoutManager still attached to another
     * RecyclerView.
     */
    public final LinearLayoutManager layoutManager;

    /**
     * Always CHAT; onShow sends the same screen's name and type in its ui_screen_shown event.
     */
    @Override
    public final ScreenEvent getAnalyticsScreen() {
        // Reading the default screen first keeps the class initialised as before
        ScreenEvent initial = ScreenEvent.DEFAULT;
        return ScreenEvent.CHAT;
    }

    /**
     * Sets up only the parts that outlive a single show; everything that needs views waits for
     * onShow.
     */
    public ChatScreen(ViewsHandler viewsHandler, Task initializer, Task refresher, ChatPresenter viewModel, CoroutineDispatcher mainDispatcher, app.keyboard.core.Editor editor, LinkOpener linkNavigator, KeyboardBackgrounds styles, Context context, ClipboardManager clipboardManager) {
        this.viewsHandler = viewsHandler;
        this.initializer = initializer;
        this.refresher = refresher;
        this.viewModel = viewModel;
        this.editor = editor;
        this.styles = styles;
        this.context = context;
        this.clipboardManager = clipboardManager;
        // SupervisorJob keeps a failing collector from cancelling the scope or its sibling, and
        // because onHide cancels only children, the same scope accepts new launches on the next
        // show.
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(SupervisorKt.SupervisorJob(null)));
        final int i = 7;
        PresenterCallback action = new PresenterCallback(0, viewModel, ChatPresenter.class, "onRecomposeClicked", "onRecomposeClicked()V", 0, i);
        final int o = 0;
        final int pendingAction = 8;
        // The adapter's callbacks are references to named presenter methods, plus two
        // ClipboardEntryAction instances on this screen told apart by index 0 and 1.
        adapter = new ChatAdapter(styles, linkNavigator, action, new ClipboardEntryAction(this, o), new ClipboardEntryAction(this, 1), new PresenterCallback(1, viewModel, ChatPresenter.class, "onTextSelectorAction", "onTextSelectorAction(Lcom/jalbedor/tappatext/presentation/chat/JalbedorTextSelectionAction;)V", 0, i), new PresenterCallback(1, viewModel, ChatPresenter.class, "onHintChanged", "onHintChanged(Ljava/lang/String;)V", 0, pendingAction));
        // Adapter data changes go to a ChatListUpdateObserver wrapping a reference to the
        // presenter's onChatListUpdated.
        adapter.registerAdapterDataObserver(new ChatListUpdateObserver(new PresenterCallback(0, viewModel, ChatPresenter.class, "onChatListUpdated", "onChatListUpdated()V", 0, pendingAction)));
        layoutManager = new LinearLayoutManager(context, 1, false);
    }

    @Override
    public final void onHide() {
        ChatScreenBinding viewModelHolder = binding;
        JalbedorTextChatView jalbedorTextChatView = (JalbedorTextChatView) viewModelHolder.chatView;
        // Maps each current child view to its view holder, keeps those accepted by
        // ChatEntryFilter.instance and releases each as an AnimatableHolder; only holders whose
        // views are currently children are visited.
        Iterator it = SequencesKt.filter(SequencesKt.map(ViewGroupKt.getChildren(jalbedorTextChatView), jalbedorTextChatView::getChildViewHolder), ChatEntryFilter.instance).iterator();
        while (it.hasNext()) {
            ((AnimatableHolder) it.next()).release();
        }
        ExpandableItem expandableItem = jalbedorTextChatView.getHeightManager();
        ValueAnimator valueAnimator = expandableItem.animator;
        // The animator may be null; cancelling it and removing the pending runnable stops
        // callbacks against a view that is about to be discarded.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        expandableItem.handler.removeCallbacks(expandableItem.runnable);
        // Detaching the shared adapter and layout manager lets the next onShow attach them to a
        // newly inflated chat view.
        jalbedorTextChatView.setAdapter(null);
        jalbedorTextChatView.setLayoutManager(null);
        ((KeyboardViewManager) viewsHandler).restoreKeyboardLayout();
        app.keyboard.core.Editor editor2 = editor;
        ((InputConnectionEditor) editor2).restoreInputConnection();
        // Cancels the state and event collectors launched in onShow but leaves the scope itself
        // active.
        JobKt.cancelChildren(scope.getCoroutineContext(), null);
        // Cleared only after the view is detached and collectors are cancelled; the next onShow
        // fills it with a new binding.
        binding = null;
        refresher.run();
        ((InputConnectionEditor) editor2).setKeyHighlight(10, true);
        ((InputConnectionEditor) editor2).setKeyHighlight(-11, true);
        ChatPresenter chatPresenter = viewModel;
        // Because state is a MutableStateFlow, the next onShow's collector first receives this
        // default empty state instead of the previous session's.
        chatPresenter.state.setValue(new ChatScreenState());
        TopicModel topicModel = chatPresenter.session.topicModel;
        LogFacade.logger.debug("TopicModel::closeChatSession");
        LocalStorage localStorage = topicModel.localStorage;
        // Stores the closing time in milliseconds under chat_closed_time; apply writes
        // asynchronously, so the value is readable at once but reaches disk later.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = localStorage.preferences;
        SharedPreferences.Editor editor3 = sharedPreferences.edit();
        editor3.putLong("chat_closed_time", currentTimeMillis);
        editor3.apply();
        // Cancels the presenter jobs launched at the end of onShow, leaving the presenter scope
        // usable for the next show.
        JobKt.cancelChildren(chatPresenter.scope.getCoroutineContext(), null);
    }

    @Override
    public final void onShow() {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be one.
        View view = LayoutInflater.from(context).inflate(2131558542, null, false);
        // Tracks which required child is being looked up, for the error message below
        int missingId = 2131361946;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131361946);
        if (frameLayout != null) {
            missingId = 2131361947;
            TextView labelView = (TextView) ViewBindings.findChildViewById(view, 2131361947);
            if (labelView != null) {
                missingId = 2131361982;
                TextView tintedTextView = (TextView) ViewBindings.findChildViewById(view, 2131361982);
                if (tintedTextView != null) {
                    missingId = 2131361983;
                    // Checked for presence only; this Barrier is not kept in the binding.
                    if ((Barrier) ViewBindings.findChildViewById(view, 2131361983) != null) {
                        missingId = 2131361989;
                        View actionButton = (TextView) ViewBindings.findChildViewById(view, 2131361989);
                        if (actionButton != null) {
                            missingId = 2131362071;
                            // Kept only as a local, to receive the tinted input background below.
                            View inputBackgroundView = ViewBindings.findChildViewById(view, 2131362071);
                            if (inputBackgroundView != null) {
                                missingId = 2131362218;
                                Group group = (Group) ViewBindings.findChildViewById(view, 2131362218);
                                if (group != null) {
                                    missingId = 2131362222;
                                    View separatorView = ViewBindings.findChildViewById(view, 2131362222);
                                    if (separatorView != null) {
                                        missingId = 2131362223;
                                        EditText inputText = (EditText) ViewBindings.findChildViewById(view, 2131362223);
                                        if (inputText != null) {
                                            missingId = 2131362250;
                                            JalbedorTextChatView chatView = (JalbedorTextChatView) ViewBindings.findChildViewById(view, 2131362250);
                                            if (chatView != null) {
                                                missingId = 2131362642;
                                                Group extraGroup = (Group) ViewBindings.findChildViewById(view, 2131362642);
                                                if (extraGroup != null) {
                                                    missingId = 2131362643;
                                                    // Checked for presence only; this view is not kept.
                                                    if (ViewBindings.findChildViewById(view, 2131362643) != null) {
                                                        missingId = 2131362644;
                                                        TextView bottomTextView = (TextView) ViewBindings.findChildViewById(view, 2131362644);
                                                        if (bottomTextView != null) {
                                                            View root = (ConstraintLayout) view;
                                                            ChatScreenBinding holder = new ChatScreenBinding();
                                                            holder.root = root;
                                                            holder.frameLayout = frameLayout;
                                                            holder.labelView = labelView;
                                                            holder.tintedTextView = tintedTextView;
                                                            holder.actionButton = actionButton;
                                                            holder.group = group;
                                                            holder.inputText = inputText;
                                                            holder.chatView = chatView;
                                                            holder.extraGroup = extraGroup;
                                                            holder.bottomTextView = bottomTextView;
                                                            // Assigned only after every lookup succeeded, so a
                                                            // failed onShow leaves binding unchanged.
                                                            binding = holder;
                                                            KeyboardBackgrounds currentStyles = styles;
                                                            // The background source creates a new drawable for
                                                            // this show's root.
                                                            root.setBackground(currentStyles.backgroundSource.create());
                                                            Context stylesContext = currentStyles.context;
                                                            int textColor = currentStyles.colors().textColor();
                                                            // Keeps the text color's RGB and scales its alpha to
                                                            // 30 percent, truncated: alpha 255 gives 255 * 30 *
                                                            // 0.01 = 76.5, so alpha 76.
                                                            int fadedColor = ColorUtils.setAlphaComponent(textColor, (int) (Color.alpha(textColor) * 30 * 0.01F));
                                                            Drawable drawable = ContextCompat.getDrawable(stylesContext, 2131231101);
                                                            // mutate gives this view its own drawable state, so
                                                            // the tint does not change other drawables loaded
                                                            // from the same resource.
                                                            Drawable mutated = drawable.mutate();
                                                            // fadedColor is 0 only for a black text color whose
                                                            // scaled alpha truncates to 0 (source alpha 3 or
                                                            // less); then the drawable keeps its own colors.
                                                            if (fadedColor != 0) {
                                                                mutated.setTint(fadedColor);
                                                            }
                                                            inputBackgroundView.setBackground(mutated);
                                                            tintedTextView.setTextColor(currentStyles.colors().textColor());
                                                            int separatorColor = currentStyles.colors().textColor();
                                                            // The separator gets the text color at 10 percent
                                                            // alpha: 255 becomes 25.
                                                            ViewTinter.tint(separatorView,
                                                                    ColorUtils.setAlphaComponent(separatorColor, (int) (Color.alpha(separatorColor) * 10 * 0.01F)));
                                                            ChatPresenter presenter = this.viewModel;
                                                            PresenterCallback onExpanded = new PresenterCallback(0, presenter, ChatPresenter.class, "onListExpanded",
                                                                    "onListExpanded()V", 0, 9);
                                                            PresenterCallback onCollapsed = new PresenterCallback(0, presenter, ChatPresenter.class,
                                                                    "onListCollapsed", "onListCollapsed()V", 0, 10);
                                                            ViewsHandler handler = viewsHandler;
                                                            chatView.setScrollListener(handler);
                                                            // The height manager belongs to the chat view and
                                                            // gets the view, handler and the onExpanded and
                                                            // onCollapsed references before the adapter is
                                                            // attached; onHide later cancels its animator and
                                                            // runnable.
                                                            ExpandableItem heightManager = chatView.getHeightManager();
                                                            heightManager.view = chatView;
                                                            heightManager.viewsHandler = handler;
                                                            heightManager.onExpanded = onExpanded;
                                                            heightManager.onCollapsed = onCollapsed;
                                                            Context chatContext = chatView.getContext();
                                                            // Added to the newly inflated view, so decorations
                                                            // do not pile up across shows.
                                                            chatView.addItemDecoration(new ChatListDecoration(chatContext));
                                                            // Works only because onHide detached the shared
                                                            // adapter and layout manager from the previous view.
                                                            chatView.setAdapter(adapter);
                                                            chatView.setLayoutManager(layoutManager);
                                                            inputText.setTextColor(currentStyles.colors().textColor());
                                                            inputText.setHintTextColor(currentStyles.colors().textColor());
                                                            // Listeners go on a new EditText each show, so they
                                                            // never accumulate on one field.
                                                            inputText.addTextChangedListener(new TextLimitWatcher(this, inputText, 2));
                                                            inputText.setOnFocusChangeListener(new ChatInputListener(this, 0));
                                                            // lineCount is shared by the two watchers added
                                                            // next, so a value written by one is seen by the
                                                            // other.
                                                            Ref.IntRef lineCount = new Ref.IntRef();
                                                            inputText.addTextChangedListener(new TextLimitWatcher(lineCount, inputText, 0));
                                                            inputText.addTextChangedListener(new TextLimitWatcher(inputText, lineCount));
                                                            inputText.setOnEditorActionListener(new ChatEditorActionListener(this, 0));
                                                            // Wrapping is on and capped at four lines, so the
                                                            // field grows with its text up to four lines.
                                                            inputText.setHorizontallyScrolling(false);
                                                            inputText.setMaxLines(4);
                                                            // pendingRef is shared by both ScrollPositionAction
                                                            // instances: index 0 handles text changes and index
                                                            // 1 handles global layout.
                                                            Ref.ObjectRef pendingRef = new Ref.ObjectRef();
                                                            ScrollPositionAction onTextChanged = new ScrollPositionAction(pendingRef, this, 0);
                                                            ScrollPositionAction onLayout = new ScrollPositionAction(pendingRef, this, 1);
                                                            // layoutCounter is used only by the global layout
                                                            // listener below.
                                                            Ref.IntRef layoutCounter = new Ref.IntRef();
                                                            inputText.addTextChangedListener(new BeforeTextChangeWatcher(onTextChanged, 0));
                                                            // Registered on the new field's tree observer, which
                                                            // is discarded with this view tree.
                                                            inputText.getViewTreeObserver()
                                                                    .addOnGlobalLayoutListener(new InputLayoutListener(layoutCounter, inputText, onLayout,
                                                                    0));
                                                            actionButton.setOnClickListener(new ChatClickListener(this, 3));
                                                            ChatPresenter statePresenter = this.viewModel;
                                                            MutableStateFlow state = statePresenter.state;
                                                            // The renderer references handleState; onEach with
                                                            // launchIn starts a collector in scope that lives
                                                            // until onHide cancels the scope's children.
                                                            ChatScreenRenderer onState = new ChatScreenRenderer(2, this, ChatScreen.class, "handleState",
                                                                    "handleState(Lcom/jalbedor/tappatext/presentation/chat/JalbedorTextScreenState;)V",
                                                                    4, 0);
                                                            // As a StateFlow, state delivers its current value
                                                            // to this collector first.
                                                            kotlinx.coroutines.flow.Flow stateFlow = FlowKt.onEach(state, onState);
                                                            CoroutineScope screenScope = this.scope;
                                                            FlowKt.launchIn(stateFlow, screenScope);
                                                            // Events are collected the same way through
                                                            // handleEvent, in the same scope.
                                                            SharedFlow events = statePresenter.events;
                                                            ChatScreenRenderer onEvent = new ChatScreenRenderer(2, this, ChatScreen.class, "handleEvent",
                                                                    "handleEvent(Lcom/jalbedor/tappatext/presentation/chat/JalbedorTextScreenEvent;)V",
                                                                    4, 1);
                                                            FlowKt.launchIn(FlowKt.onEach(events, onEvent), screenScope);
                                                            ChatScreenBinding current = binding;
                                                            ConstraintLayout rootLayout = (ConstraintLayout) current.root;
                                                            ((KeyboardViewManager) handler).showOverlay(rootLayout);
                                                            initializer.run();
                                                            ((InputConnectionEditor) editor).setKeyHighlight(-11, false);
                                                            CoroutineScope presenterScope = statePresenter.scope;
                                                            Analytics analytics = statePresenter.analytics;
                                                            ScreenEvent screen = ScreenEvent.CHAT;
                                                            // Screen-shown event: name is always put, type only
                                                            // when the CHAT screen has one.
                                                            AnalyticsEvent event = new AnalyticsEvent("ui_screen_shown", 0);
                                                            event.put("name", screen.name);
                                                            String type = screen.type;
                                                            if (type != null) {
                                                                event.put("type", type);
                                                            }
                                                            analytics.dispatch(event, false);
                                                            // Two presenter jobs start in the presenter scope on
                                                            // separate dispatchers; onHide cancels them by
                                                            // cancelling that scope's children.
                                                            LaunchKt.launch(2, presenterScope, statePresenter.startDispatcher, new ChatPresenterStartJob(statePresenter, null));
                                                            LaunchKt.launch(2, presenterScope, statePresenter.watchDispatcher, new ChatPresenterWatchJob(statePresenter, null));
                                                            return;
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
        // Reached only when a lookup returned null; missingId then holds that view's ID, and its
        // resource name makes the message readable. Nothing has been attached or listened to yet.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
