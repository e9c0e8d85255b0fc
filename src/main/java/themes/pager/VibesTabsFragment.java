// The main app's themes tab: the pager fragment that ScreenNavigator opens with an optional
// "position" (0 themes, 1 wallpapers) and "params" (the ThemesScreen key).
package themes.pager;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import app.stickers.ScreenKey;
import app.stickers.TabbedFragment;

import com.calsara.keyboard.R;

/**
 * The themes tab: a pager with its tabs over ThemePagerAdapter. Its pages are the themes grid
 * (ThemesFragment, which takes the "params" key's selected theme) and the wallpapers grid
 * (app/wallpapers).
 */
public final class VibesTabsFragment extends TabbedFragment {
    /** Pages: the themes grid and the wallpapers grid. */
    static final int PAGE_COUNT = 2;

    @Override
    public ThemePagerAdapter createAdapter() {
        Bundle arguments = getArguments();
        ScreenKey params = arguments != null ? (ScreenKey) arguments.getSerializable("params") : null;
        return new ThemePagerAdapter(getChildFragmentManager(), getLifecycle(), params, PAGE_COUNT);
    }

    @Override
    public String getTabTitle(int position) {
        return getString(position == 1 ? R.string.wallpapers : R.string.themes);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /** The "position" argument, when that page is in the pager; else the first page. */
    @Override
    public int getInitialPage() {
        Bundle arguments = getArguments();
        int position = arguments != null ? arguments.getInt("position", 0) : 0;
        return position < PAGE_COUNT ? position : 0;
    }
}
