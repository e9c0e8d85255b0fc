package app.home;

import app.core.LinkOpener;
import app.stickers.ScreenNavigator;

/**
 * Where the home screen's taps lead: the main app's screen navigator (its tabs and the pack screens)
 * and the link opener (the shop and news links). HomeScreenInjector gives each home fragment one.
 */
public final class HomeNavigator {
    public final ScreenNavigator screenNavigator;
    public final LinkOpener linkOpener;

    public HomeNavigator(ScreenNavigator screenNavigator, LinkOpener linkOpener) {
        this.screenNavigator = screenNavigator;
        this.linkOpener = linkOpener;
    }
}
