/*
 * Presents the GIF screen: it fetches categories from the SDK's GIF source, turns each returned
 * vibe into a MediaView built from its widest GIF creative, and runs text searches as Rx Singles.
 * While attached it follows network events on the main thread and swaps the content area for an
 * offline empty state when disconnected, building that state's views only on its first showing. A
 * placeholder item built once in the constructor is what getState returns. onAttach and onDetach
 * make opposite setKeyHighlight calls around the base class's own attach and detach.
 */
package app.gifs;

import app.core.CrashHandler;
import app.core.SchedulerProvider;
import app.core.StackTraceFilter;

import app.keyboard.style.KeyboardStyles;

import app.keyboard.suggest.SearchPanelView;
import app.keyboard.suggest.StatusKind;

import app.analytics.Analytics;

import app.network.NetworkObserver;

import app.errorhandling.ErrorPresenter;

import app.browser.toolbar.InputFieldRegistry;

import ui.viewbinding.AbcPanelBinding;

import vibes.capability.VibeCapability;

import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.Navigator;
import app.keyboard.core.ViewsHandler;
import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;

import vibes.ui.RecyclerTouchListener;
import vibes.ui.VibeInserter;
import vibes.ui.MediaView;
import vibes.ui.VibeViewTypeParams;
import vibes.ui.VibesScreenPresenterBase;
import vibes.ui.VibesScreenBinder;
import vibes.ui.VibesView;
import vibes.ui.VibesButtonBase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.calsara.keyboard.features.mainApp.themes.themes.ThemeItemDecoration;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.rx2.RxSingleKt;
import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert;

public final class GifsPresenter extends VibesScreenPresenterBase {
    public final Vibe.Type vibeType = Vibe.Type.GIF;
    public final VibeViewTypeParams placeholderItem;
    /**
     * The same SchedulerProvider handed to the base class, kept here for the network subscription
     * in onAttach.
     */
    public final SchedulerProvider schedulers4;
    public final NetworkObserver networkObserver;

    public GifsPresenter(
            kotlinx.coroutines.CoroutineDispatcher mainDispatcher, 
            Context context, 
            Editor editor, 
            LifecycleOwner lifecycleOwner, 
            SchedulerProvider schedulers, 
            Navigator navigator, 
            ErrorPresenter errorPresenter, 
            ViewsHandler viewsHandler, 
            VibesButtonBase vibesButton, 
            KeyboardStyles styles, 
            GifListAdapter vibesCapabilityResolver, 
            VibeInserter sendVibe, 
            javax.inject.Provider viewProvider, 
            NetworkObserver networkObserver, 
            Analytics analytics, 
            InputFieldRegistry browserPopupLifecycleOwner, 
            NimbusFullscreenAdvert nimbusFullscreenAdvert) {
        super(mainDispatcher, context, editor, lifecycleOwner, schedulers, navigator, errorPresenter, viewsHandler, vibesButton, styles, vibesCapabilityResolver, sendVibe, viewProvider, analytics, browserPopupLifecycleOwner, nimbusFullscreenAdvert);
        this.schedulers4 = schedulers;
        this.networkObserver = networkObserver;

        Context styledContext = styles.context;
        int dividerColor = styles.getTheme().getDividerColor();
        Drawable background = ContextCompat.getDrawable(styledContext, 2131231093);
        // Throws NullPointerException if the drawable cannot be loaded, instead of passing null
        // on.
        Intrinsics.checkNotNull(background);
        // A divider color of 0 is treated as unset and leaves the drawable untinted.
        if (dividerColor != 0) background.setTint(dividerColor);

        int contentHeight = context.getResources().getDimensionPixelSize(2131165832);
        // The last argument is the first dimension plus twice the second, e.g. 100 px + 2 × 8 px =
        // 116 px.
        this.placeholderItem = new VibeViewTypeParams(background, true, 2131952095, 2131427421, contentHeight + (context.getResources().getDimensionPixelSize(2131165833) * 2));
    }

    @Override public Vibe.Type getScreenType() { return vibeType; }

    public void setEmptyStateVisible(boolean visible) {
        SearchPanelView view = this.view;
        // Does nothing unless the bound view is a VibesScreenBinder, which also covers a null
        // view.
        VibesScreenBinder binder = (view instanceof VibesScreenBinder) ? (VibesScreenBinder) view : null;
        if (binder != null) {
            VibesView handler = binder.vibesScreenViewHandler;
            // 0 and 8 are View.VISIBLE and View.GONE, so the content group and the binding3 root
            // are always shown opposite to each other.
            handler.getBinding().contentGroup.setVisibility(visible ? 0 : 8);
            handler.binding3.root.setVisibility(visible ? 8 : 0);
            
            // Styling, list setup and adapter binding run only on the first showing; the
            // initialized flag keeps repeat calls from adding a second touch listener and item
            // decoration to the list.
            if (visible && !handler.initialized) {
                AbcPanelBinding b = handler.getBinding();
                b.divider.setBackground(handler.backgroundStyles2.background());
                TextView labelView = b.labelView;
                labelView.setText(labelView.getContext().getString(2131952096));
                KeyboardStyles styles = handler.styles2;
                labelView.setTextColor(styles.getTheme().getHighlightColor());
                
                int color = styles.getTheme().getHighlightColor();
                Drawable searchIcon = ContextCompat.getDrawable(styles.context, 2131230997);
                Intrinsics.checkNotNull(searchIcon);
                // As with the divider, a highlight color of 0 leaves the icon untinted.
                if (color != 0) searchIcon.setTint(color);
                labelView.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);

                View topBar = b.topBar;
                int searchBarColor = styles.getTheme().getSearchBarTextColor();
                // Same color at 10% of its alpha
                int shade = ColorUtils.setAlphaComponent(searchBarColor, (int) ((Color.alpha(searchBarColor) * 10) * 0.01f));
                Drawable bg = ContextCompat.getDrawable(styles.context, 2131230995);
                Intrinsics.checkNotNull(bg);
                // A black color with alpha below 10 truncates to alpha 0, giving shade 0, so the
                // background is left untinted.
                if (shade != 0) bg.setTint(shade);
                topBar.setBackground(bg);

                RecyclerView listView = b.suggestionList;
                RecyclerTouchListener touchListener = new RecyclerTouchListener();
                listView.addOnItemTouchListener(touchListener);
                listView.addItemDecoration(new ThemeItemDecoration(listView.getContext(), StatusKind.SECOND_KIND));
                listView.setLayoutManager((RecyclerView.LayoutManager) handler.layoutManager2.getValue());
                
                Runnable postRunnable = () -> listView.setAdapter((RecyclerView.Adapter) handler.placeholderAdapter.getValue());
                // The adapter is set at once only if the list already has a non-zero size;
                // otherwise setting it is deferred by posting to handler2.
                if (listView.getHeight() > 0 && listView.getWidth() > 0) postRunnable.run();
                else handler.handler2.post(postRunnable);

                handler.initialized = true;
            }
            // Runs on every call, shown or hidden, not only on the first setup.
            handler.getBinding().expandableList.getHeightManager().setHeight(null, false);
        }
    }

    @Override public void onDetach() {
        ((InputConnectionEditor) editor5).setKeyHighlight(-11, true);
        super.onDetach();
    }
    
    /**
     * The screen state is always the placeholder built in the constructor.
     */
    @Override public Object getState() { return placeholderItem; }

    @Override public Object fetchCreatives(kotlin.coroutines.Continuation continuation) {
        // A suspend call: per Kotlin's continuation convention it returns either the result or the
        // suspension marker.
        return MochaSdk.Gifs().getCategories(continuation);
    }
    
    /**
     * A vibe is kept only if a creative matches the capability's primary formats, or failing that
     * its fallback formats, and it also has at least one image/gif creative. Others are dropped,
     * so the result can be shorter than the input while index still counts every input item.
     */
    @Override public ArrayList mapItems(List vibes) {
        Iterable iterable = (Iterable) vibes;
        ArrayList result = new ArrayList();
        int index = 0;
        for (Object item : iterable) {
            int currentIndex = index + 1;
            // index is negative only after int overflow past Integer.MAX_VALUE items;
            // throwIndexOverflow throws in that case, so the throw null below is never reached.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Vibe vibe = (Vibe) item;
            VibeCapability capability = vibeCapability;
            
            Vibe.Creative creative = VibeCapability.findCreative(capability.primaryFormats, vibe.getCreatives());
            if (creative == null) creative = VibeCapability.findCreative((List) capability.fallbackFormats, vibe.getCreatives());
            
            MediaView mediaView = null;
            if (creative != null && vibe.getCreatives() != null) {
                Iterable all = (Iterable) vibe.getCreatives();
                ArrayList gifs = new ArrayList();
                for (Object obj : all) {
                    if (Intrinsics.areEqual(((Vibe.Creative) obj).getType(), "image/gif")) gifs.add(obj);
                }
                
                // Widest GIF creative
                Iterator it = gifs.iterator();
                Vibe.Creative best = null;
                if (it.hasNext()) {
                    best = (Vibe.Creative) it.next();
                    if (it.hasNext()) {
                        int maxWidth = best.getWidth();
                        do {
                            Vibe.Creative next = (Vibe.Creative) it.next();
                            int w = next.getWidth();
                            // The strict comparison keeps the first of equal widths: for widths
                            // 320, 480, 480 the second creative is chosen.
                            if (maxWidth < w) {
                                best = next;
                                maxWidth = w;
                            }
                        } while (it.hasNext());
                    }
                }
                
                if (best != null) {
                    // The ratio is width over height in float, e.g. 480 × 270 gives about 1.78; a
                    // zero height yields Infinity or NaN rather than an exception. creative (the
                    // format match) and best (the widest GIF) may be different objects, and both
                    // are passed.
                    mediaView = new MediaView(vibe.getThumbnail(), (float) best.getWidth() / best.getHeight(), vibe, creative, index, best);
                }
            }
            
            if (mediaView != null) result.add(mediaView);
            index = currentIndex;
        }
        return result;
    }

    @Override public void onViewBound() {
        SearchPanelView view = this.view;
        if (view != null) view.setupContentPreview(StatusKind.SECOND_KIND);
    }

    @Override public void loadSearchResults() {
        super.loadSearchResults();
        // This only forces the empty state on; hiding it again comes from the network subscription
        // in onAttach.
        if (!networkObserver.isConnected()) setEmptyStateVisible(true);
    }

    @Override public void onAttach() {
        super.onAttach();
        ((InputConnectionEditor) editor5).setKeyHighlight(-11, false);
        Observable observable = networkObserver.observe();
        // observeOn the main thread makes setEmptyStateVisible touch views only there, while
        // subscribeOn moves the subscription itself to the io scheduler.
        Observable stream = observable.observeOn(schedulers4.mainThread2()).subscribeOn(schedulers4.ioThread());
        // The empty state is shown on DISCONNECTED and hidden on any other event.
        Disposable subscription = stream.subscribe(event -> setEmptyStateVisible(event == NetworkObserver.Event.DISCONNECTED));
        // Held in the composite disposable, so the subscription is disposed together with that
        // container.
        getCompositeDisposable().add(subscription);
        // Also checks the current state at once, so an already-offline network shows the empty
        // state without waiting for an event.
        if (!networkObserver.isConnected()) setEmptyStateVisible(true);
    }

    /**
     * Wraps a GifSearch for the query in a Single through rxSingle, after checking the coroutine
     * context from createFilteredException.
     */
    @Override public Single search(CharSequence text) {
        GifSearch settings = new GifSearch(text);
        CrashHandler coroutineContext = StackTraceFilter.createFilteredException();
        // The context must contain no Job, since the Single is cancelled through its Disposable; a
        // context with one makes this method throw IllegalArgumentException.
        if (coroutineContext.get(Job.Key) == null) {
            return RxSingleKt.rxSingle(coroutineContext, settings);
        }
        throw new IllegalArgumentException(("Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + coroutineContext).toString());
    }
}
