package app.onboarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import contract.StickerPacksContract
import dagger.android.support.AndroidSupportInjection

/**
 * Gives each fragment marked with StickerPacksContract its members from the hosting activity's
 * injector before the fragment attaches (the activation flow's fragment callbacks).
 */
class InjectOnAttachCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        if (f is StickerPacksContract) {
            AndroidSupportInjection.inject(f)
        }
    }
}
