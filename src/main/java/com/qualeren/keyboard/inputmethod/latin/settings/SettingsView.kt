/*
 * Builds and runs a settings screen inside the keyboard, backed by a RecyclerView. The init block
 * inflates the layout and fails fast if the top bar, divider or scroll view is missing. It then
 * applies the keyboard background and a tinted divider. showLoading hosts the root in the
 * keyboard, registers the lifecycle listener, wires the scroll view to the views handler and
 * installs an adapter that builds one row kind per SettingItemData.Type ordinal. showItems swaps
 * in the list, and clear reverses showLoading. The adapter reads the shared items field on every
 * count, type lookup and bind.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewBindingHelpers
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import com.qualeren.keyboard.R
import com.qualeren.keyboard.framework.AbcBarView
import com.qualeren.keyboard.framework.internal.ControlScrollLinearLayoutManager
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView
import app.telemetry.helpers.SdkUtils
import app.keyboard.core.Editor
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.InputConnectionEditor
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.LifecycleOwnerImpl
import app.keyboard.core.ViewsHandler
import app.core.LinkOpener
import app.keyboard.KeyboardBackground
import ui.viewbinding.MiviLorInfoBinding
import app.ui.SwitchDrawables

class SettingsView(
    @JvmField val context: Context,
    @JvmField val viewsHandler: ViewsHandler,
    @JvmField val editor: Editor,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val linkNavigator: LinkOpener,
    @JvmField val styles: KeyboardBackground
) : SettingsContract.View {
    /**
     * Built once in init; init throws instead of leaving it unset when a required child view is
     * missing.
     */
    val binding: SettingsDashboardBinding
    /**
     * Registered in showLoading and removed in clear.
     */
    val lifecycleListener: ImeLifecycleListener
    /**
     * Backing list for the adapter, replaced as a whole by showItems. Positions and view types
     * both index into it, so it must not change without a following notify.
     */
    var items: List<SettingItemData> = emptyList()

    init {
        // Inflated with no parent and attachToRoot false, so the root stays detached until
        // showLoading hosts it.
        SdkUtils.getThemedLayoutInflater(context).inflate(2131558528, null, false).let {
            // missingId follows the lookup in progress, so the exception names the first required
            // child that was absent; the checks run top bar, divider, scroll view.
            var missingId = R.id.dashboard_top_bar
            binding = run {
                // The top bar is only checked for presence; it is not kept in the binding.
                if (ViewBindingHelpers.findChildViewById(it, R.id.dashboard_top_bar) as AbcBarView? != null) {
                    missingId = R.id.dashboard_divider
                    val divider = ViewBindingHelpers.findChildViewById<View>(it, R.id.dashboard_divider)
                    if (divider != null) {
                        missingId = R.id.dashboard_scroll_view
                        val scrollView = ViewBindingHelpers.findChildViewById(it, R.id.dashboard_scroll_view) as ExpandableRecyclerView?
                        if (scrollView != null) {
                            // The root must be a ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            val layout = it as ConstraintLayout
                            val holder = SettingsDashboardBinding(layout, divider, scrollView)
                            layout.background = styles.style.keyboardBackground
                            // The divider is tinted with the primary colour at 30% of its alpha
                            val themedContext = styles.context
                            val primaryColor = styles.style.searchBarTextColor
                            // Example: a primary colour with alpha 255 gives 255 * 30 * 0.01 =
                            // 76.5, truncated to alpha 76; an alpha of 0 gives 0.
                            val dividerTint = ColorUtils.setAlphaComponent(primaryColor, (Color.alpha(primaryColor) * 30 * 0.01f).toInt())
                            // mutate() gives this drawable its own state so the tint does not
                            // reach other users of the same resource; the !! throws if the
                            // resource cannot be loaded.
                            val dividerDrawable = ContextCompat.getDrawable(themedContext, 2131231101)!!.mutate().let { drawable ->
                                if (dividerTint != 0) {
                                    drawable.setTint(dividerTint)
                                }
                                drawable
                            }
                            divider.background = dividerDrawable
                            // Returning from run skips the throw below; reaching the throw means
                            // one of the lookups above returned null.
                            return@run holder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
            }
        }
        // Only onPause2 does work; every other callback is empty.
        lifecycleListener = object : ImeLifecycleListener {
            override fun onStart() {
            }

            override fun onResume() {
            }

            // Rebinds every row, so switches, pickers and inputs read their current values from
            // the items again.
            override fun onPause2() {
                (binding.secondary as ExpandableRecyclerView).adapter?.notifyDataSetChanged()
            }

            override fun onStop() {
            }

            override fun onBackPressed() {
            }

            override fun updateViewLayout() {
            }

            override fun onDestroy() {
            }
        }
    }

    /**
     * Empty: this view keeps no presenter reference.
     */
    override fun setPresenter(presenter: SettingsPresenter) {
    }

    /**
     * Despite its name, this builds the whole screen. A showItems call made before it only stores
     * the list, because the adapter is still null; the adapter reads that list once installed.
     */
    override fun showLoading() {
        (viewsHandler as KeyboardViewManager).removeFullScreenView()
        viewsHandler.hostKeyboardContent(binding.primary as ConstraintLayout)
        (lifecycleOwner as LifecycleOwnerImpl).addLifecycleListener(lifecycleListener)
        val scrollView = binding.secondary as ExpandableRecyclerView
        // The same viewsHandler serves as the scroll listener and, below, as the height manager's
        // handler.
        scrollView.scrollListener = viewsHandler
        val heightManager = scrollView.heightManager
        heightManager.view = scrollView
        heightManager.viewsHandler = viewsHandler
        // Clearing both callbacks drops any left over from an earlier call.
        heightManager.onExpanded = null
        heightManager.onCollapsed = null
        // A new layout manager and a new adapter are made on each call, so holders from an earlier
        // adapter are not bound by this one.
        scrollView.layoutManager = ControlScrollLinearLayoutManager(1)
        // onCreateViewHolder maps each type ordinal to a holder class, and onBindViewHolder
        // dispatches on that class and casts the item to the matching data class. An item whose
        // type does not match its data class throws ClassCastException on bind.
        scrollView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // View types are the ordinals of SettingItemData.Type
                when (SettingItemData.Type.values()[viewType].ordinal) {
                    // Ordinal 0, header: the inflated root is itself the TextView and fills both
                    // binding fields.
                    0 -> {
                        val view = SdkUtils.getThemedLayoutInflater(parent.context).inflate(2131558519, parent, false)
                            ?: throw NullPointerException("rootView")
                        val titleView = view as TextView
                        return SettingHeader(MiviLorInfoBinding(titleView, titleView))
                    }

                    // Ordinals 1 and 2 share the link row layout; bind differs only in the
                    // trailing image and in the code passed to SettingClickListener.
                    1 -> {
                        return SettingLink(SettingLinkRowBinding.inflate(SdkUtils.getThemedLayoutInflater(parent.context), parent))
                    }

                    2 -> {
                        return SettingChevronLink(SettingLinkRowBinding.inflate(SdkUtils.getThemedLayoutInflater(parent.context), parent))
                    }

                    // Ordinals 3 to 5 share the switch row layout; bind decides title styling,
                    // subtitle visibility and listeners.
                    3 -> {
                        return SettingSwitchItemPref(SettingSwitchRowBinding.inflate(SdkUtils.getThemedLayoutInflater(parent.context), parent))
                    }

                    4 -> {
                        return SettingSwitchItemLang(SettingSwitchRowBinding.inflate(SdkUtils.getThemedLayoutInflater(parent.context), parent))
                    }

                    5 -> {
                        return SettingSwitchItemDataConsent(SettingSwitchRowBinding.inflate(SdkUtils.getThemedLayoutInflater(parent.context), parent))
                    }

                    6 -> {
                        // Ordinal 6, picker row: item_title and then picker_item_text must exist,
                        // and the exception names the first one that is missing.
                        SdkUtils.getThemedLayoutInflater(parent.context).inflate(2131558525, parent, false).let {
                            var missingId = R.id.item_title
                            val headerText = ViewBindingHelpers.findChildViewById(it, R.id.item_title) as TextView?
                            if (headerText != null) {
                                missingId = R.id.picker_item_text
                                val valueText = ViewBindingHelpers.findChildViewById(it, R.id.picker_item_text) as TextView?
                                if (valueText != null) {
                                    return SettingPickerItem(SettingPickerRowBinding(it as ConstraintLayout, headerText, valueText))
                                }
                            }
                            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
                        }
                    }

                    7 -> {
                        // Ordinal 7 checks input_item_edit_text before item_title. missingId
                        // starts at item_title and changes only when the edit text is absent, so
                        // whichever view is missing gets named.
                        SdkUtils.getThemedLayoutInflater(parent.context).inflate(2131558520, parent, false).let {
                            var missingId = R.id.item_title
                            val inputText = ViewBindingHelpers.findChildViewById(it, R.id.input_item_edit_text) as EditText?
                            if (inputText != null) {
                                val titleText = ViewBindingHelpers.findChildViewById(it, R.id.item_title) as TextView?
                                if (titleText != null) {
                                    return SettingInputItem(SettingInputRowBinding(it as ConstraintLayout, inputText, titleText))
                                }
                            } else {
                                missingId = R.id.input_item_edit_text
                            }
                            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
                        }
                    }

                    8 -> {
                        // Ordinal 8, legal row: the privacy-policy and terms text views are both
                        // required.
                        SdkUtils.getThemedLayoutInflater(parent.context).inflate(2131558521, parent, false).let {
                            var missingId = R.id.privacy_policy_text
                            val privacyText = ViewBindingHelpers.findChildViewById(it, R.id.privacy_policy_text) as TextView?
                            if (privacyText != null) {
                                missingId = R.id.terms_of_service_text
                                val termsText = ViewBindingHelpers.findChildViewById(it, R.id.terms_of_service_text) as TextView?
                                if (termsText != null) {
                                    return SettingsPrivacyPolicyAndTermsOfService(SettingsLegalBinding(it as ConstraintLayout, privacyText, termsText))
                                }
                            }
                            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
                        }
                    }

                    else -> throw IllegalStateException("unknown settings row type $viewType")
                }
            }

            // Reads items live, so the count follows whatever showItems stored last.
            override fun getItemCount(): Int {
                return items.size
            }

            // The ordinal is also RecyclerView's view type, so only rows of the same type share
            // recycled holders.
            override fun getItemViewType(position: Int): Int {
                return items[position].type.ordinal
            }

            // Styles, text and listeners are set again on every bind, because a holder moves
            // between positions of the same type.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val settingItem = items[position]
                if (holder is SettingHeader) {
                    val headerItem = settingItem as SettingItemData.HeaderData
                    val holderBinding = holder.binding
                    val title = holderBinding.subtitleView
                    title.setTextColor(styles.tintStateList)
                    title.text = headerItem.title
                    // Bold headers use boldTextSize and the others use normalTextSize, both read
                    // once in the holder's constructor.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (headerItem.bold) holder.boldTextSize else holder.normalTextSize)
                } else if (holder is SettingLink) {
                    val linkItem = settingItem as SettingItemData.LinkData
                    val binding = holder.binding
                    val root = binding.platform as ConstraintLayout
                    root.background = styles.backgroundDrawable
                    // Link rows pass code 1 and chevron rows code 0; the click listener is
                    // replaced on every bind.
                    root.setOnClickListener(SettingClickListener(1, this@SettingsView, linkItem))
                    (binding.buildVersion as ImageView).setImageDrawable(linkItem.icon)
                    val text = binding.jailbroken as TextView
                    text.setTextColor(styles.tintStateList)
                    // The trailing image is hidden next; chevron rows put a tinted drawable there
                    // instead.
                    text.text = linkItem.text
                    (binding.version as ImageView).visibility = View.GONE
                } else if (holder is SettingChevronLink) {
                    val linkItem = settingItem as SettingItemData.ChevronLinkData
                    val binding = holder.binding
                    val root = binding.platform as ConstraintLayout
                    root.background = styles.backgroundDrawable
                    root.setOnClickListener(SettingClickListener(0, this@SettingsView, linkItem))
                    (binding.buildVersion as ImageView).setImageDrawable(linkItem.icon)
                    val text = binding.jailbroken as TextView
                    text.setTextColor(styles.tintStateList)
                    text.text = linkItem.text
                    (binding.version as ImageView).setImageDrawable(styles.getTintedDrawable(2131230981))
                } else if (holder is SettingSwitchItemPref) {
                    val switchItem = settingItem as SettingItemData.SwitchItemPrefData
                    val binding = holder.binding
                    val holderView = binding.database as ConstraintLayout
                    val image = binding.switchView as SwitchCompat
                    holderView.background = styles.backgroundDrawable
                    val title = binding.subtitleView as TextView
                    title.setTextColor(styles.tintStateList)
                    title.text = switchItem.title
                    // With alpha 255, the disabled colour gets alpha 63 (63.75 truncated) and the
                    // enabled one 127 (127.5 truncated). The empty state set matches every state
                    // the first row does not catch.
                    val subtitle = binding.titleView as TextView
                    // Disabled subtitles use 25% of the primary alpha, enabled ones 50%
                    subtitle.setTextColor(ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf()
                        ),
                        intArrayOf(
                            styles.style.searchBarTextColor.let { ColorUtils.setAlphaComponent(it, (Color.alpha(it) * 25 * 0.01f).toInt()) },
                            styles.style.searchBarTextColor.let { ColorUtils.setAlphaComponent(it, (Color.alpha(it) * 50 * 0.01f).toInt()) }
                        )
                    ))

                    val subtitleText = switchItem.subtitle
                    // Text is set only when a subtitle exists; a null subtitle hides the view
                    // instead, so leftover recycled text is not shown.
                    if (subtitleText != null) {
                        subtitle.text = subtitleText
                    }
                    subtitle.visibility = if (subtitleText == null) View.GONE else View.VISIBLE

                    SwitchDrawables.applyDrawables(
                        image,
                        styles.focusDrawable, styles.rippleDrawable, styles.pressedDrawable, styles.hoverDrawable
                    )
                    // Read from the item, not from the recycled switch; the item's isChecked takes
                    // the item itself as argument.
                    val checked = switchItem.isChecked(switchItem)
                    // A recycled row still holds the previous row's listener, which must not hear
                    // this row's state.
                    image.setOnCheckedChangeListener(null)
                    image.isChecked = checked
                    // Row taps go to SwitchClickListener with code 2. The change listener is
                    // attached only after isChecked is set, so setting it does not fire this row's
                    // listener.
                    holderView.setOnClickListener(SwitchClickListener(binding, 2))
                    image.setOnCheckedChangeListener(PrefCheckedChangeListener(image, switchItem))
                } else if (holder is SettingSwitchItemLang) {
                    val switchItem = settingItem as SettingItemData.SwitchItemLangData
                    val binding = holder.binding
                    val holderView = binding.database as ConstraintLayout
                    holderView.background = styles.backgroundDrawable
                    val title = binding.subtitleView as TextView
                    title.setTextColor(styles.tintStateList)
                    title.text = switchItem.title
                    // The same isEnabled result drives the title's enabled state and the switch's
                    // clickability and enabled state.
                    title.setEnabled((switchItem.isEnabled as ()-> Boolean)())
                    val image = binding.switchView as SwitchCompat
                    SwitchDrawables.applyDrawables(
                        image,
                        styles.focusDrawable, styles.rippleDrawable, styles.pressedDrawable, styles.hoverDrawable
                    )
                    image.setClickable((switchItem.isEnabled as ()-> Boolean)())
                    image.setEnabled((switchItem.isEnabled as ()-> Boolean)())
                    val checked = (switchItem.isChecked as ()-> Boolean)()
                    // Language switches get a click listener, not a checked-change listener, and
                    // only this row type binds these holders. So setting isChecked here fires no
                    // listener and needs no removal first.
                    image.isChecked = checked
                    image.setOnClickListener(SettingClickListener(3, switchItem, image))
                    holderView.setOnClickListener(SwitchClickListener(binding, 1))
                } else if (holder is SettingSwitchItemDataConsent) {
                    val switchItem = settingItem as SettingItemData.SwitchItemConsentData
                    val binding = holder.binding
                    val holderView = binding.database as ConstraintLayout
                    holderView.background = styles.backgroundDrawable
                    val title = binding.subtitleView as TextView
                    title.setTextColor(styles.tintStateList)
                    // Consent titles are set to 12dp with a normal typeface on each bind, and
                    // their second text view is hidden.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    title.setTypeface(null, Typeface.NORMAL)
                    title.text = switchItem.title
                    (binding.titleView as TextView).visibility = View.GONE
                    val image = binding.switchView as SwitchCompat
                    SwitchDrawables.applyDrawables(
                        image,
                        styles.focusDrawable, styles.rippleDrawable, styles.pressedDrawable, styles.hoverDrawable
                    )
                    val checked = (switchItem.checked as ()-> Boolean)()
                    image.setOnCheckedChangeListener(null)
                    image.isChecked = checked
                    // Row taps use code 0; as with the pref rows, the change listener is attached
                    // only after isChecked is set.
                    holderView.setOnClickListener(SwitchClickListener(binding, 0))
                    image.setOnCheckedChangeListener(CheckedChangeListener(switchItem, 0))
                } else if (holder is SettingPickerItem) {
                    val pickerItem = settingItem as SettingItemData.PickerItemData
                    val binding = holder.binding
                    val root = binding.value as ConstraintLayout
                    root.background = styles.backgroundDrawable
                    val header = binding.holder as TextView
                    header.setTextColor(styles.tintStateList)
                    header.text = pickerItem.title
                    val helper = binding.helper as TextView
                    helper.setTextColor(styles.tintStateList)
                    // selectedIndex is called with the item and must return a valid position in
                    // items; an out-of-range value throws IndexOutOfBoundsException on the next
                    // line.
                    val selectedIndex = (pickerItem.selectedIndex as (SettingItemData.PickerItemData)->Number)(pickerItem).toInt()
                    helper.text = pickerItem.items[selectedIndex]
                    // The holder passed here carries the submitAction that PickerIndexListener and
                    // PickerCancelAction replace.
                    root.setOnClickListener(PickerClickListener(this@SettingsView, pickerItem, holder))
                } else if (holder is SettingInputItem) {
                    val inputItem = settingItem as SettingItemData.InputData
                    val binding = holder.binding
                    (binding.root as ConstraintLayout).background = styles.backgroundDrawable
                    val title = binding.title as TextView
                    title.setTextColor(styles.tintStateList)
                    // The title comes from the item; the input text is cleared on each bind.
                    title.text = inputItem.title
                    val input = binding.input as EditText
                    // Typed characters are limited to digits and minus; setRawInputType changes
                    // the input type without replacing this key listener.
                    input.setKeyListener(DigitsKeyListener.getInstance("0123456789-"))
                    input.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    input.setTextColor(styles.tintStateList)
                    // The previous bind's watcher is removed before the text is cleared, so
                    // clearing does not report a change to the previous row's item.
                    holder.textWatcher?.let { input.removeTextChangedListener(it) }
                    input.text = null
                    // Replaced on each bind, so a recycled holder keeps no focus listener from an
                    // earlier row.
                    input.onFocusChangeListener = SettingInputFocusListener(this@SettingsView, holder)
                    val watcher = SettingInputTextWatcher(inputItem)
                    input.addTextChangedListener(watcher)
                    // Kept on the holder so the next bind can remove it.
                    holder.textWatcher = watcher
                } else if (holder is SettingsPrivacyPolicyAndTermsOfService) {
                    val item = settingItem as SettingItemData.PrivacyPolicyAndTermsOfServiceData
                    val binding = holder.binding
                    val privacyPolicy = binding.privacyPolicy as TextView
                    privacyPolicy.text = item.privacyPolicyText
                    // The link colour is the tint list's default colour, not one that depends on
                    // state; the callback opens the item's URL through linkNavigator.
                    LinkText.linkify(
                        privacyPolicy,
                        styles.tintStateList.defaultColor
                    ) {
                        linkNavigator.openLink(item.privacyPolicyUrl)
                    }
                    val termsOfService = binding.termsOfService as TextView
                    termsOfService.text = item.termsText
                    LinkText.linkify(
                        termsOfService,
                        styles.tintStateList.defaultColor
                    ) {
                        linkNavigator.openLink(item.termsUrl)
                    }
                }
            }
        }
    }

    /**
     * Clears the recycled pool before a full notify, so holders built for the old list are not
     * reused. The cast is unchecked, so an element that is not a SettingItemData throws only when
     * it is read.
     */
    override fun showItems(value: List<*>) {
        items = value as List<SettingItemData>
        val scrollView = binding.secondary as ExpandableRecyclerView
        scrollView.recycledViewPool.clear()
        scrollView.adapter?.notifyDataSetChanged()
    }

    /**
     * The runnable is posted to the root's queue, so it runs later on that view's thread, not
     * inside this call.
     */
    override fun showContent() {
        (binding.primary as ConstraintLayout).post(NotifyAdapterRunnable(binding, this))
    }

    /**
     * Undoes showLoading. It stops any height animation and pending layout task and unregisters
     * the lifecycle listener. The keyboard view manager then restores views, the input connection
     * and the layout before removing the full-screen view.
     */
    override fun clear() {
        val heightManager = (binding.secondary as ExpandableRecyclerView).heightManager
        // The animator may be null when no animation was started; removing layoutTask keeps a
        // pending layout from running after teardown.
        heightManager.animator?.cancel()
        heightManager.handler.removeCallbacks(heightManager.layoutTask)
        (lifecycleOwner as LifecycleOwnerImpl).removeLifecycleListener(lifecycleListener)
        val manager = viewsHandler as KeyboardViewManager
        manager.bringViewsToFront()
        (editor as InputConnectionEditor).restoreInputConnection()
        manager.restoreKeyboardLayout()
        manager.removeFullScreenView()
    }

    /**
     * Both text sizes are resolved once per holder from the outer view's context resources.
     */
    inner class SettingHeader(val binding: MiviLorInfoBinding) : RecyclerView.ViewHolder(binding.titleView) {
        val normalTextSize: Float
        val boldTextSize: Float

        init {
            val context = this@SettingsView.context
            normalTextSize = context.resources.getDimension(2131165891)
            boldTextSize = context.resources.getDimension(2131165878)
        }
    }

    /**
     * Each holder's itemView is its root cast to ConstraintLayout; any other root type throws when
     * the holder is created.
     */
    inner class SettingLink(val binding: SettingLinkRowBinding) : RecyclerView.ViewHolder(binding.platform as ConstraintLayout)

    inner class SettingChevronLink(val binding: SettingLinkRowBinding) : RecyclerView.ViewHolder(binding.platform as ConstraintLayout)

    inner class SettingSwitchItemPref(val binding: SettingSwitchRowBinding) : RecyclerView.ViewHolder(binding.database as ConstraintLayout)

    inner class SettingSwitchItemLang(val binding: SettingSwitchRowBinding) : RecyclerView.ViewHolder(binding.database as ConstraintLayout)

    inner class SettingSwitchItemDataConsent(val binding: SettingSwitchRowBinding) : RecyclerView.ViewHolder(binding.database as ConstraintLayout)

    inner class SettingsPrivacyPolicyAndTermsOfService(val binding: SettingsLegalBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)

    inner class SettingPickerItem(val binding: SettingPickerRowBinding) : RecyclerView.ViewHolder(binding.value as ConstraintLayout) {
        /**
         * Replaced by PickerIndexListener and PickerCancelAction; no code in this class calls it.
         */
        var submitAction: () -> Unit = PickerSubmitNoOp
    }

    inner class SettingInputItem(@JvmField val binding: SettingInputRowBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
        /**
         * The watcher attached at the last bind; null until the first bind.
         */
        var textWatcher: TextWatcher? = null
    }
}
