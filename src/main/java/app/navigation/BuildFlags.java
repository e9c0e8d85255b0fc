// Opens a main-app screen: puts its fragment into the main activity's fragment container.
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calsara.keyboard.R;

public final class BuildFlags {
    private BuildFlags() {
    }

    /**
     * Replaces the screen shown in the container with fragment, on the back stack when
     * addToBackStack (Back then returns to the screen before). mask is the call's default-argument
     * mask: with bit 4 set, addToBackStack takes its default, true; the home screen passes whether
     * anything is on the back stack, so the first screen is not put there.
     */
    public static void M(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack, int mask) {
        if ((mask & 4) != 0) {
            addToBackStack = true;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(R.id.mocha_sdk_cmp_fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
