/*
 * Presenter for the keyboard's theme picker screen, driven by onShow and onHide. onShow records
 * the screen view, activates the themes button and creates a fresh CompositeDisposable. It then
 * builds and attaches the ThemePickerPanel, and subscribes to network events and to local and
 * loaded themes zipped together, whose results go to ThemeListCallback. onHide reverses this by
 * clearing downloaded rows, disposing subscriptions, removing observers and hiding the panel.
 * button must be set before either runs, and onShow must run before onHide or any download.
 */
package keyboard.themes;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.analytics.ScreenEvent;
import app.analytics.tracking.AnalyticsTracker;
import app.core.SchedulerProvider;
import app.di2.ActionDispatcher;
import app.di2.CallbackAdapter;
import app.errorhandling.ErrorPresenter;
import app.flow.TextFormat;
import app.functions.ChangeListener;
import app.keyboard.core.ButtonBase;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.KeyboardLifecycle;
import app.keyboard.core.KeyboardViewManager;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.ViewsHandler;
import app.keyboard.press.TaskDispatcher;
import app.lambdas.ZipLambda;
import app.network.NetworkObserver;
import app.rx.BiFunctionAdapter;
import app.di3.ItemSources;
import app.theme2.ThemeRepository;
import app.themes.databinding.ThemesPanelBinding;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.DownloadableKeyboardTheme;
import app.themes.model.KeyboardTheme;
import app.keyboard.theme.ThemeReference;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import keyboard.themebutton.NoOpChangeListener;
import keyboard.themebutton.ThemePreviewProvider;
import keyboard.themebutton.ThemeState;
import keyboard.themebutton.ThemeView;
import keyboard.themebutton.ThemesButton;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThemesPresenter implements ThemesView, ImeLifecycleListener {
   public final Analytics analytics;
   public final ServiceFactory container;
   public final ViewsHandler viewsHandler;
   public final ErrorPresenter simpleErrorPresenter;
   public final EditorHolder model;
   public final NetworkObserver networkObserver;
   public final LifecycleOwner lifecycleOwner;
   public final ItemSources syncStatusContext;
   public final SchedulerProvider schedulers;
   public final BrowserTabsStore themesRepo;
    /**
     * Set at the end of onShow's panel setup and cleared in onHide. Callbacks that may finish
     * after a hide check it for null.
     */
    public ThemePickerPanel view;
   /**
    * Assigned from outside. onShow and onHide throw UninitializedPropertyAccessException while it
    * is null.
    */
   public ThemesButton button;
   /**
    * Created anew in each onShow and disposed in onHide. It is null until the first show, and
    * every use throws in that case.
    */
   public CompositeDisposable compositeDisposable;
   /**
    * Set by ThemeListCallback once themes load; onHide removes it from the sync status and sets it
    * to null.
    */
   public TaskDispatcher themeObserver;
   /**
    * The latest download subscription. ThemeDownloadAction replaces it, and it is kept so it can
    * be removed from compositeDisposable.
    */
   public Disposable downloadDisposable;
   /**
    * Cleared by ThemeDownloadAction when a download starts.
    */
   public ThemeView pendingTheme;

   public ThemesPresenter(ServiceFactory container, BrowserTabsStore themesRepo, SchedulerProvider schedulers, ErrorPresenter simpleErrorPresenter, NetworkObserver networkObserver, ItemSources syncStatusContext, LifecycleOwner lifecycleOwner, ViewsHandler viewsHandler, EditorHolder model, Analytics analytics) {
      Intrinsics.checkNotNullParameter(themesRepo, "themesRepo");
      Intrinsics.checkNotNullParameter(schedulers, "schedulers");
      Intrinsics.checkNotNullParameter(simpleErrorPresenter, "simpleErrorPresenter");
      Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
      Intrinsics.checkNotNullParameter(syncStatusContext, "syncStatusContext");
      Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkNotNullParameter(viewsHandler, "viewsHandler");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(analytics, "analytics");

      this.container = container;
      this.themesRepo = themesRepo;
      this.schedulers = schedulers;
      this.simpleErrorPresenter = simpleErrorPresenter;
      this.networkObserver = networkObserver;
      this.syncStatusContext = syncStatusContext;
      this.lifecycleOwner = lifecycleOwner;
      this.viewsHandler = viewsHandler;
      this.model = model;
      this.analytics = analytics;
   }

   /**
    * Maps each theme, in order, to a ThemeView with the no-op change listener. The state follows a
    * fixed priority: Selected if the repository says so, else Downloadable for a
    * DownloadableKeyboardTheme, else Available. A selected downloadable theme therefore shows as
    * Selected, and an empty list gives an empty result.
    */
   public static final ArrayList buildThemeItems(ThemesPresenter presenter, List themes) {
      Iterable iterable = themes;
      // Pre-sizes the list to the input's size, or to 10 when the input is not a Collection.
      Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         KeyboardTheme it = (KeyboardTheme) iterator.next();
         ThemeState state = ((ThemeRepository) presenter.themesRepo).isSelected(it) ? ThemeState.Selected : (it instanceof DownloadableKeyboardTheme ? ThemeState.Downloadable : ThemeState.Available);
         ThemeView themeView = new ThemeView();
         themeView.theme = it;
         themeView.changeListener = NoOpChangeListener.INSTANCE;
         themeView.state = state;

         destination.add(themeView);
      }

      return (ArrayList) destination;
   }

   @Override
   public final ScreenEvent getAnalyticsScreen() {
      ScreenEvent companion = ScreenEvent.Companion;
      return ScreenEvent.THEMES;
   }

   /**
    * Subscriptions are disposed before the views are hidden, so no theme or download result
    * reaches a panel that is going away. The panel is detached last, after which view is null.
    * Calling this before onShow throws, because compositeDisposable is still null.
    */
   @Override
   public final void onHide() {
      ((ArrayList) this.model.downloadedThemes).clear();

      CompositeDisposable compositeDisposable = this.compositeDisposable;
      if (compositeDisposable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
         throw null;
      }
      compositeDisposable.dispose();

      TaskDispatcher themeObserver = this.themeObserver;
      if (themeObserver != null) {
         this.syncStatusContext.status.removeObserver(themeObserver);
      }

      // Set to null so a repeated hide does not remove the same observer again.
      this.themeObserver = null;
      ((KeyboardViewManager) this.viewsHandler).hideViews();
      ((KeyboardLifecycle) this.lifecycleOwner).removeObserver(this);

      ButtonBase button = this.button;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("button");
         throw null;
      }
      button.setActive(false);

      // This matches the error branch of ThemeListCallback. If that branch already ran, the same
      // calls run again on this panel.
      ThemePickerPanel panel = this.view;
      if (panel != null) {
         KeyboardViewManager viewManager = (KeyboardViewManager) panel.viewsHandler;
         viewManager.hideViews();
         viewManager.clearViews();
         ((KeyboardLifecycle) panel.lifecycleOwner).removeObserver(panel.lifecycleObserver);
      }

      this.view = null;
   }

   @Override
   public final void onBackPressed() {
   }

   /**
    * The order of setup matters: compositeDisposable must exist before any subscription is added,
    * and the panel's presenter is set before it is read back, so that check passes.
    */
   @Override
   public final void onShow() {
      ScreenEvent screen = ScreenEvent.THEMES;
      AnalyticsEvent event = TextFormat.createEvent(screen, "screen", "ui_screen_shown", 0);
      event.put("name", screen.name);

      // The type attribute is optional and is added only when the screen has one.
      String type = screen.type;
      if (type != null) {
         event.put("type", type);
      }

      ((AnalyticsTracker) this.analytics).track(event, false);

      ButtonBase button = this.button;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("button");
         throw null;
      }
      button.setActive(true);

      // A fresh container is needed because the one from the previous onHide is disposed, and a
      // disposed CompositeDisposable disposes anything added to it at once.
      this.compositeDisposable = new CompositeDisposable();

      ((KeyboardLifecycle) this.lifecycleOwner).addObserver(this);

      ThemePickerPanel p = (ThemePickerPanel) container.get();

      p.presenter = this;

      KeyboardViewManager q = (KeyboardViewManager) p.viewsHandler;

      // Clears whatever the view manager showed before the panel root is shown.
      q.clearViews();

      ThemesPanelBinding binding = p.binding;

      ConstraintLayout root = (ConstraintLayout) binding.root;
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

      q.showView(root);

      ((KeyboardLifecycle) p.lifecycleOwner).addObserver(p.lifecycleObserver);

      ThemesPresenter presenter = p.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }

      // Wraps this presenter as the click callback that the new adapter calls for a theme row.
      ActionDispatcher onThemeClick = new ActionDispatcher(2, presenter, ThemesView.class, "onThemeClick", "onThemeClick(Lcom/qualeren/keyboard/themesButton/internal/ThemeView;I)V", 0, 2);

      ThemePreviewProvider d2 = p.previewProvider;

      ThemesAdapter adapter = p.adapter = new ThemesAdapter(onThemeClick, d2);

      ((RecyclerView) binding.themesList).setAdapter(adapter);

      p.setup();

      NetworkObserver networkObserver = this.networkObserver;

      // The offline state is sampled once here; later changes arrive through onNetworkEvent.
      p.setOfflineVisible(!networkObserver.isConnected());

      this.view = p;

      Observable events = networkObserver.events();

      SchedulerProvider schedulers = this.schedulers;

      Observable observedEvents = events.observeOn(schedulers.ui());

      // Network events go to onNetworkEvent through DelegatingConsumer kind 1, and stream errors
      // go to showErrorMessage through kind 2, both on the ui scheduler.
      CallbackAdapter onNetworkEvent = new CallbackAdapter(1, this, ThemesPresenter.class, "onNetworkEvent", "onNetworkEvent(Lcom/qualeren/keyboard/utils/networkConnection/NetworkObserver$Event;)V", 0, 2);

      DelegatingConsumer networkConsumer = new DelegatingConsumer(onNetworkEvent, 1);

      ErrorPresenter simpleErrorPresenter = this.simpleErrorPresenter;
      CallbackAdapter showErrorMessage = new CallbackAdapter(1, simpleErrorPresenter, ErrorPresenter.class, "showErrorMessage", "showErrorMessage(Ljava/lang/Throwable;)V", 0, 3);
      Disposable networkDisposable = observedEvents.subscribe(networkConsumer, new DelegatingConsumer(showErrorMessage, 2));

      CompositeDisposable compositeDisposable = this.compositeDisposable;
      if (compositeDisposable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
         throw null;
      } else {
         compositeDisposable.add(networkDisposable);

         ThemePickerPanel panel = this.view;
         if (panel == null) {
            return;
         } else {
            ThemeRepository repository = (ThemeRepository) this.themesRepo;
            // Single.just captures the repository's local themes as they are now, while loadThemes
            // does the fetch. The zip emits only after both succeed, and a failure in loadThemes
            // fails the whole Single.
            Single localThemes = Single.just(repository.localThemes);
            Intrinsics.checkNotNullExpressionValue(localThemes, "just(...)");

            Single loadedThemes = repository.loadThemes();
            ZipLambda zipper = new ZipLambda(this, 3);

            // Subscription happens on the io scheduler, and the zipped result is delivered on the
            // ui scheduler.
            Single themesSingle = localThemes.zipWith(loadedThemes, new BiFunctionAdapter(zipper, 1)).observeOn(schedulers.ui()).subscribeOn(schedulers.io());

            // Success reaches ThemeListCallback kind 0 through DelegatingConsumer kind 3. Errors
            // reach kind 1 through kind 4, which shows the error and tears the panel down.
            ThemeListCallback onThemes = new ThemeListCallback(panel, this);
            DelegatingConsumer themesConsumer = new DelegatingConsumer(onThemes, 3);

            ThemeListCallback onThemesError = new ThemeListCallback(this, panel, 1);
            Disposable themesDisposable = themesSingle.subscribe(themesConsumer, new DelegatingConsumer(onThemesError, 4));

            CompositeDisposable compositeDisposable1 = this.compositeDisposable;

            if (compositeDisposable1 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
               throw null;
            } else {
               compositeDisposable1.add(themesDisposable);
            }
         }
      }
   }

   @Override
   public final void updateViewLayout() {
   }

   /**
    * Brings each built row's state in line with the repository's selected theme and notifies only
    * the rows that change. For example, with selected id b and rows a Selected, b Available and c
    * Downloadable, a becomes Available, b becomes Selected and c stays Downloadable.
    */
   @Override
   public final void refreshSelectedTheme() {
      ThemeReference themeReference = ((ThemeRepository) this.themesRepo).getSelectedTheme();
      EditorHolder orderManager = this.model;

      orderManager.getClass();
      Intrinsics.checkNotNullParameter(themeReference, "selectedTheme");

      String selectedThemeId = themeReference.id;

      // Every element of buildItems must be a ThemeView, or the cast throws.
      for (Iterator iterator = orderManager.buildItems().iterator(); iterator.hasNext(); ) {
         ThemeView themeView = (ThemeView) iterator.next();
         String themeId = themeView.theme.getId();

         boolean matches = Intrinsics.areEqual(themeId, selectedThemeId);
         boolean selected;

         if (themeView.state == ThemeState.Selected) {
            selected = true;
         } else {
            selected = false;
         }

         if (selected && !matches) {
            themeView.state = ThemeState.Available;
            ((ChangeListener) themeView.changeListener).onChanged();
         } else if (!selected && matches) {
            themeView.state = ThemeState.Selected;
            ((ChangeListener) themeView.changeListener).onChanged();
         }
      }

   }

   /**
    * The remaining lifecycle callbacks do nothing; setup and teardown live in onShow and onHide.
    */
   @Override
   public final void onResume() {
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
