/*
 * A Kotlin function object that handles the outcome of one theme download for a given ThemeView.
 * On failure it logs the throwable, asks the attached panel to show a download error and returns
 * the row to Downloadable. On success it stores the downloaded theme reference in the row, appends
 * the row to the model's downloadedThemes list and tells the panel. Both paths skip the panel when
 * the presenter has no view.
 */
package keyboard.themes;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.functions.ChangeListener;
import app.keyboard.theme.ThemeReference;

import java.util.ArrayList;

import keyboard.themebutton.ThemeState;
import keyboard.themebutton.ThemeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// kind 0 handles a failed download, kind 1 a downloaded theme
public final class ThemeDownloadCallback extends Lambda implements Function1 {
   public final int kind;
   public final ThemeView themeView;
   public final ThemesPresenter presenter;

  /**
   * Argument order alone picks the kind: putting the presenter first gives kind 0, the failure
   * handler.
   */
  public ThemeDownloadCallback(ThemesPresenter presenter, ThemeView themeView) {
       super(1);
      this.kind=0;
      this.presenter = presenter;
      this.themeView = themeView;
    }

    /**
     * Putting the ThemeView first gives kind 1, the success handler that ThemeDownloadAction
     * subscribes.
     */
    public  ThemeDownloadCallback(ThemeView themeView, ThemesPresenter presenter) {
      super(1);
      this.kind=1;
      this.themeView = themeView;
      this.presenter = presenter;
        }

   @Override
   public Object invoke(Object p1) {
      switch (kind) {
         case 0: {
            Throwable t = (Throwable) p1;
            DebugLogTree logger = LogFacade.logger;
            Intrinsics.checkNotNull(t);

            logger.reportThrowable(t);
            ThemePickerPanel panel = this.presenter.view;
            if (panel != null) {
               panel.showDownloadError();
            }

            this.themeView.state = ThemeState.Downloadable;
            ((ChangeListener) this.themeView.changeListener).onChanged();
            return Unit.INSTANCE;
         }
         default: {
            ThemeReference it = (ThemeReference) p1;
            Intrinsics.checkNotNull(it);

            ThemeView themeView = this.themeView;
            themeView.getClass();
            themeView.theme = it;

            EditorHolder model = this.presenter.model;
            model.getClass();
            ArrayList downloadedThemes = (ArrayList) model.downloadedThemes;
            // onHide clears this list, so it holds only the rows downloaded since the picker was
            // last shown.
            downloadedThemes.add(themeView);

            ThemePickerPanel panel = this.presenter.view;
            if (panel != null) {
               panel.onThemeDownloaded(themeView);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
