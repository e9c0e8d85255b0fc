/*
 * Presents a keyboard search screen: when the navigator shows or hides it, onShow and onHide run
 * onAttach and onDetach. onAttach creates the CompositeDisposable that every RxJava load is added
 * to, binds a fresh view from viewProvider and loads the initial results on the io scheduler,
 * delivering them on the main thread. Typed text reaches onSearchTextChanged through
 * searchTextCallback. Below getMinQueryLength it shows the cached default content, and otherwise
 * it launches suggestionPipeline as a coroutine in scope. onDetach cancels the jobs, disposes the
 * subscriptions and clears the cached state. Subclasses supply the data sources, item mapping,
 * actions and query length.
 */
package app.keyboard.suggest;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Navigator;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.core.ViewsHandler;

import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.core.SchedulerProvider;

import app.errorhandling.ErrorPresenter;

import app.browser.toolbar.InputFieldRegistry;

import keyboard.di.PanelCallbacks;
import keyboard.di.StateHolder;

import pack.SectionItem;

import app.telemetry.helpers.SdkUtils;

import theme.StyleSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchPresenter implements StateHolder, ImeLifecycleListener {
	public final Context context;
	public final Editor editor;
	public final LifecycleOwner lifecycleOwner;
	public final SchedulerProvider schedulers;
	public final Navigator navigator;
	public final ErrorPresenter errorPresenter;
	public final ViewsHandler viewsHandler;
	public final GenericButton button;
	public final StyleSet styles;
	public final Provider viewProvider;
	public final InputFieldRegistry browserPopupLifecycleOwner;
	public final CoroutineScope scope;
	/**
	 * Null while detached; every callback that touches the view checks it for null first.
	 */
	public SearchPanelView view;
	public final SearchFocusListener focusListener;
	/**
	 * Recreated by each onAttach and disposed by onDetach; getCompositeDisposable throws if it has
	 * never been created.
	 */
	public CompositeDisposable compositeDisposable;
	/**
	 * Each of these three holds the latest subscription of its kind, so that the next load of that
	 * kind can remove (and so dispose) the previous one from the composite.
	 */
	public Disposable searchDisposable;
	public Disposable debounceDisposable;
	public Disposable loadDisposable;
	public boolean searching;
	public boolean focused;
	/**
	 * Cached mapped results, sections and placeholder; bindView and short queries replay them, and
	 * onDetach sets them to null.
	 */
	public List results;
	public List sections;
	public SectionItem placeholderSection;
	/**
	 * The latest suggestion coroutine; each new keystroke and onDetach cancel it.
	 */
	public Job searchJob;
	// The text-change callback that the focus listener adds while the search field has focus; one
	// instance, so that onDetach removes the one that was added.
	public final Function1 searchTextCallback = text -> {
		onSearchTextChanged((CharSequence) text);
		return Unit.INSTANCE;
	};


	public SearchPresenter(CoroutineDispatcher mainDispatcher, Context context, Editor editor, LifecycleOwner lifecycleOwner,
			SchedulerProvider schedulers, Navigator navigator, ErrorPresenter errorPresenter,
			ViewsHandler viewsHandler, GenericButton button, StyleSet styles, Provider viewProvider,
			InputFieldRegistry browserPopupLifecycleOwner) {
		this.context = context;
		this.editor = editor;
		this.lifecycleOwner = lifecycleOwner;
		this.schedulers = schedulers;
		this.navigator = navigator;
		this.errorPresenter = errorPresenter;
		this.viewsHandler = viewsHandler;
		this.button = button;
		this.styles = styles;
		this.viewProvider = viewProvider;
		this.browserPopupLifecycleOwner = browserPopupLifecycleOwner;
		// Searches launch in this main-dispatcher scope, whose running jobs onDetach cancels.
		this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(
		JobKt.Job(null)
		));
		// One listener per presenter, reused for every view that bindView attaches.
		this.focusListener = new SearchFocusListener(this);
	}


	@Override 
	public final void onStart() {
	}

	@Override 
	public final void onStop() {
	}

	@Override 
	public final void onResume() {
	}

	@Override 
	public final void onPause2() {
	}

	@Override 
	public final void onDestroy() {
	}

	@Override
	public final void onBackPressed() {
	}

	/**
	 * Shows the button, binds a new view, loads the initial results and registers the listeners.
	 */
	// The navigator shows and hides a screen (Screen.onShow/onHide): the panel attaches and detaches.
	@Override
	public void onShow() {
		onAttach();
	}

	@Override
	public void onHide() {
		onDetach();
	}

	public void onAttach() {
		// The composite must exist before loadInitialResults, which adds its subscription through
		// getCompositeDisposable.
		this.compositeDisposable = new CompositeDisposable();
		this.button.setVisible(true);
		bindView();
		loadInitialResults();
		((LifecycleOwnerImpl) this.lifecycleOwner).addLifecycleListener(this);
		this.browserPopupLifecycleOwner.getClass();
		// Registers the presenter with the registry; onDetach removes it again.
		this.browserPopupLifecycleOwner.fields.add(this);
	}

	/**
	 * Clean up any resources remaining.
	 */
	public void onDetach() {
		// The scope's running jobs and the pending search job are cancelled first, so no search can
		// write to the view after it is nulled below.
		JobKt.cancelChildren(this.scope.getCoroutineContext(), null);
		Job job = this.searchJob;
		if (job != null) {
			job.cancel(null);
		}
		SearchPanelView searchView2 = this.view;
		// The old field's focus listener is removed before reset, so it no longer calls back into
		// focusListener.
		View searchView22 = searchView2 != null ? searchView2.getSearchView() : null;
		if (searchView22 != null) {
			searchView22.setOnFocusChangeListener(null);
		}
		SearchPanelView searchView23 = this.view;
		if (searchView23 != null) {
			 searchView23.reset();
		}
		this.view = null;
		((InputConnectionEditor) this.editor).removeTextTypeCallback(this.searchTextCallback);
		KeyboardViewManager keyboardViewManager = (KeyboardViewManager) this.viewsHandler;
		keyboardViewManager.removeViewAboveToolbar();

		// A disposed CompositeDisposable cancels all pending loads and disposes anything added to
		// it later, so the next onAttach must create a new one.
		getCompositeDisposable().dispose();
		// Clearing the caches keeps bindView on the next attach from replaying results and
		// sections from this session.
		this.results = null;
		this.sections = null;
		this.placeholderSection = null;
		((KeyboardViewManager) this.viewsHandler).restoreKeyboardLayout();
		this.button.setVisible(false);
		this.searching = false;
		this.focused = false;
		((InputConnectionEditor) this.editor).restoreInputConnection();
		((LifecycleOwnerImpl) this.lifecycleOwner).removeLifecycleListener(this);
		((InputConnectionEditor) this.editor).setKeyHighlight(10, true);
		this.browserPopupLifecycleOwner.getClass();
		this.browserPopupLifecycleOwner.fields.remove(this);
	}

	@Override
	public void updateViewLayout() {
		// Rebinds a fresh view with the flags reset; the cached sections and results are kept and
		// replayed by bindView.
		this.searching = false;
		this.focused = false;
		bindView();
	}

	/**
	 * Runs the action for the given item and shows an error message if it fails.
	 */
	@Override
	public void setState(Object obj) {
		// Removing the previous action's subscription also disposes it, so a pending action is
		// cancelled by the new one.
		Disposable disposable = this.loadDisposable;
		if (disposable != null) {
			getCompositeDisposable().remove(disposable);
		}
		if (this.focused) {
			((InputConnectionEditor) this.editor).restoreInputConnection();
		}
		Completable performAction = performAction(obj);
		// The action runs on the io scheduler and completes on the main thread, where success
		// reloads the sections through loadSearchResults and failure goes to errorPresenter.
		Completable subscribeOn = performAction.observeOn(this.schedulers.mainThread2()).subscribeOn(this.schedulers.ioThread());
		Action action = this::loadSearchResults;
		Consumer<Throwable> callbackDispatcher = this.errorPresenter::showErrorMessage;
		Disposable subscribe = subscribeOn.subscribe(action, callbackDispatcher);
		getCompositeDisposable().add(subscribe);
		// Kept so that the next setState can cancel this action.
		this.loadDisposable = subscribe;
	}

	/**
	 * Throws UninitializedPropertyAccessException if called before the first onAttach.
	 */
	public final CompositeDisposable getCompositeDisposable() {
		CompositeDisposable compositeDisposable = this.compositeDisposable;
		if (compositeDisposable != null) {
			return compositeDisposable;
		}
		Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
		throw null;
	}

	public final void loadInitialResults() {
		Single single = createInitialSingle();
		Single observeOn = single.observeOn(this.schedulers.mainThread2()).subscribeOn(this.schedulers.ioThread());
		Consumer actionConsumer = new ItemsUpdateCallback(this, 0)::invoke;
		Consumer<Throwable> callbackAdapter = this::showErrorAndReset;
		// This subscription is not kept in a field, so only disposing the whole composite in
		// onDetach cancels it.
		Disposable subscribe = observeOn.subscribe(actionConsumer, callbackAdapter);
		getCompositeDisposable().add(subscribe);
	}

	/**
	 * Loads the sections; a new load replaces the previous subscription.
	 */
	public void loadSearchResults() {
		// While the field is focused, the input connection is pointed at the search field again
		// before the reload.
		if (this.focused) {
			SearchPanelView searchView2 = this.view;
			if (searchView2 != null) {
				TextView searchView22 = searchView2.getSearchView();
				((InputConnectionEditor) this.editor).replaceInputConnection(searchView22);
			}
		}
		Disposable disposable = this.searchDisposable;
		if (disposable != null) {
			getCompositeDisposable().remove(disposable);
		}
		Single createSectionsSingle = createSectionsSingle();

		Disposable subscribe = createSectionsSingle.observeOn(this.schedulers.mainThread2())
			.subscribeOn(this.schedulers.ioThread())
			.subscribe(new ItemsUpdateCallback(this, 2)::invoke, error -> LogFacade.logger.reportThrowable((Throwable) error));

		getCompositeDisposable().add(subscribe);
		this.searchDisposable = subscribe;
	}

	/**
	 * Called when the input field has changed.
	 */
	public final void onSearchTextChanged(CharSequence p) {
		String obj = p.toString();
		SearchPanelView searchView2 = this.view;
		CharSequence text;
		// The change is acted on only when the callback text matches the field's current text and
		// the field is focused; text meant for other editors is ignored.
		String obj2 = (searchView2 == null || (text = searchView2.getSearchView().getText()) == null) ? null : text.toString();
		if (Intrinsics.areEqual(obj, obj2)) {
			SearchPanelView searchView22 = this.view;
			if (searchView22 != null && searchView22.getSearchView().isFocused()) {
				Job job = this.searchJob;
				if (job != null) {
					// Only the latest query's pipeline may run; the earlier job is cancelled
					// before anything else.
					job.cancel(null);
				}
				// The highlight uses the untrimmed length while the search check below uses the
				// trimmed one; with a minimum of 3, "ab " turns the highlight on but still shows
				// default content.
				boolean z = p.toString().length() >= getMinQueryLength();
				((InputConnectionEditor) this.editor).setKeyHighlight(10, z);
				// The right icon is hidden for empty text and shown otherwise.
				if (p.length() == 0) {
					SearchPanelView searchView23 = this.view;
					if (searchView23 != null) {
						searchView23.screenHandler.getBinding().rightIcon.setVisibility(8);
					}
				} else {
					SearchPanelView searchView23 = this.view;
					if (searchView23 != null) {
						searchView23.screenHandler.getBinding().rightIcon.setVisibility(0);
					}
				}

				// A trimmed query shorter than the minimum shows the default content instead of searching
				if (kotlin.text.StringsKt.trim(p).length() < getMinQueryLength()) {
					SearchPanelView searchView233 = this.view;
					if (searchView233 != null) {
						// Default content: the shown results are cleared, the preview list is
						// revealed, the cached results are replayed and the placeholder section is
						// marked active.
						clearResults();
						searchView233.showContentPreview();
						List list = this.results;
						if (list != null) {
							PanelCallbacks panelCallbacks = this.view;
							if (panelCallbacks != null) {
								panelCallbacks.onItems(list);
							}
						}
						SectionItem sectionItem = this.placeholderSection;
						if (sectionItem != null) {
							sectionItem.setActive(true);
							return;
						}
						return;
					}
					return;
				}
				SectionItem sectionItem2 = this.placeholderSection;
				if (sectionItem2 != null) {
					// The placeholder section is deactivated while a real query runs.
					sectionItem2.setActive(false);
				}
				kotlin.jvm.functions.Function2 invoke = (scope, continuation) -> SuggestionPipelineKt.suggestionPipeline(this, p, (kotlin.coroutines.Continuation) continuation);
				// Launched in the presenter's scope and stored, so the next keystroke or onDetach
				// can cancel it.
				this.searchJob = LaunchKt.launch(3, this.scope, null, invoke);
			}
		}
	}

	public void selectSection(SectionItem sectionItem, Integer num, boolean z) {
		Intrinsics.checkNotNullParameter(sectionItem, "section");
		// A pending debounced subscription is removed (and disposed) before the selection changes.
		Disposable disposable = this.debounceDisposable;
		if (disposable != null) {
			getCompositeDisposable().remove(disposable);
		}
		List currentSections = this.sections;
		if (currentSections != null) {
			// indexOf gives -1 for a section missing from the list, and that value is passed on to
			// setScrollOffset unchanged.
			int indexOf = currentSections.indexOf(sectionItem);
			SearchPanelView searchView2 = this.view;
			if (searchView2 != null) {
				searchView2.screenHandler.setScrollOffset(indexOf);
			}
		}
		List<SectionItem> list = this.sections;
		if (list != null) {
			for (SectionItem sectionItem2 : list) {
				// Only sections equal to the selected one end up active; every other section is
				// deactivated.
				sectionItem2.setActive(Intrinsics.areEqual(sectionItem2, sectionItem));
			}
		}
	}

	public final void showErrorAndReset(Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "error");
		this.errorPresenter.showErrorMessage(throwable);
		((ScreenNavigator) this.navigator).clearScreens();
	}

	public final void bindView() {
		SearchPanelView searchView2 = this.view;
		if (searchView2 != null) {
			// The old view is reset before a new one is taken from the provider, so the two never
			// hold state at the same time.
			searchView2.reset();
		}
		SearchPanelView searchView22 = (SearchPanelView) this.viewProvider.get();
		searchView22.onSuggestionsLoaded(this);
		// The new view receives the presenter and current state first, then the cached sections
		// and results, so a rebind shows what was already loaded.
		searchView22.onResult(getState());
		List list = this.sections;
		if (list != null) {
			SearchLayout screenHandler = searchView22.screenHandler;
			screenHandler.setItems(list);
		}
		List resultList = this.results;
		if (resultList != null) {
			searchView22.onItems(resultList);
		}
		searchView22.getSearchView().setOnFocusChangeListener(this.focusListener);
		searchView22.showVibesView();
		// The view is stored only after it is fully set up; onViewBound runs afterwards, and only
		// in portrait.
		this.view = searchView22;
		if (SdkUtils.isPortrait(this.context)) {
			onViewBound();
		}
	}

	/**
	 * On the main thread as a typed query's search starts: the results list gives way (HideLoadingCoroutine).
	 */
	public final void onSearchStarted() {
		// invokeSuspend is called directly, so the body runs synchronously on the caller's thread
		// without a coroutine being started.
		new HideLoadingCoroutine(this, null).invokeSuspend(Unit.INSTANCE);
	}

	/**
	 * On the main thread with a typed query's results: shows them, or the empty state (SearchResultsUpdate).
	 */
	public final void showSuggestions(Object results) {
		// Also run directly through invokeSuspend; the argument must be a List, or the cast
		// throws.
		new SearchResultsUpdate((List) results, this, null).invokeSuspend(Unit.INSTANCE);
	}

	/**
	 * Its result arrives on the main thread through ItemsUpdateCallback kind 2 in
	 * loadSearchResults.
	 */
	public abstract Single createSectionsSingle();

	/**
	 * Subscribed on the io scheduler in loadInitialResults; its result goes to ItemsUpdateCallback
	 * kind 0.
	 */
	public abstract Single createInitialSingle();

	/**
	 * Compared with the untrimmed length for the highlight and with the trimmed length for
	 * starting a search.
	 */
	public abstract int getMinQueryLength();

	public abstract void clearResults();

	/**
	 * The list it returns is cached in results and shown by SearchResultsUpdate.
	 */
	public abstract ArrayList mapItems(List list);

	public abstract Single search(CharSequence charSequence);

	/**
	 * Runs on the io scheduler in setState, and its completion triggers loadSearchResults.
	 */
	public abstract Completable performAction(Object obj);

	public abstract void onViewBound();
}
