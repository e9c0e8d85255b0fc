/*
 * Shows a full-window dialog for setting the wallpaper whose URL comes in the fragment arguments,
 * and leaves the actions to presenter. onCreate hands the URL to the presenter, and onCreateView
 * binds the layout by hand. onViewCreated attaches the presenter, gives it a fresh
 * CompositeDisposable and wires the option buttons. onPause clears those subscriptions and
 * onDestroyView disposes them. presenter is lateinit and read in onCreate, so it must be assigned
 * before then.
 */
package app.wallpaper

import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import contract.StickerPacksContract
import app.wallpaper.DialogClickListener as ActionClickListener
import app.wallpaper.WallpaperDialogBinding
import androidx.core.graphics.ColorUtils
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable

class WallpaperSetDialogFragment : DialogFragment(), StickerPacksContract {
    lateinit var presenter: WallpaperPresenter

    /**
     * Set only when onCreateView finds every required child, and onViewCreated skips all wiring
     * while it is null.
     */
    @JvmField var binding: WallpaperDialogBinding? = null

    /**
     * The background is a drawable tinted with a resource color at 20 percent of its own alpha. An
     * opaque alpha of 255 gives 51. If the drawable lookup returns null, the background is
     * cleared.
     */
    private fun bindOptionButton(view: View, action: () -> Unit) {
        view.setOnClickListener(ActionClickListener(action))
        view.background = ContextCompat.getDrawable(requireContext(), 2131230935)?.apply {
            val color = requireContext().getColor(2131100386)
            setTint(
                ColorUtils.setAlphaComponent(color, (Color.alpha(color) * 20 * 0.01f).toInt())
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when no URL argument was passed, so the dialog cannot start without one.
        presenter.pendingName = arguments?.getString("wallpaper_url") ?: throw IllegalArgumentException("No wallpaper url passed")
    }

    /**
     * window can be null, in which case its size, flags and transparent background are all left
     * unset.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = Dialog(requireContext(), android.R.style.ThemeOverlay).apply {
        window?.run {
            setLayout(-1, -1)
            clearFlags(2)
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558482, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131361939
        // Lookups run in a fixed order and stop at the first missing child.
        val labelText = ViewBindings.findChildViewById<View>(view, 2131361939) as TextView?
        if (labelText != null) {
            id = 2131361952
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131361952) as ConstraintLayout?
            if (contentLayout != null) {
                id = 2131361955
                val previewImage = ViewBindings.findChildViewById<View>(view, 2131361955) as ImageView?
                if (previewImage != null) {
                    id = 2131361953
                    val progressBar = ViewBindings.findChildViewById<View>(view, 2131361953) as ProgressBar?
                    if (progressBar != null) {
                        id = 2131361954
                        val progressText = ViewBindings.findChildViewById<View>(view, 2131361954) as TextView?
                        if (progressText != null) {
                            id = 2131362049
                            val optionsLayout = ViewBindings.findChildViewById<View>(view, 2131362049) as LinearLayout?
                            if (optionsLayout != null) {
                                id = 2131362195
                                val firstOptionText = ViewBindings.findChildViewById<View>(view, 2131362195) as TextView?
                                if (firstOptionText != null) {
                                    id = 2131362257
                                    val secondOptionText = ViewBindings.findChildViewById<View>(view, 2131362257) as TextView?
                                    if (secondOptionText != null) {
                                        // The root itself must be a FrameLayout, and a wrong type
                                        // fails this cast instead of raising the missing-view
                                        // error.
                                        val rootLayout = view as FrameLayout
                                        id = 2131362630
                                        // These last two children are only checked for presence
                                        // and are not kept in the binding.
                                        if (ViewBindings.findChildViewById<View>(view, 2131362630) as TextView? != null) {
                                            id = 2131362638
                                            if (ViewBindings.findChildViewById<View>(view, 2131362638) as View? != null) {
                                                binding = WallpaperDialogBinding(
                                                    labelText, contentLayout, previewImage, progressBar, progressText,
                                                    optionsLayout, firstOptionText, secondOptionText, rootLayout
                                                )
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries the resource name of
        // the id recorded last.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Detaches the presenter and disposes its subscriptions. onViewCreated makes a new container,
     * so a recreated view works again.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        presenter.compositeDisposable.dispose()
    }

    public override fun onPause() {
        super.onPause()
        // clear drops the current subscriptions but keeps the container usable, unlike dispose.
        presenter.compositeDisposable.clear()
    }

    public override fun onResume() {
        super.onResume()
        // If the presenter is still busy when the fragment resumes, the dialog dismisses itself
        // through the presenter's view reference.
        if (presenter.busy) {
            presenter.view?.dismiss()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        presenter.compositeDisposable = CompositeDisposable()
        // encodeToString is true on API 24 or newer. Below that the lock-screen and both-screens
        // options are hidden, though they still get listeners.
        val encodeToString = Build.VERSION.SDK_INT >= 24
        binding?.run {
            (lockScreen as TextView).visibility = if (encodeToString) View.VISIBLE else View.GONE
            (bothScreens as TextView).visibility = if (encodeToString) View.VISIBLE else View.GONE
            bindOptionButton(homeScreen as TextView, presenter::onHomeScreenSetClicked)
            bindOptionButton(lockScreen as TextView, presenter::onLockScreenSetClicked)
            bindOptionButton(bothScreens as TextView, presenter::onBothScreensSetClicked)
            (root as FrameLayout).setOnClickListener(ActionClickListener(this@WallpaperSetDialogFragment, 8))
        }
    }
}
