/*
 * Shows a full-screen, transparent dialog that downloads one theme, chosen by the id in its
 * arguments, and passes the result to a presenter. The presenter must be assigned before onCreate,
 * which writes the theme id into it. onViewCreated attaches the fragment as the presenter's view,
 * gives the presenter a new CompositeDisposable and subscribes to the download. onDestroyView
 * detaches the presenter and disposes that subscription. The border switch state is kept in a
 * field and saved across recreation, and onDismiss runs an optional callback.
 */
package app.themepicker

import app.analytics.ScreenEvent
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import common.BuildFlags
import common.ButtonBackgrounds
import com.calsara.keyboard.R
import contract.StickerPacksContract
import events.AnalyticsEvents as AnalyticsEventBuilder
import io.reactivex.disposables.CompositeDisposable
import picker.ThemePickerPresenter
import app.ui.SwitchDrawables

class ThemePickerFragment : DialogFragment(), StickerPacksContract {

    var binding: ThemePickerBinding? = null
    /**
     * Follows the switch's checked state only when the border flag is on; otherwise it stays
     * false. onSaveInstanceState writes it out.
     */
    var borderSwitched: Boolean = false

    lateinit var presenter: ThemePickerPresenter

    /**
     * Runs on every dismissal, whether from the close button, the click area or the system.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws NullPointerException if the fragment was shown without a THEME_ID string
        // argument.
        presenter.themeId = arguments?.getString(THEME_ID)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window fills the screen, with dimming cleared and a transparent background, so only
        // the inflated layout draws anything.
        return Dialog(requireContext(), android.R.style.ThemeOverlay).apply {
            this.window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.theme_picker, container, false)

        // Returning Nothing lets each lookup below fall back with ?: and still keep a non-null
        // type. The error names the missing view's resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val stickerSize = ViewBindings.findChildViewById<View>(view, R.id.stickerSize)
            ?: missingView(R.id.stickerSize)
        val borderCaption = ViewBindings.findChildViewById<TextView>(view, R.id.border_caption)
            ?: missingView(R.id.border_caption)
        // These views are looked up only to check that they exist. They are not kept in the
        // binding.
        ViewBindings.findChildViewById<Space>(view, R.id.stickerAndText)
            ?: missingView(R.id.stickerAndText)
        val clickArea = ViewBindings.findChildViewById<View>(view, R.id.click_area)
            ?: missingView(R.id.click_area)
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val dismissButton = ViewBindings.findChildViewById<Button>(view, R.id.close_button)
            ?: missingView(R.id.close_button)
        val stickerImage = ViewBindings.findChildViewById<ImageView>(view, R.id.sticker_image)
            ?: missingView(R.id.sticker_image)
        val borderSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.border_switch)
            ?: missingView(R.id.border_switch)
        ViewBindings.findChildViewById<TextView>(view, R.id.picker_title)
            ?: missingView(R.id.picker_title)
        ViewBindings.findChildViewById<View>(view, R.id.removeTextShadow)
            ?: missingView(R.id.removeTextShadow)

        binding = ThemePickerBinding(
            root,
            stickerSize,
            borderCaption,
            clickArea,
            dismissButton,
            stickerImage,
            borderSwitch,
        )

        dismissButton.setOnClickListener {
            dismiss()
        }

        dismissButton.background = ButtonBackgrounds.create(dismissButton.context)

        // INVISIBLE rather than GONE keeps the switch's space in the layout. With the flag off no
        // listener is set, so borderSwitched never changes.
        if (BuildFlags.borderSwitchEnabled) {
            borderSwitch.setOnCheckedChangeListener { _, isChecked ->
                borderSwitched = isChecked
            }

            borderSwitch.visibility = View.VISIBLE
            borderCaption.visibility = View.VISIBLE
        } else {
            borderSwitch.visibility = View.INVISIBLE
            borderCaption.visibility = View.INVISIBLE
        }

        // mutate() keeps the tint from reaching other users of the same drawable. The color's
        // alpha is scaled to 20 percent: an opaque alpha of 255 gives 255 * 20 * 0.01 = 51.
        val trackOn = ContextCompat.getDrawable(requireContext(), R.drawable.sticker_pack_switch_track)?.mutate()
            ?.apply {
                val withAlphaColor = requireContext().getColor(R.color.black)
                setTint(ColorUtils.setAlphaComponent(withAlphaColor, (Color.alpha(withAlphaColor) * 20 * 0.01f).toInt()))
            }

        val trackOff = ContextCompat.getDrawable(requireContext(), R.drawable.sticker_pack_switch_track)?.mutate()
            ?.apply {
                val withAlphaColor = requireContext().getColor(R.color.white)
                setTint(ColorUtils.setAlphaComponent(withAlphaColor, (Color.alpha(withAlphaColor) * 20 * 0.01f).toInt()))
            }

        // The thumbs use the same two colors at full alpha: black for on, white for off.
        val thumbOn = ContextCompat.getDrawable(requireContext(), R.drawable.sticker_pack_switch_thumb)?.mutate()
            ?.apply {
                setTint(requireContext().getColor(R.color.black))
            }
        val thumbOff = ContextCompat.getDrawable(requireContext(), R.drawable.sticker_pack_switch_thumb)?.mutate()
            ?.apply {
                setTint(requireContext().getColor(R.color.white))
            }
        SwitchDrawables.applyDrawables(
            borderSwitch,
            trackOn, trackOff,
            thumbOn, thumbOff,
        )

        clickArea.setOnClickListener {
            dismiss()
        }
        // Clips the sticker to its view outline, so the image follows the outline's shape.
        stickerImage.clipToOutline = true

        // Consume clicks on this view so they don't fall through to the views behind it.
        stickerSize.isClickable = true

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.view = null
        // The disposable is not reused; onViewCreated makes a new one each time the view is
        // created again.
        presenter.disposable.dispose()

        // Dropping the binding releases the view references after the view is destroyed.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(PICKER_KEY_BORDER_SWITCHED, borderSwitched)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when there is no saved state, such as on first display, so the presenter
        // can tell a fresh start from a restored false.
        val borderSwitched = savedInstanceState?.getBoolean(PICKER_KEY_BORDER_SWITCHED)
        presenter.savedBorderSwitched = borderSwitched

        val schedulerProvider = presenter.schedulerProvider
        val analytics = presenter.analytics
        val screenName = ScreenEvent.THEME_PICKER.name
        val themeId = presenter.themeId
        ScreenEvent(screenName, themeId)
        val event = AnalyticsEventBuilder.eventOf(0, "ui_screen_shown", "name", screenName)
        event.put("type", themeId)
        analytics.dispatch(event, false)

        // The view and the disposable must be set before the subscription below, because it is
        // added to presenter.disposable.
        presenter.view = this
        presenter.disposable = CompositeDisposable()

        // The download runs on the IO scheduler and delivers results on the main scheduler.
        // Success goes to handleDownloadedTheme and errors to showErrorMessage. onDestroyView
        // cancels the download through the disposable.
        presenter.browserTabsStore.downloadTheme(presenter.themeId)
            .subscribeOn(schedulerProvider.ioThread())
            .observeOn(schedulerProvider.mainThread2())
            .subscribe({ presenter.handleDownloadedTheme(it) }, presenter.errorPresenter::showErrorMessage)
            .also { presenter.disposable.add(it) }
    }

    companion object {
        private const val THEME_ID = "theme_id"
        private const val PICKER_KEY_BORDER_SWITCHED = "picker key border switched"
    }
}
