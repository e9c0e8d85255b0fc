/*
 * Runs the keyboard's suggestion bar: a horizontal layout holding one inflated child with an emoji
 * row and a word row, filled by showSuggestions from a SuggestedWords object. Taps on word or
 * emoji views play haptic and audio feedback and pass the matching SuggestedWordInfo to listener,
 * while long presses and upward slides call showMoreSuggestions. That method builds a
 * MoreSuggestions keyboard from the words past those the strip consumed and opens it as a panel.
 * While the panel shows, onInterceptTouchEvent and onTouchEvent reroute touches into it, shifted
 * to its coordinates, or as hover events when touch exploration is on. suggestedWords and
 * shownSuggestionCount are written by showSuggestions and read by the click handler and the panel
 * builder, so a panel always reflects the last words shown.
 */
package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.core.LogFacade
import app.di3.ComponentHolder
import app.telemetry.helpers.SdkUtils
import ui.viewbinding.DualLinearBinding
import ui.viewbinding.MoreSuggestionsBinding

import com.qualeren.keyboard.R
import com.qualeren.keyboard.inputmethod.accessibility.AccessibilityUtils
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.keyboard.inputmethod.keyboard.MoreKeysKeyboardView
import com.qualeren.keyboard.inputmethod.keyboard.MoreKeysPanel
import com.qualeren.keyboard.inputmethod.latin.AudioAndHapticFeedbackManager
import com.qualeren.keyboard.inputmethod.latin.LatinIME
import com.qualeren.keyboard.inputmethod.latin.PunctuationSuggestions
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import com.qualeren.keyboard.inputmethod.latin.utils.TypefaceUtils

import kotlin.math.abs

/**
 * Strip that shows the current suggestions next to the emoji suggestions. Sliding up or long
 * pressing a suggestion opens the more suggestions panel.
 */
class SuggestionStripView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, R.attr.suggestionStripViewStyle) {

    /**
     * Inflates the strip layout and adds it to this view on first access; init reaches it through
     * suggestionsStrip and emojisStrip, so inflation happens during construction.
     */
    private val viewBinding: DualLinearBinding by lazy {
        val inflater = SdkUtils.getThemedLayoutInflater(context)
        val v = inflater.inflate(R.layout.suggestions_strip, this, false)
        addView(v)
        DualLinearBinding.bind(v)
    }
    /**
     * Inflated without being attached here; the panel reaches the screen only through
     * showMoreKeysPanel in showMoreSuggestions.
     */
    private val moreSuggestionsViewBinding: MoreSuggestionsBinding by lazy {
        val v = SdkUtils.getThemedLayoutInflater(context).inflate(R.layout.more_suggestions, this, false)
        MoreSuggestionsBinding.bind(v)
    }
    private val emojisStrip: ViewGroup get() = viewBinding.topLayout
    private val suggestionsStrip: ViewGroup get() = viewBinding.bottomLayout
    private val moreSuggestionsView: MoreSuggestionsView get() = moreSuggestionsViewBinding.suggestionsView

    /**
     * The 18 word views created in init and reused on every update; layoutHelper receives this
     * same list.
     */
    private val suggestionViews = ArrayList<TextView>()
    private val colors = ComponentHolder.instance.themeProvider()
    /**
     * The words last passed to showSuggestions; the click handler resolves view tags against it.
     */
    private var suggestedWords = SuggestedWords.EMPTY
    /**
     * Number of words the strip consumed; the more suggestions panel starts at this index and
     * opens only when words.size is larger.
     */
    private var shownSuggestionCount = 0
    /**
     * A non-negative vibration duration vibrates for that many milliseconds; a negative one falls
     * back to a keyboard tap haptic that ignores the global haptic setting.
     */
    private val suggestionClickListener = View.OnClickListener { view ->
        val audioManager = audioAndHapticFeedbackManager
        val settingsValues = audioManager.settingsValues
        if (settingsValues.vibrateOn) {
            val duration = settingsValues.keypressVibrationDuration
            if (duration >= 0) {
                audioManager.vibrator?.vibrate(duration.toLong())
            } else {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }
        audioManager.performAudioFeedback(-15)
        // Strip words are tagged with their index as Int, emoji suggestions with their index as String
        val tag = view.tag
        // Word views carry their index in words; views cleared in showSuggestions have a null tag
        // and fall through both branches, so tapping them does nothing.
        if (tag is Int) {
            if (tag < suggestedWords.words.size) {
                val item = suggestedWords.getWordInfo(tag.toInt())
                listener?.pickSuggestionManually(item)
            }
        } else if (tag is String) {
            val pos = tag.toInt()
            val item = suggestedWords.sortedWords?.get(pos)
            listener?.pickSuggestionManually(item)
        }
    }

    /**
     * Same feedback as a tap, then returns whether the panel opened, so a long press that opens it
     * is consumed and no click follows.
     */
    private val suggestionLongClickListener = View.OnLongClickListener {
        val audioManager = audioAndHapticFeedbackManager
        val settingsValues = audioManager.settingsValues
        if (settingsValues.vibrateOn) {
            val duration = settingsValues.keypressVibrationDuration
            if (duration >= 0) {
                audioManager.vibrator?.vibrate(duration.toLong())
            } else {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }
        audioManager.performAudioFeedback(-1)
        showMoreSuggestions()
    }

    private val audioAndHapticFeedbackManager: AudioAndHapticFeedbackManager
        get() = AudioAndHapticFeedbackManager.instance
    /**
     * Decides whether touches are fed to the slide detector or rerouted into the panel.
     */
    val isMoreSuggestionsShowing: Boolean
        get() = moreSuggestionsView.isShowingInParent()

    // Lays the strip out right to left when set
    var isPrimaryStrip = false
    private val visibilityGroup: StripVisibilityGroup
    private val layoutHelper: SuggestionStripLayoutHelper
    private val moreSuggestionsBuilder: MoreSuggestions.Builder
    /**
     * Distance from the point where the panel opened that a finger must move before the strip
     * takes over the touch stream.
     */
    private val touchSlop: Int
    /**
     * Set when a slide starts with touch exploration on; onTouchEvent then turns touches into
     * hover events and clears it on the final up.
     */
    private var isAccessibilityHoverActive = false
    /**
     * Whether a HOVER_ENTER has been sent for the current slide, so later events become moves and
     * the up becomes an exit.
     */
    private var isHoverSent = false

    private val gestureDetector: GestureDetector

    /**
     * Recorded on every intercepted touch while the panel is hidden and copied into the panel
     * origin when it opens.
     */
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var moreSuggestionsOriginX = 0
    private var moreSuggestionsOriginY: Int = 0
    private val slidingListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            // distanceY is the previous y minus the current y, so it is positive while moving up,
            // and delta is negative once the finger is above the down point. Example: down at 40,
            // previous 30, now 25 gives distanceY 5 and delta -15, so the panel opens; returning
            // true makes onInterceptTouchEvent take over the stream.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                val delta = e2.y - (e1?.y ?: 0f)
                // An upward slide opens the more suggestions panel
                return if (distanceY > 0 && delta < 0) showMoreSuggestions() else false
            }
        }

    /**
     * The word views must exist before layoutHelper is built from them, and refresh runs last so
     * the first layout uses the EMPTY words.
     */
    init {
        orientation = HORIZONTAL
        visibilityGroup = StripVisibilityGroup(this, suggestionsStrip, emojisStrip)

        // The count of 18 matches the cap on words in showMoreSuggestions.
        for (i in 0 until 18) {
            val word = TextView(context, null, R.attr.suggestionWordStyle)
            word.contentDescription = resources.getString(R.string.spoken_empty_suggestion)
            word.setOnClickListener(suggestionClickListener)
            word.setOnLongClickListener(suggestionLongClickListener)
            suggestionViews.add(word)
        }

        layoutHelper = SuggestionStripLayoutHelper(context, attrs, suggestionViews)
        moreSuggestionsBuilder = MoreSuggestions.Builder(context, moreSuggestionsView)

        val config = context.resources
        // Read as a pixel offset, so the slide threshold is a whole number of pixels.
        touchSlop = config.getDimensionPixelOffset(R.dimen.config_more_suggestions_touch_slop)

        gestureDetector = GestureDetector(context, slidingListener)
        refresh()
    }

    fun dismissMoreSuggestions() {
        moreSuggestionsView.dismissMoreKeysPanel()
    }

    /**
     * Reapplies theme colors, the panel background and the ellipsis drawable, then redraws the
     * current words with the current direction; call after the theme changes.
     */
    fun refresh() {
        for (view in suggestionViews) view.setTextColor(colors.currentTheme().suggestionTextColor())
        updateMoreSuggestionsBackground()
        layoutHelper.createEllipsisDrawable()
        showSuggestions(suggestedWords, isPrimaryStrip)
    }

    /**
     * Lays out [suggestedWords] in the strip; [isPrimaryStrip] switches the strip to a right to
     * left layout direction.
     */
    fun showSuggestions(suggestedWords: SuggestedWords, isPrimaryStrip: Boolean) {
        // Words views are removed and re-added on every call, and any open panel is dismissed
        // because its keys index into the previous words.
        val words = suggestedWords.words
        suggestionsStrip.removeAllViews()
        dismissMoreSuggestions()
        this.isPrimaryStrip = isPrimaryStrip
        this.suggestedWords = suggestedWords
        // The primary strip runs right to left; both strips of the visibility group get the same
        // direction.
        val direction = if (isPrimaryStrip) ViewCompat.LAYOUT_DIRECTION_RTL else ViewCompat.LAYOUT_DIRECTION_LTR
        ViewCompat.setLayoutDirection(visibilityGroup.suggestionStrip!!, direction)
        ViewCompat.setLayoutDirection(visibilityGroup.suggestionsStrip, direction)

        // The emoji row is rebuilt first; whether it has entries later decides if one word slot is
        // left out.
        this.setEmojiSuggestions(suggestedWords)

        val maxSuggestions = layoutHelper.wordCount
        val centerWeight = layoutHelper.secondaryWeight
        val paddingToTrim = layoutHelper.horizontalPadding
        val colors = layoutHelper.themeProvider
        val wordViews = layoutHelper.wordViews
        val centerPos = layoutHelper.centerWordIndex
        var countInStripWords: Int
        if (suggestedWords !is PunctuationSuggestions) {
            // wordsCount drops by one when omitTypedWord is set, unless inputStyle is 6 or 7; it
            // only feeds the single word and ellipsis decisions below, not the placement loop.
            val needsInputViewShown = Settings.instance.current.omitTypedWord
            val requestsAggressiveAutocorrect = suggestedWords.inputStyle == 6 || suggestedWords.inputStyle == 7
            var wordsCount = words.size
            if (!requestsAggressiveAutocorrect && needsInputViewShown) {
                --wordsCount
            }
            // Clearing text and tag first leaves every slot that gets no word blank and inert to
            // taps.
            for (pos in 0 until maxSuggestions) {
                val word = wordViews[pos] as TextView
                word.text = null
                word.tag = null
            }

            var pos = 0
            var posInWords = 0
            // pos counts placed words and posInWords walks the list; a negative slot from
            // getPositionInSuggestionStrip skips that word without using a slot, and a single word
            // always goes to the center slot.
            while (posInWords < words.size && pos < maxSuggestions) {
                val allocatedPos = if (words.size == 1) centerPos else SuggestionStripLayoutHelper.getPositionInSuggestionStrip(
                    posInWords, centerPos, layoutHelper.centerLeftIndex)
                if (allocatedPos < 0) {
                    posInWords++
                    continue
                }
                val word = wordViews[allocatedPos] as TextView
                // The tag is the word's index in words, read by the click handler and by the count
                // of consumed words below.
                word.tag = posInWords.toInt()
                LogFacade.logger.verbose("getStyledSuggestedWord $suggestedWords indexInSuggestedWords: $posInWords")
                val styledText = if (posInWords >= words.size) null else run {
                    var uncased: CharSequence = suggestedWords.getWordText(posInWords)
                    // The auto-correction is the word at index 1 when willAutoCorrect is set, and
                    // the valid typed word is the one at index 0.
                    val isAutoCorrection =
                        suggestedWords.willAutoCorrect && posInWords.toInt() == 1
                    LogFacade.logger.verbose("isAutoCorrection: $isAutoCorrection")
                    val isTypedWordValid =
                        suggestedWords.typedWordValid && posInWords.toInt() == 0
                    if (isAutoCorrection || isTypedWordValid) {
                        LogFacade.logger.verbose("isTypedWordValid: $isTypedWordValid")
                        val spannableString = SpannableString(uncased)
                        val modeMask = layoutHelper.layoutMode
                        val typedWordString = suggestedWords.typedWordInfo?.word
                        // layoutMode bit 1 bolds the auto-correction, bit 4 bolds a valid typed
                        // word and bit 2 underlines the auto-correction; bold is skipped when the
                        // text equals the typed word. Example: mode 3, typed teh, index 1 the,
                        // gives bold and underlined the.
                        val setCandidateInBold = isAutoCorrection && modeMask and 1 != 0
                        val setTypedInBold = isTypedWordValid && modeMask and 4 != 0
                        if ((setCandidateInBold || setTypedInBold) && !TextUtils.equals(uncased, typedWordString)) {
                            LogFacade.logger.verbose("""setting bold to `$uncased` typedWord=`$typedWordString`""")
                            SuggestionStripLayoutHelper.applySpan(spannableString, SuggestionStripLayoutHelper.boldSpan)
                        }
                        if (isAutoCorrection && modeMask and 2 != 0) {
                            SuggestionStripLayoutHelper.applySpan(spannableString, SuggestionStripLayoutHelper.underlineSpan)
                        }
                        uncased = spannableString
                    }
                    uncased
                }
                word.text = styledText
                val wordInfo = suggestedWords.getWordInfo(posInWords.toInt())
                val isKindTypedWordVar = wordInfo.isKind(0)
                // Predictions that are not of kind 0 get their alpha scaled by minWeight; alpha
                // 255 with minWeight 0.5 becomes 127.
                val toneDown = suggestedWords.isPrediction && !isKindTypedWordVar
                word.setTextColor(
                    if (toneDown) {
                        val sourceColor = colors.currentTheme().suggestionTextColor()
                        Color.argb(
                            (Color.alpha(sourceColor) * layoutHelper.minWeight).toInt(),
                            Color.red(sourceColor),
                            Color.green(sourceColor),
                            Color.blue(sourceColor))
                    } else colors.currentTheme().suggestionTextColor())
                pos++
                posInWords++
            }
            val centerWord = wordViews[centerPos] as TextView
            val totalCenterWidth = suggestionsStrip.width
            // Center width after padding. Example: width 1000, padding 10, 3 slots, center weight
            // 0.4 gives (1000 - 30) * 0.4 = 388.
            val partialCenterWidth = ((totalCenterWidth - paddingToTrim * maxSuggestions) * centerWeight).toInt()
            val noSuggestions = wordsCount == 1
            // Only the center word is shown when it would have to shrink too much to fit
            val scaleFactorNeeded = !noSuggestions && SuggestionStripLayoutHelper.getScaleToFit(
                partialCenterWidth, centerWord.paint, centerWord.text) < 0.70f
            // The lone word spans the full width less one padding; the count becomes its tag plus
            // one, or 1 when no word was placed, so a center tag of 0 starts the panel at index 1.
            if (noSuggestions || scaleFactorNeeded) {
                layoutHelper.useEllipsis = wordsCount > 1
                layoutHelper.layoutWord(context, centerPos, totalCenterWidth - paddingToTrim)
                suggestionsStrip.addView(centerWord)
                SuggestionStripLayoutHelper.setLayoutWeight(centerWord, 1f, -1)
                countInStripWords = ((centerWord.tag as? Int) ?: 0) + 1
            } else {
                // One slot is left out while there are emoji suggestions
                val wordVisibleCount = if (suggestedWords.sortedWords.isNullOrEmpty()) maxSuggestions else maxSuggestions - 1
                layoutHelper.useEllipsis = wordsCount > wordVisibleCount
                for (i in 0 until wordVisibleCount) {
                    // The center takes centerWeight and the other slots share the rest evenly; 3
                    // slots with 0.4 give 0.3 to each side.
                    val weight = if (i == centerPos) centerWeight else (1.0f - centerWeight) / (maxSuggestions - 1)
                    val layout = layoutHelper
                        .layoutWord(context, i, ((totalCenterWidth - paddingToTrim * maxSuggestions) * weight).toInt())
                    suggestionsStrip.addView(layout)
                    SuggestionStripLayoutHelper.setLayoutWeight(layout, weight, -1)
                }
                // Counts every word consumed, including ones skipped with a negative position, so
                // the panel starts after all of them, or at the word in the slot left out.
                val omittedTag = if (wordVisibleCount < maxSuggestions) wordViews[maxSuggestions - 1].tag as? Int else null
                countInStripWords = omittedTag ?: posInWords
            }
        } else {
            // punctuation suggestions
            val suggestions = suggestedWords as PunctuationSuggestions
            // Punctuation fills at most 5 slots in list order, each at weight 1 with the separator
            // width, and shows the ellipsis when more labels exist.
            countInStripWords = minOf(words.size, 5)
            for (i in 0 until countInStripWords) {
                val word = wordViews[i]
                val styled = suggestions.getLabel(i)
                word.tag = i.toInt()
                (word as TextView).text = styled
                word.setContentDescription(styled)
                word.setTextScaleX(1.0f)
                word.setCompoundDrawables(null, null, null, null)
                word.setTextColor(colors.currentTheme().suggestionTextColor())
                suggestionsStrip.addView(word)
                SuggestionStripLayoutHelper.setLayoutWeight(word, 1f, layoutHelper.separatorWidth)
            }
            val hasMoreWords = words.size > countInStripWords
            layoutHelper.useEllipsis = hasMoreWords
        }
        // Stored for showMoreSuggestions, which starts the panel at this index.
        shownSuggestionCount = countInStripWords
        val firstTextView = suggestionViews.firstOrNull()
        // Keeps the emoji row at least as wide as the first word view; that width is 0 until the
        // view has been laid out.
        if (firstTextView != null) emojisStrip.minimumWidth = firstTextView.width
        visibilityGroup.suggestionStrip!!.visibility = VISIBLE
        visibilityGroup.suggestionsStrip.visibility = VISIBLE
        val emojis = visibilityGroup.emojisStrip
        // The emoji row hides when setEmojiSuggestions added nothing.
        emojis.visibility = if (emojis.childCount != 0) VISIBLE else GONE
    }

    /**
     * One view per sortedWords entry, tagged with its index as a String so the shared click
     * handler can tell it from a word view.
     */
    private fun setEmojiSuggestions(suggestedWords: SuggestedWords) {
        emojisStrip.removeAllViews()
        val emojis = suggestedWords.sortedWords
        emojis?.forEachIndexed { index, wordInfo ->
            val textView = TextView(context, null, R.attr.suggestionWordStyle)
            textView.text = wordInfo.word
            textView.tag = index.toString()
            textView.setOnClickListener(suggestionClickListener)
            textView.setOnLongClickListener(suggestionLongClickListener)
            emojisStrip.addView(textView)
            // addView gives the view layout params, so they can be adjusted here: as wide as its
            // text and as tall as the row.
            val params = textView.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Closes the panel so it does not stay open once the strip leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissMoreSuggestions()
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        // Suggestions are not added to accessibility events.
        return true
    }

    /**
     * With the panel hidden, touches only feed the slide detector, which returns true once
     * onScroll opens the panel so the rest of the stream comes to onTouchEvent.
     */
    override fun onInterceptTouchEvent(me: MotionEvent): Boolean {
        if (!isMoreSuggestionsShowing) {
            lastTouchX = me.x.toInt()
            lastTouchY = me.y.toInt()
            return gestureDetector.onTouchEvent(me)
        }
        val moreSuggestionsView = moreSuggestionsView
        // In modal mode the panel handles its own touches and the strip stays out.
        if (moreSuggestionsView.isInModalMode) return false
        val action = me.action
        val index = me.actionIndex
        val x = me.getX(index).toInt()
        val y = me.getY(index).toInt()

        // A move of touchSlop sideways in either direction, or upward from the origin, counts as a
        // slide. Example: slop 20, origin (300, 50), now (310, 25) rises 25 and is intercepted.
        val slope = abs(x - moreSuggestionsOriginX) >= touchSlop ||
                moreSuggestionsOriginY - y >= touchSlop
        if (slope) {
            // Decided to be a gesture.
            isAccessibilityHoverActive = AccessibilityUtils.instance.isTouchExplorationEnabled()
            isHoverSent = false
            return true
        }
        // Lifting without a slide keeps the panel open in modal mode; the detector's corrections
        // undo the panel padding so hit tests use the keyboard's own coordinates.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // Switch the panel to modal mode and let its key detector work on unpadded coordinates.
            moreSuggestionsView.isInModalMode = true
            val detector = moreSuggestionsView.keyDetector
            val keyboard = moreSuggestionsView.keyboard
            detector.correctionX = -moreSuggestionsView.paddingLeft
            detector.correctionY = -moreSuggestionsView.paddingTop
            detector.keyboard = keyboard
            return false
        }
        return false
    }

    /**
     * Consumes every event; with the panel hidden nothing else happens.
     */
    override fun onTouchEvent(me: MotionEvent): Boolean {
        if (!isMoreSuggestionsShowing) return true
        val index = me.actionIndex
        // Shifts the touch into panel coordinates. Example: touch (500, -80) with panel origin
        // (200, -300) becomes (300, 220).
        val x = me.getX(index).toInt() - moreSuggestionsView.originX
        val y = me.getY(index).toInt() - moreSuggestionsView.originY
        me.setLocation(x.toFloat(), y.toFloat())
        if (!isAccessibilityHoverActive) {
            moreSuggestionsView.onTouchEvent(me)
        } else {
            val w = moreSuggestionsView.width
            val h = moreSuggestionsView.height
            val isInside = x >= 0 && x < w && y >= 0 && y < h
            // Touches outside the panel before any enter are dropped; the first inside touch sends
            // HOVER_ENTER, the up sends HOVER_EXIT and ends hover mode, and everything between is
            // HOVER_MOVE.
            if (isInside || isHoverSent) {
                val action: Int
                if (isInside && !isHoverSent) {
                    action = MotionEvent.ACTION_HOVER_ENTER
                    isHoverSent = true
                } else if (me.actionMasked == MotionEvent.ACTION_UP) {
                    action = MotionEvent.ACTION_HOVER_EXIT
                    isHoverSent = false
                    isAccessibilityHoverActive = false
                } else {
                    action = MotionEvent.ACTION_HOVER_MOVE
                }
                me.action = action
                moreSuggestionsView.onHoverEvent(me)
            } else {
                return true
            }
        }
        return true
    }

    interface Listener {
        fun pickSuggestionManually(word: SuggestedWordInfo?)
    }

    /**
     * Receives picks from the word row, the emoji row and the panel; while null, picks are
     * dropped.
     */
    var listener: LatinIME? = null
    /**
     * Required for the panel; while null showMoreSuggestions returns false.
     */
    var keyboardView: MainKeyboardView? = null

    /**
     * Shows more suggestions to pick.
     *
     * @return true if there are suggestions to show
     */
    fun showMoreSuggestions(): Boolean {
        // Returns false without a keyboard view or keyboard, or when the strip already consumed
        // every word.
        val keyboardView = keyboardView ?: return false
        val keyboard = keyboardView.keyboard
        if (keyboard == null || suggestedWords.words.size <= shownSuggestionCount) return false
        val stripWidth = this.width
        val bodyLayout = moreSuggestionsViewBinding.rootLayout
        val mainWidth = stripWidth - bodyLayout.paddingLeft - bodyLayout.paddingRight
        // Starting panel width, a primaryWeight share of the strip's inner width, raised below to
        // the widest row.
        var stripWidthChanging = (mainWidth * layoutHelper.primaryWeight).toInt()
        // Row limit, which setMoreSuggestionsHeight may lower.
        val maxRows = layoutHelper.defaultWordCount

        val builder = moreSuggestionsBuilder
        builder.load(R.xml.kbd_suggestions_pane_template, keyboard.id)
        val params = builder.mParams as MoreSuggestionsParam
        // Top padding and the row gap are both half the keyboard's vertical gap.
        params.topPadding = keyboard.verticalGap / 2
        params.verticalGap = params.topPadding
        val paneView = builder.paneView
        paneView.keyDrawParams.applyAttributes(params.defaultRowHeight, paneView.keyVisualAttributes)
        val paint = paneView.newLabelPaint(null)
        val res = builder.mResources
        val rows = params.rowNumbers
        val rowWidths = params.numColumnsInRow
        val columnWidths = params.widths
        // The builder is reused, so keys and size histograms from the previous panel are cleared
        // before new keys are added.
        params.sortedKeys.clear()
        params.shiftKeys.clear()
        params.mostCommonKeyHeight = 0
        params.maxHeightCount = 0
        params.heightHistogram.clear()
        params.maxWidthCount = 0
        params.mostCommonKeyWidth = 0
        params.widthHistogram.clear()
        // Horizontal padding added to each label's measured width.
        val height = res.getDimension(R.dimen.config_more_suggestions_key_horizontal_padding)

        val total = suggestedWords.words.size
        // At most 18 words are considered, matching the 18 strip views.
        val maxWords = if (total < 18) total else 18
        var row = 0
        var col = shownSuggestionCount
        var maxCol = col
        while (col < maxWords) {
            // Under auto-correction the word at index 1 shows the label of index 0.
            val text = if (suggestedWords.willAutoCorrect && col == 1) suggestedWords.getLabel(0) else suggestedWords.getLabel(col)
            columnWidths[col] = (TypefaceUtils.getStringWidth(paint, text) + height).toInt()

            val maxPaneWidth = mainWidth
            // A row holds at most three words, each no wider than its share of the panel
            val widthFillsPanel = col - maxCol + 1 > 3 || (maxCol..col).any { columnWidths[it] > maxPaneWidth / (col - maxCol + 1) }
            if (widthFillsPanel) {
                if (row + 1 >= maxRows) break
                rowWidths[row] = col - maxCol
                row++
                maxCol = col
            }

            // Position of the word within its row and the row it belongs to, used when keys are
            // placed.
            params.columnNumbers[col] = col - maxCol
            rows[col] = row
            col++
        }
        // num words in last row
        rowWidths[row] = col - maxCol
        row++
        var columnCurr = shownSuggestionCount

        params.numRows = row
        // Each row is as wide as its widest word times its word count; rows of 250 and 300 wide
        // words give 600, and the panel widens to fit.
        for (i in 0 until row) {
            var maxColumnWidth = 0
            val rowWidth = rowWidths[i]
            while (columnCurr < col && rows[columnCurr] == i) {
                val columnWidth = columnWidths[columnCurr]
                if (maxColumnWidth < columnWidth) maxColumnWidth = columnWidth
                columnCurr++
            }
            val totalColumnWidth = maxColumnWidth * rowWidth
            if (stripWidthChanging < totalColumnWidth) stripWidthChanging = totalColumnWidth
        }
        params.occupiedWidth = stripWidthChanging
        params.baseWidth = stripWidthChanging
        params.occupiedHeight = params.numRows * params.defaultRowHeight + params.verticalGap

        val terminateAt = col

        // columnCount holds the first index and rowCount the end index, since shownSuggestionCount
        // plus the words laid out equals col; keys are made for every index between them.
        builder.columnCount = shownSuggestionCount
        builder.rowCount = shownSuggestionCount + (terminateAt - shownSuggestionCount)
        builder.suggestedWords = suggestedWords
        col = builder.columnCount
        val maxX = builder.rowCount
        while (col < maxX) {
            val suggestions = builder.suggestedWords
            val word = if (suggestions.willAutoCorrect && col == 1) suggestions.getLabel(0) else suggestions.getLabel(col)
            val key = MoreSuggestionKey(word, col, params)
            val keyRow = params.rowNumbers[col]
            val hitBox = key.hitBox
            // Keys in the first row extend their hit box down past the panel bottom, keys in the
            // last row up to the top padding, and edge columns out to the side paddings, so
            // touches near the border still land on a key.
            if (keyRow == 0) hitBox.bottom = params.occupiedHeight + params.bottomPadding
            if (keyRow == params.numRows - 1) hitBox.top = params.topPadding
            val lastColumn = params.numColumnsInRow[keyRow] - 1
            // The visual column comes from COLUMN_ORDER, indexed by the row's last column and the
            // word's position in the row.
            val keyCol = MoreSuggestionsParam.COLUMN_ORDER[lastColumn][params.columnNumbers[col]]
            if (keyCol == 0) hitBox.left = params.leftPadding
            if (keyCol == lastColumn) hitBox.right = params.occupiedWidth - params.rightPadding
            params.addKey(key)
            ++col
        }

        val moreKeys = MoreSuggestions(params, builder.suggestedWords)
        moreSuggestionsView.setKeyboard(moreKeys)
        bodyLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The background is rebuilt once the new keyboard is set and the body measured.
        updateMoreSuggestionsBackground()

        val leftRightCenter = stripWidth / 2
        // The panel is centered on the strip and raised by dividerPadding.
        moreSuggestionsView.showMoreKeysPanel(this, moreSuggestionsController, leftRightCenter, -layoutHelper.dividerPadding, moreSuggestionsListener)
        // The slope check in onInterceptTouchEvent measures from this point.
        moreSuggestionsOriginX = lastTouchX
        moreSuggestionsOriginY = lastTouchY

        // The strip views lose their pressed state because the touch now belongs to the panel.
        for (i in 0 until shownSuggestionCount) {
            suggestionViews[i].isPressed = false
        }
        return true
    }

    fun updateMoreSuggestionsBackground() {
        val context = colors.context
        val backgroundColor = colors.currentTheme().popupBackgroundColor()
        val background = ContextCompat.getDrawable(context, R.drawable.more_suggestions_bg)!!
        // A theme color of 0 leaves the drawable untinted; the bounds follow the panel's current
        // size.
        if (backgroundColor != 0) background.setTint(backgroundColor)
        background.setBounds(0, 0, moreSuggestionsView.width, moreSuggestionsView.height)
        moreSuggestionsView.background = background
    }

    /**
     * A pick is passed to listener and then the panel closes; a cancel only closes it.
     */
    private val moreSuggestionsListener = object : MoreSuggestionsView.MoreSuggestionsListener() {
        override fun onSuggestionSelected(suggestion: SuggestedWordInfo) {
            listener?.pickSuggestionManually(suggestion)
            dismissMoreSuggestions()
        }

        override fun onCancelInput() {
            dismissMoreSuggestions()
        }
    }

    /**
     * Show and cancel are forwarded to the keyboard view, while dismiss closes the panel through
     * dismissMoreSuggestions.
     */
    private val moreSuggestionsController = object : MoreKeysPanel.Controller {
        override fun onShowMoreKeysPanel(panel: MoreKeysKeyboardView) {
            keyboardView?.onShowMoreKeysPanel(panel)
        }

        override fun onCancelMoreKeysPanel() {
            keyboardView?.onCancelMoreKeysPanel()
        }

        override fun onDismissMoreKeysPanel() {
            dismissMoreSuggestions()
        }
    }

    /**
     * Lowers the number of more suggestion rows when they would not fit into [remainingHeight].
     */
    fun setMoreSuggestionsHeight(remainingHeight: Int) {
        // Rows are sized by ellipsisWidth plus one dividerPadding, and the count is only ever
        // lowered. Example: 3 rows, 40 per row, padding 10, 100 left: 130 exceeds 100, so the
        // count becomes (100 - 10) / 40 = 2, rounded down.
        val maxRows = layoutHelper.defaultWordCount
        if (maxRows * layoutHelper.ellipsisWidth + layoutHelper.dividerPadding <= remainingHeight) return
        val suggestionsHeight = remainingHeight - layoutHelper.dividerPadding
        layoutHelper.defaultWordCount = suggestionsHeight / layoutHelper.ellipsisWidth
    }

}
