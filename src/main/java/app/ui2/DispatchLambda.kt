/*
 * Dispatches a two-argument call to one of many unrelated behaviours chosen by switchId, with
 * captured holding the object or state that behaviour works on and p1 and p2 cast to the types
 * that branch expects; a wrong type throws ClassCastException. The branches are: delimiter
 * searches that return (index, length) pairs; an alignment offset; a theme list build; banner
 * resizing; composable bodies for a toolbar row, a language screen, a modal bottom sheet and
 * several content holders; snapshot apply observers feeding a Recomposer, a channel and a
 * SnapshotStateObserver; fold steps for flow context checking and modifier materialization;
 * toolbar button creation; a browser error handler; and a typing-session analytics report. No
 * branch keeps state of its own, so every effect lands in captured or in the objects passed in.
 */
package app.ui2

import actions.IndexedAction
import app.adfree.ExpandSheetAfterDelay
import app.adfree.LoadSheetCoroutine
import app.adfree.NotHalfExpandedPredicate
import app.adfree.SheetHideCollector
import app.adfree.SheetScrollUpdater
import app.adfree.SheetStateSync
import app.adfree.UpgradeSheetContent
import adfree.ViewsHandler
import analytics.Analytics
import analytics.KeyboardAnalytics
import analytics.SessionEndReason
import app.analytics.TypingSession
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.banner.NimbusBannerView
import app.browser.toolbar.BrowserScreenPresenter
import colors.Palette
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.qualeren.sdk.internal.framework.database.SaverAdapter
import com.qualeren.sdk.internal.framework.database.ToolbarAdapterFactory
import com.jalbedor.buttons.ToolbarButtonAdapter
import com.jalbedor.sdk.VibeButtonAdapter
import content.ContentLambda
import content.SheetContentLambda
import events.AnalyticsEvent
import hosting.ComposeContainer
import hosting.ComposeSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import app.ui.translate.LanguageScreen
import logging.AppLog
import motion.MotionContent
import registry.ComponentRegistry
import rowcontent.ToolbarRowContent
import saving.SheetStateRestorer
import settings.SettingsButtonAdapter
import settings.SettingsButtonSupport
import sheetinit.SheetStateInit
import sheetui.ModalSheetLayout
import sheetui.wrapProvider
import style.ToolbarStyle
import swipeable.ScreenState
import swipeable.SheetState
import app.swipeable.SwipeableDefaults
import app.swipeable.SwipeableSaver
import app.swipeable.UnitLambda
import keyboard.themes.ThemesPresenter
import toolbar.AccentStyle
import toolbar.DefaultStyle
import toolbar.KeyboardComponents
import toolbar.ToolbarButton
import toolbar.ToolbarHost
import vibe.VibeButtonDependencies
import vibeenv.VibeEnvironments
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/** Two-argument function whose behaviour is selected by [switchId]. */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val switchId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Binds switchId 5, so an instance built from padding values renders the toolbar row with that
     * padding.
     */
    constructor(paddingValues: PaddingValues) : this(paddingValues, 5)

    /**
     * The middle Int is dropped; only captured and switchId are kept.
     */
    constructor(captured: Any?, ignored: Int, switchId: Int) : this(captured, switchId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            0 -> {
                // Finds the next occurrence of any single character from the captured CharArray at
                // or after startIndex, matching case. Each delimiter is one character, so the
                // length is always 1; for example "a,b;c" with [',', ';'] from index 2 yields
                // Pair(3, 1). No match gives null.
                val sequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                val index = sequence.indexOfAny(captured as CharArray, startIndex, false)
                if (index < 0) null else Pair(index, 1)
            }
            // Same contract as the single-character search, but captured is a list of string
            // delimiters and the length returned is that of the delimiter that matched.
            1 -> {
                val sequence = p1 as CharSequence
                var startIndex = (p2 as Number).toInt()
                val delimiters = captured as List<String>
                var match: Pair<Int, String>? = null
                // A single delimiter goes straight to indexOf with no position-by-position scan.
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val found = sequence.indexOf(delimiter, startIndex, false)
                    if (found >= 0) {
                        match = Pair(found, delimiter)
                    }
                } else {
                    // A negative start is clamped to 0 so the scan range starts inside the
                    // sequence.
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    // The range includes sequence.length itself, so the position just past the
                    // last character is also tried; only a zero-length delimiter can match there.
                    val indices = IntRange(startIndex, sequence.length)
                    val step = indices.step
                    val last = indices.last
                    // An IntRange has step 1, so the scan runs only when startIndex is at most the
                    // length; a larger start skips it and the result stays null.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            val index = startIndex
                            // The first delimiter in list order that matches at this position
                            // wins, so list order settles delimiters that share a prefix: with
                            // ["ab", "a"] on "abc" at 0 the match is "ab".
                            val delimiter = delimiters.firstOrNull {
                                // String receivers use the String overload of regionMatches
                                if (sequence is String) {
                                    it.regionMatches(0, sequence, index, it.length, false)
                                } else {
                                    it.regionMatches(0, sequence, index, it.length, false)
                                }
                            }
                            if (delimiter != null) {
                                match = Pair(startIndex, delimiter)
                                break
                            }
                            // Stops after the last position is tried, because adding the step past
                            // last would leave the range.
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                }
                // Turns the matched delimiter into its length so the caller can step over it;
                // Pair(4, "--") becomes Pair(4, 2).
                if (match != null) Pair(match.first, match.second.length) else null
            }
            // Aligns a zero-size box inside the given space, which yields the alignment point
            // itself; a centred alignment in a 100x50 space gives (50, 25).
            2 -> {
                val space = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                (captured as Alignment).align(IntSize.Zero, space, layoutDirection)
            }
            // Converts both theme lists with the presenter's own converter and builds the list.
            // defaultItems replaces the builder's previous value, while downloaded items are
            // appended to the list the builder already holds.
            3 -> {
                val defaultThemes = p1 as List<*>
                val downloadedThemes = p2 as List<*>
                val presenter = captured as ThemesPresenter
                val builder = presenter.listBuilder
                val defaultItems = ThemesPresenter.toItems(presenter, defaultThemes)
                val downloadedItems = ThemesPresenter.toItems(presenter, downloadedThemes)
                builder.defaultItems = defaultItems
                (builder.downloadedItems as ArrayList<Any?>).addAll(downloadedItems)
                builder.build()
            }
            // Keeps the banner view's current width and sets its height so the view keeps the ad's
            // aspect ratio. A 320x50 ad in a view 1080 pixels wide gives 1080 * (50 / 320) =
            // 168.75, rounded to 169.
            4 -> {
                val width = (p1 as Number).toInt()
                val height = (p2 as Number).toInt()
                AppLog.debug("NIMBUS_BANNER: onAdSizeReady $width x $height")
                val view = captured as NimbusBannerView
                val scaledHeight = (view.width * (height.toFloat() / width)).roundToInt()
                // The view must already have layout params; without them this branch throws
                // instead of resizing.
                val lp = view.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                lp.height = scaledHeight
                // Assigning the params back is what makes the view take the new height, since
                // setting layout params requests a new layout.
                view.layoutParams = lp
                Unit
            }
            // Emits a row for the toolbar. When the changed flags show nothing changed and the
            // composer can skip, the whole group is skipped. Otherwise the row gets the toolbar
            // modifier at the toolbar height, padded by the captured values, with start
            // arrangement, top alignment and the shared row content.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ToolbarStyle.modifier.height(ToolbarStyle.height).padding(captured as PaddingValues)
                    val horizontalArrangement = Arrangement.Start
                    val verticalAlignment = Alignment.Top
                    val content = ToolbarRowContent.content
                    // Three replaceable groups and one node open here and are closed in reverse
                    // order below; the opens and closes must stay balanced or the composer's slot
                    // table is corrupted.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = modifierMaterializerOf(modifier)
                    composer.startReusableNode()
                    // A new layout node is created only while inserting; on recomposition the node
                    // already in the slot table is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and composition locals are pushed to the node on every pass;
                    // the updater applies them only when they differ.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered so it is applied only on first insertion or when
                    // it changed, avoiding a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        composer.updateRememberedValue(compoundKeyHash)
                        composer.apply(compoundKeyHash, setCompositeKeyHash)
                    }
                    // Applies the materialized modifier to the node before the children are
                    // composed.
                    skippableUpdate.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    content.invoke(RowScopeInstance, composer, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            // Apply observer that queues state changes for the Recomposer. Under stateLock, and
            // only when the recomposer's state is Idle or later, it records every changed object
            // that is not a StateObjectImpl or was read during composition. deriveStateLocked then
            // returns a continuation to wake, or null.
            6 -> {
                val changed = p1 as Set<Any>
                p2 as Snapshot
                val recomposer = captured as Recomposer
                val continuation = synchronized(recomposer.stateLock) {
                    if (recomposer._state.value >= Recomposer.State.Idle) {
                        // IdentityArraySet is walked by index over its backing array; both loops
                        // apply the same filter.
                        if (changed is IdentityArraySet<*>) {
                            val values = changed.values
                            val size = changed.size
                            for (i in 0 until size) {
                                val value = values[i] as Any
                                if (value !is StateObjectImpl || value.isReadIn(ReaderKind.Composition)) {
                                    recomposer.snapshotInvalidations.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is StateObjectImpl && !value.isReadIn(ReaderKind.Composition)) {
                                    continue
                                }
                                recomposer.snapshotInvalidations.add(value)
                            }
                        }
                        recomposer.deriveStateLocked()
                    } else {
                        // Below Idle, the changes are not recorded and nothing is woken.
                        null
                    }
                }
                // The continuation is resumed after the synchronized block, so the resumed
                // coroutine never starts while stateLock is held.
                continuation?.resume(Unit)
                Unit
            }
            // Apply observer for a snapshot flow: if any changed object is relevant (not a
            // StateObjectImpl, or read by a snapshot flow), the whole set is offered to the
            // captured channel once. trySend does not suspend, and its result is not checked.
            7 -> {
                val changed = p1 as Set<*>
                p2 as Snapshot
                for (value in changed) {
                    if (value is StateObjectImpl && !value.isReadIn(ReaderKind.SnapshotFlow)) {
                        continue
                    }
                    (captured as Channel<Set<*>>).trySend(changed)
                    // Breaking after the first relevant object means each apply sends the set at
                    // most once.
                    break
                }
                Unit
            }
            // One fold step that compares an emission context with the collector's collectContext,
            // element by element. Each element whose key maps to the same element adds 1; any
            // other element returns Int.MIN_VALUE, which keeps the total negative for the rest of
            // the fold. For example, three identical elements fold to 3, matching a collect
            // context of size 3.
            8 -> {
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as SafeCollector<*>).collectContext[key]
                // Job elements need not be identical; the emitting job only has to descend from
                // the collecting job through scope coroutines.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Walk up through scope coroutines to the job that actually emits
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        // Scope coroutines are walked through transparently; the walk stops at the
                        // collector's job or at the first job that is not a scope coroutine.
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        // Moves up one level through the parent handle; a missing parent ends the
                        // walk with null.
                        emissionParentJob = (emissionParentJob as JobSupport).parentHandle?.parent
                    }
                    // Any other ancestor means the emission comes from a different coroutine,
                    // which is rejected with the standard flow-invariant message.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The Job counts toward the total only when the collect context has a Job, so
                    // that the total matches that context's size.
                    if (collectJob != null) count + 1 else count
                } else if (element !== collectElement) {
                    Int.MIN_VALUE
                } else {
                    count + 1
                }
            }
            // Apply observer for a SnapshotStateObserver that merges change sets into
            // pendingChanges without locking. Nothing pending stores the set itself, one pending
            // set becomes a list of two, and a pending list gets the new set appended.
            9 -> {
                val changed = p1 as Set<*>
                p2 as Snapshot
                val observer = captured as SnapshotStateObserver
                val pendingChanges = observer.pendingChanges
                while (true) {
                    val previous = pendingChanges.get()
                    val updated: Collection<*> = when (previous) {
                        null -> changed
                        is Set<*> -> listOf(previous, changed)
                        is List<*> -> previous + listOf(changed)
                        else -> composeRuntimeError("Unexpected notification")
                    }
                    do {
                        // After a successful swap, the observer drains the pending changes; if
                        // drainChanges reports true, a notification action is handed to
                        // onChangedExecutor.
                        if (pendingChanges.compareAndSet(previous, updated)) {
                            if (observer.drainChanges()) {
                                observer.onChangedExecutor(IndexedAction(observer, 12))
                            }
                            return Unit
                        }
                    } while (pendingChanges.get() === previous)
                }
            }
            // Fold step for materializing a modifier chain: a ComposedModifier's factory is
            // invoked with an empty Modifier and this composer, and its result is itself
            // materialized, before being chained onto the accumulator. Left-to-right order is
            // kept.
            10 -> {
                val acc = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                val composer = captured as Composer
                if (element is ComposedModifier) {
                    val factory = element.factory as (Modifier, Composer, Int) -> Modifier
                    element = composer.materialize(factory(Modifier, composer, 0))
                }
                acc.then(element)
            }
            // Builds toolbar buttons from configuration entries. The components are registered
            // globally first, then one adapter factory is set up with those components, vibe
            // dependencies built from an environment for them, and the wrapped settings provider.
            11 -> {
                val components = p1 as KeyboardComponents
                val buttons = p2 as List<*>
                ComponentRegistry.instance.register(components)
                val context = captured as Context
                val factory = ToolbarAdapterFactory(0)
                factory.components = components
                val environment = VibeEnvironments.create(components)
                factory.dependencies = VibeButtonDependencies(environment)
                factory.provider = wrapProvider(SettingsButtonSupport.provider)
                val result = ArrayList<ToolbarButton>()
                for (button in buttons as Iterable<KeyboardToolbarButton>) {
                    val type = button.type
                    // The type string picks the adapter. Most types load an adapter class by its
                    // fully qualified name through the factory, settings is built directly, and
                    // vibe types get a VibeButtonAdapter; an unknown type yields null and the
                    // entry is skipped.
                    val adapter: ToolbarButtonAdapter? = if (type == "brand") {
                        factory.load("com.qualeren.keyboard.brandLogoButton.BrandLogoButtonAdapter")
                    } else if (type == "clipboard") {
                        factory.load("com.qualeren.keyboard.clipboardButton.ClipboardButtonAdapter")
                    } else if (type == "embeddedBrowser") {
                        factory.load("com.jalbedor.browser.BrowserButtonAdapter")
                    } else if (type == "settings") {
                        SettingsButtonAdapter()
                    } else if (type == "miviLor") {
                        factory.load("com.qualeren.keyboard.miviLor.MiviLorButtonAdapter")
                    } else if (type == "jalbedorText") {
                        factory.load("com.jalbedor.tappatext.presentation.button.JalbedorTextButtonAdapter")
                    } else if (type == "themes") {
                        factory.load("com.qualeren.keyboard.themesButton.ThemesButtonAdapter")
                    } else if (type == "removeAds") {
                        factory.load("com.qualeren.keyboard.removeAdsButton.RemoveAdsButtonAdapter")
                    } else if (type == "speechToText") {
                        factory.load("com.qualeren.keyboard.speechToTextButton.SpeechToTextButtonAdapter")
                    } else if (type == "fixWithAI") {
                        factory.load("com.qualeren.keyboard.fixWithAIButton.FixWithAIButtonAdapter")
                    } else if (VibeButtonAdapter.vibeTypes.contains(type)) {
                        if (type != null) {
                            VibeButtonAdapter(type, factory.dependencies as VibeButtonDependencies)
                        } else {
                            null
                        }
                    } else if (type == "webLink") {
                        factory.load("com.qualeren.keyboard.webLinkButton.WebLinkButtonAdapter")
                    } else if (type == "deeplink") {
                        factory.load("com.qualeren.keyboard.deeplinkButton.DeeplinkButtonAdapter")
                    } else {
                        null
                    }
                    // The adapter may also return null, and such an entry is dropped.
                    val toolbarButton = adapter?.create(context, factory.components as KeyboardComponents, button)
                    if (toolbarButton != null) {
                        toolbarButton.extras = button.extras
                        // The configured label is resolved with the adapter's own label passed in,
                        // and the result replaces it.
                        toolbarButton.applyLabel(button.resolveLabel(context, toolbarButton.label))
                        var iconRes = toolbarButton.iconRes
                        val iconName = button.iconName
                        if (iconName != null) {
                            // getIdentifier returns 0 when no drawable has that name, so 0 is
                            // treated as not found and the adapter's icon is kept.
                            val identifier = context.resources.getIdentifier(iconName, "drawable", context.packageName)
                            val resolved: Int? = if (identifier != 0) identifier else null
                            if (resolved != null) {
                                iconRes = resolved
                            }
                        }
                        toolbarButton.applyIcon(iconRes)
                        AppLog.info(
                            "button=" + toolbarButton.javaClass.simpleName + ", label=" + toolbarButton.label +
                                ", icon=" + toolbarButton.iconRes
                        )
                        // Only fixWithAI buttons get the accent style; all other buttons use the
                        // default style.
                        toolbarButton.style = if (type == "fixWithAI") AccentStyle else DefaultStyle
                        result.add(toolbarButton)
                    }
                }
                // The list keeps the configuration order, minus the skipped entries.
                result
            }
            // Error callback from the browser screen: only error code -11 dismisses the toolbar
            // host. The second argument is not used, and this branch returns false for every code.
            12 -> {
                val errorCode = (p1 as Number).toInt()
                (p2 as Number).toInt()
                if (errorCode == -11) {
                    ((captured as BrowserScreenPresenter).host as ToolbarHost).dismiss()
                }
                false
            }
            // Language screen body: it skips when nothing changed and skipping is allowed.
            // Otherwise it collects the view model's ui state as Compose State and renders the
            // screen content inside MaterialTheme.
            13 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val screen = captured as LanguageScreen
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val uiState = collectAsState(screen.viewModel.uiState as StateFlow<*>, composer)
                    MaterialTheme(
                        null,
                        null,
                        null,
                        composableLambda(composer, 1997195399, ContentLambda(13, screen, uiState)),
                        composer,
                        3072,
                        7
                    )
                }
                Unit
            }
            // Delegates to the container's content when the group cannot be skipped.
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ComposeContainer).content(8, composer)
                }
                Unit
            }
            // Invokes the slot's content on every call, ignoring the incoming changed flags and
            // passing fixed flags instead.
            15 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as ComposeSlot).content(updateChangedFlags(9), composer)
                Unit
            }
            // Same unconditional delegation as the slot branch, here for motion content.
            16 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as MotionContent).content(updateChangedFlags(9), composer)
                Unit
            }
            // Reports a finished typing session as one typing_session event: the text length, sent
            // character count, duration in seconds, the session's counters and the end reason's
            // name.
            17 -> {
                val reason = p1 as SessionEndReason
                val session = p2 as TypingSession
                val charCount = session.text.length
                val charSentCount = session.sentCharCount
                // Rounds milliseconds to whole seconds with half-to-even ties: 2500 ms becomes 2
                // and 3500 ms becomes 4.
                val durationSeconds = Math.rint((session.endTime - session.startTime) / 1000.0).toInt()
                val emojiCount = session.count("emoji_count")
                val emojiSuggestedCount = session.count("emoji_suggested_count")
                val emojiAppendedCount = session.count("emoji_appended_count")
                val emojiReplacementCount = session.count("emoji_replacement_count")
                val backspaceCount = session.count("backspace_count")
                val suggestionCount = session.count("suggestion_count")
                val firstSuggestionCount = session.count("first_suggestion_count")
                val predictionCount = session.count("prediction_count")
                val autocorrectCount = session.count("autocorrect_count")
                val backspaceAfterAutocorrectCount = session.count("backspace_after_autocorrect_count")
                val analytics = captured as KeyboardAnalytics
                val tracker = analytics.tracker
                val reasonName = reason.name
                val event = AnalyticsEvent("typing_session", 0)
                event.put(charCount, "char_count")
                event.put(charSentCount, "char_sent_count")
                event.put(durationSeconds, "session_duration_seconds")
                event.put(emojiCount, "emoji_count")
                event.put(emojiSuggestedCount, "emoji_suggested_count")
                event.put(emojiAppendedCount, "emoji_appended_count")
                event.put(emojiReplacementCount, "emoji_replacement_count")
                event.put(backspaceCount, "backspace_count")
                event.put(suggestionCount, "suggestion_count")
                event.put(firstSuggestionCount, "first_suggestion_count")
                event.put(predictionCount, "prediction_count")
                event.put(autocorrectCount, "autocorrect_count")
                event.put(backspaceAfterAutocorrectCount, "backspace_after_autocorrect_count")
                event.putString("name", reasonName)
                (tracker as Analytics).track(event, false)
                analytics.finishSession(session.text.toString())
                Unit
            }
            else -> {
                // Modal bottom sheet screen body. It remembers a saveable sheet state starting
                // Hidden, starts coroutines that load and expand the sheet, syncs its state
                // history, collects hides and follows scroll offset, and then lays out a modal
                // sheet over the upgrade content.
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val empty = Composer.Empty
                val screen = captured as ViewsHandler
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val visibility = collectAsState(screen.viewModel().sheetVisible, composer)
                    val initialValue = ScreenState.Hidden
                    val confirmValueChange = NotHalfExpandedPredicate.INSTANCE
                    composer.startReplaceableGroup(-1480937675)
                    val animationSpec = SwipeableDefaults.animationSpec
                    val anchorChangeHandler = UnitLambda.INSTANCE
                    // The movable group keyed by the initial value holds the saveable state, so
                    // that state stays tied to that initial value.
                    composer.startMovableGroup(-1654968049, initialValue)
                    val keys = arrayOf<Any?>(initialValue, animationSpec, confirmValueChange)
                    val saver = SwipeableSaver.INSTANCE
                    val restorer = SheetStateRestorer(anchorChangeHandler, animationSpec, confirmValueChange, 8)
                    // rememberSaveable rebuilds the state when any key changes, and uses the
                    // adapter over SwipeableSaver and the restorer to save and restore it across
                    // recreation.
                    val sheetState = rememberSaveable(
                        keys,
                        SaverAdapter(15, saver, restorer, false),
                        SheetStateInit(anchorChangeHandler, animationSpec, confirmValueChange),
                        composer
                    ) as SheetState
                    composer.endMovableGroup()
                    composer.endReplaceableGroup()
                    // Keyed on Unit, so the load coroutine starts once when this enters
                    // composition and is not restarted by recomposition.
                    LaunchedEffect(composer, Unit, LoadSheetCoroutine(screen, sheetState, null))
                    composer.startReplaceableGroup(-2130500384)
                    val sheetStateChanged = composer.changed(sheetState)
                    var expandEffect = composer.rememberedValue()
                    // The expand block is recreated only for a new sheetState instance or on first
                    // composition; its effect is keyed on Unit, so it still launches only once.
                    if (sheetStateChanged || expandEffect === empty) {
                        expandEffect = ExpandSheetAfterDelay(sheetState, null)
                        composer.updateRememberedValue(expandEffect)
                    }
                    val effect = expandEffect as suspend CoroutineScope.() -> Unit
                    composer.endReplaceableGroup()
                    LaunchedEffect(composer, Unit, effect)
                    composer.startReplaceableGroup(-2130500210)
                    var history = composer.rememberedValue()
                    if (history === empty) {
                        // Holds a pair of screen states, both Hidden at first; the sync and hide
                        // coroutines share this same state object.
                        history = mutableStateOf(Pair(initialValue, initialValue))
                        composer.updateRememberedValue(history)
                    }
                    val stateHistory = history as State<*>
                    composer.endReplaceableGroup()
                    val currentValue = (sheetState.swipeableState.currentValueState as MutableState<*>).value as ScreenState
                    composer.startReplaceableGroup(-2130500084)
                    val sheetStateChanged2 = composer.changed(sheetState)
                    var syncEffect = composer.rememberedValue()
                    if (sheetStateChanged2 || syncEffect === empty) {
                        syncEffect = SheetStateSync(sheetState, stateHistory, null)
                        composer.updateRememberedValue(syncEffect)
                    }
                    val syncBlock = syncEffect as suspend CoroutineScope.() -> Unit
                    composer.endReplaceableGroup()
                    // Reading currentValueState subscribes this composition to it, and keying on
                    // it restarts the sync coroutine each time the sheet settles in a new state,
                    // cancelling the previous run.
                    LaunchedEffect(composer, currentValue, syncBlock)
                    // Keyed on the history pair, so each new pair restarts the hide collector.
                    LaunchedEffect(composer, stateHistory.value as Pair<*, *>, SheetHideCollector(screen, stateHistory, null))
                    composer.startReplaceableGroup(-2130499651)
                    var offset = composer.rememberedValue()
                    if (offset === empty) {
                        // lastOffset starts at 0 and is shared by the scroll updater and the
                        // upgrade content.
                        offset = mutableFloatStateOf(0.0f)
                        composer.updateRememberedValue(offset)
                    }
                    val lastOffset = offset as MutableFloatState
                    composer.endReplaceableGroup()
                    val currentOffset = (sheetState.swipeableState.offsetState as MutableFloatState).value
                    composer.startReplaceableGroup(-2130499551)
                    val sheetStateChanged3 = composer.changed(sheetState)
                    var offsetEffect = composer.rememberedValue()
                    if (sheetStateChanged3 || offsetEffect === empty) {
                        offsetEffect = SheetScrollUpdater(sheetState, lastOffset, null)
                        composer.updateRememberedValue(offsetEffect)
                    }
                    val offsetBlock = offsetEffect as suspend CoroutineScope.() -> Unit
                    composer.endReplaceableGroup()
                    // Keyed on the live offset, so every offset change cancels the running updater
                    // and starts a new one.
                    LaunchedEffect(composer, currentOffset, offsetBlock)
                    composer.startReplaceableGroup(773894976)
                    composer.startReplaceableGroup(-492369756)
                    var scopeHolder = composer.rememberedValue()
                    // The scope is created once and held by a canceller, which cancels it when
                    // this leaves composition.
                    if (scopeHolder === empty) {
                        val scope = createCompositionCoroutineScope(composer)
                        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                        composer.updateRememberedValue(canceller)
                        scopeHolder = canceller
                    }
                    composer.endReplaceableGroup()
                    val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                    composer.endReplaceableGroup()
                    // The sheet content reads the collected visibility; the body gets the
                    // composition scope, the sheet state and lastOffset, and the scrim comes from
                    // the palette.
                    ModalSheetLayout(
                        sheetState,
                        composableLambda(composer, -289126675, SheetContentLambda(2, screen, visibility)),
                        null,
                        null,
                        Palette.scrim,
                        composableLambda(composer, 691553744, UpgradeSheetContent(coroutineScope, sheetState, lastOffset)),
                        composer,
                        221232
                    )
                }
                Unit
            }
        }
    }
}
