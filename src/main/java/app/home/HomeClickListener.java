/*
 * Handles taps on the home screen's entries and picks the action from the index fixed at
 * construction. Each tap fetches the owner fragment's HomePresenter and records a button-tapped
 * analytics event under a fixed element name. It then either navigates through the presenter's
 * screen navigator or opens a link through its link opener. The presenter's navigator must be set
 * before any tap, because getNavigator throws while it is still unset.
 */
package app.home;

import app.core.LinkOpener;
import app.stickers.SelectedTheme;
import app.stickers.ScreenNavigator;
import app.stickers.ThemesScreen;
import app.stickers.Wallpapers;
import com.calsara.keyboard.features.mainApp.core.ScreenType;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
	// ______________________________ VARIABLE(S) ______________________________ //
	public final int index;
	public final HomeScreenFragment owner;
	
	// ______________________________ CONSTRUCTOR(S) ______________________________ //
	public HomeClickListener(HomeScreenFragment homeScreenFragment, int index) {
        this.index = index;
        this.owner = homeScreenFragment;
	}
	
	@Override
	public final void onClick(View view) {
		// Index 0 is wallpapers, 1 stickers, 2 themes and 3 the shop link; any other value,
		// negatives included, falls through to news.
		switch (this.index) {
		// Cases 0 and 2 both open ScreenType.Themes and differ only in the ThemesScreen argument,
		// Wallpapers versus SelectedTheme(null).
		case 0:
			final HomePresenter wallpapersPresenter = owner.getViewModel();
			// getClass() fails fast with a NullPointerException if the fragment returned no
			// presenter, before any event is tracked.
			wallpapersPresenter.getClass();
			// The event is dispatched before navigating, so it is recorded even if navigation then
			// throws.
			HomePresenter.trackEvent(wallpapersPresenter, "wallpapers");
			((ScreenNavigator)wallpapersPresenter.getNavigator().screenNavigator).navigate(ScreenType.Themes, new ThemesScreen(new Wallpapers()));
			break;
		case 1:
			final HomePresenter stickersPresenter = owner.getViewModel();
			stickersPresenter.getClass();
			HomePresenter.trackEvent(stickersPresenter, "stickers");
			((ScreenNavigator)stickersPresenter.getNavigator().screenNavigator).navigate(ScreenType.Stickers, null);
			break;
		case 2:
			final HomePresenter themesPresenter = owner.getViewModel();
			themesPresenter.getClass();
			HomePresenter.trackEvent(themesPresenter, "themes");
			((ScreenNavigator)themesPresenter.getNavigator().screenNavigator).navigate(ScreenType.Themes, new ThemesScreen(new SelectedTheme(null)));
			break;
		// Cases 3 and the default both go through the link opener rather than the screen
		// navigator, passing the same arguments.
		case 3:
			final HomePresenter shopPresenter = owner.getViewModel();
			shopPresenter.getClass();
			HomePresenter.trackEvent(shopPresenter, "shop_link");
			((LinkOpener)shopPresenter.getNavigator().linkOpener).openLink("", true, true, true);
			break;
		default:
			final HomePresenter newsPresenter = owner.getViewModel();
			newsPresenter.getClass();
			HomePresenter.trackEvent(newsPresenter, "news");
			((LinkOpener)newsPresenter.getNavigator().linkOpener).openLink("", true, true, true);
			break;
		}
	}
}
