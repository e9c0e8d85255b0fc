/*
 * An Rx Action that starts downloading one theme for a row of the picker. It clears the
 * presenter's pending theme, sets the row to Available and notifies its change listener, then
 * subscribes to the repository download. That work runs on the io scheduler and its results arrive
 * on the ui scheduler. Success goes to ThemeDownloadCallback and errors go to an ActionLambda. The
 * new subscription replaces any earlier download in the presenter's CompositeDisposable, so onHide
 * disposes it.
 */
package keyboard.themes;

import app.functions.ChangeListener;
import app.keyboard.press.ActionLambda;
import app.theme2.ThemeRepository;
import app.keyboard.theme.DownloadableKeyboardTheme;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import keyboard.themebutton.ThemeState;
import keyboard.themebutton.ThemeView;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDownloadAction implements Action {
   public final ThemesPresenter presenter;
   public final ThemeView themeView;
   public final DownloadableKeyboardTheme theme;

   public ThemeDownloadAction(ThemesPresenter presenter, ThemeView themeView, DownloadableKeyboardTheme theme) {
      this.presenter = presenter;
      this.themeView = themeView;
      this.theme = theme;
   }

   @Override
   public final void run() {
      ThemesPresenter presenter = this.presenter;
      Intrinsics.checkNotNullParameter(presenter, "this$0");
      ThemeView themeView = this.themeView;
      Intrinsics.checkNotNullParameter(themeView, "$themeView");
      DownloadableKeyboardTheme theme = this.theme;
      Intrinsics.checkNotNullParameter(theme, "$theme");

      presenter.pendingTheme = null;

      themeView.state = ThemeState.Available;
      ((ChangeListener) themeView.changeListener).onChanged();

      Disposable disposable = ((ThemeRepository) presenter.themesRepo).downloadTheme(theme.id).observeOn(presenter.schedulers.ui()).subscribeOn(presenter.schedulers.io()).subscribe(new DelegatingConsumer(new ThemeDownloadCallback(themeView, presenter), 5), new DelegatingConsumer(new ActionLambda(presenter, 9), 6));

      // only one download subscription is kept at a time
      Disposable previous = presenter.downloadDisposable;
      // CompositeDisposable.remove also disposes the earlier download, so a second run cancels the
      // first instead of letting both finish.
      if (previous != null) {
         CompositeDisposable compositeDisposable = presenter.compositeDisposable;
         // This stays null until the presenter's onShow has run, so this Action must not run
         // before it.
         if (compositeDisposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
         }

         compositeDisposable.remove(previous);
      }

      presenter.downloadDisposable = disposable;
      CompositeDisposable compositeDisposable = presenter.compositeDisposable;
      if (compositeDisposable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
         throw null;
      } else {
         compositeDisposable.add(disposable);
      }
   }
}
