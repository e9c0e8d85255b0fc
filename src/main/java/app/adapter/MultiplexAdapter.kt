/*
 * Wraps one backing object per instance and exposes it through many unrelated callback and
 * interface methods. The integer `kind` picks the role, and `delegate` holds the object that role
 * works on. Each method casts `delegate` to the type it needs, so it only works on an instance
 * whose constructor stored that type; any other instance fails at the cast. The map methods
 * (`addValue`, `removeValue`, `removeScope`) share one `HashScatterMap` whose values are either a
 * single object or a `HashScatterSet` of objects. The awaiter methods (`resumeAll`,
 * `cancelRequests`) share one `GrowableVector`.
 */
package app.adapter

import analytics.BundleSink
import android.content.ContentResolver
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.e0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import audio.AudioRenderer
import audio.DispatchTask
import awaiting.Awaiter
import cache.SizedCache
import callbacks.CallbackHub
import collection.HashScatterMap
import collection.HashScatterSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import compat.LegacyHandle
import connector.EventConnectorImpl
import constants.ClassLiteral
import coordinator.ChildLayoutParams
import coroutines.ResumableTask
import crash.NdkCrashInfoParser
import cursors.CursorHelpers
import dbutil.DbQueries
import defaults.DefaultsFactory
import display.DisplaySource
import emoji.EmojiEngine
import encoding.DataEncoder
import encoding.EncodeOptions
import fonts.FixedState
import fonts.LoadListener
import handles.SharedHandle
import header.ArrayCollector
import header.HeaderReader
import inject.ValueProvider
import insets.InsetsListener
import insets.ViewFlags
import insets.WindowInsetsWrapper
import json.JsonEncoderConfig
import json.JsonEncoderContext
import loader.ConfiguredLoader
import loader.DataLoader
import loader.DataLoaderFactory
import loader.LoaderConfig
import loader.LoaderRegistry
import loader.PassThroughLoader
import loader.ResourceIdLoader
import loader.UriFetcherFactory
import loader.UriFetcherLoader
import locator.ServiceLocator
import loggers.LoggerHolder
import logging.LogTarget
import logs.LogRecord
import mapping.RecordMapper
import media.MediaLog
import menu.MenuCallback
import menu.MenuModel
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import names.QualifiedClassId
import names.SimpleName
import navbar.NavBarView
import navigation.Destination
import network.UrlLoader
import options.SetupOptions
import parsing.ParseFailure
import pool.BufferPool
import profile.ResultCallback
import runtime.States
import runtime.TextHelpers
import runtime.ValueState
import scope.StoreOwner
import serialization.ModelDeserializer
import setup.Configurer
import sources.SourceHolder
import sqlite.SqlDatabase
import sqlite.SqlQuery
import storage.RecordStore
import strings.Placeholders
import support.KindHandler
import tasks.TaskHook
import util.ObjectsHelper
import vector.GrowableVector
import version.VersionHolder
import work.WorkData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class MultiplexAdapter : DisplaySource, VersionHolder, Configurer, ModelDeserializer, TaskHook, RecordMapper,
    BundleSink, ResultCallback, ArgumentVisitor, UriFetcherFactory, DataEncoder, DataLoaderFactory,
    InsetsListener, MenuCallback, StoreOwner
{
    // Fixed at construction. `build` switches on it, and the kind-only constructor uses it to
    // choose which delegate to create.
    val kind: Int
    // Untyped on purpose of use: every method casts it to its own expected type. It stays null
    // after the (kind, flag) constructor until something assigns it.
    var delegate: Any? = null

    constructor(kind: Int, flag: Boolean) { this.kind = kind }

    constructor(delegate: Any?, kind: Int) { this.kind = kind; this.delegate = delegate }

    // Kind 5 keeps the string in an AtomicReference, so `getVersion` and `setVersion` read and
    // replace it atomically.
    constructor(userAgentPrefix: String) { kind = 5; delegate = AtomicReference(userAgentPrefix) }

    constructor(internalLogger: SdkLogger) { kind = 28; delegate = internalLogger }

    constructor(workDatabase: WorkDatabase) { kind = 1; delegate = workDatabase }

    // Kinds that build their own delegate; any other kind starts with an empty awaiter vector
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Picks the handle class by API level: SharedHandle on API 28 and above, LegacyHandle
            // below.
            6 -> delegate = if (Build.VERSION.SDK_INT >= 28) SharedHandle(7) else LegacyHandle(8)
            11 -> {
                val component = ServiceLocator.repository
                // Reads the quick-links repository from the service locator at construction time
                // and stores whatever `e0_2.a` returns for its quickLinks.
                delegate = e0_2.a(((component.quickLinksProvider as ValueProvider).get() as QuickLinksRepository).quickLinks)
            }
            14 -> delegate = HashScatterMap()
            21 -> delegate = LoaderConfig(7)
            // Kind 25's SizedCache is the delegate that the default branch of `build` hands to
            // UrlLoader.
            25 -> delegate = SizedCache(23)
            else -> delegate = GrowableVector(arrayOfNulls<Awaiter>(16))
        }
    }

    // Expects `delegate` to be a JsonEncoderConfig and writes `obj` with its encoders into an
    // in-memory writer.
    fun serialize(obj: Any?): String {
        val buffered = StringWriter()
        try {
            val config = delegate as JsonEncoderConfig
            val context = JsonEncoderContext(buffered, config.objectEncoders, config.valueEncoders,
                config.fallbackEncoder, config.ignoreNullValues)
            context.add(obj)
            context.close()
            context.writer.flush()
        } catch (ex: IOException) {
        }
        return buffered.toString()
    }

    // Registers `value` under `key` without losing earlier values. The first value is stored as
    // is; a second, different value replaces it with a set holding both. Later values are added to
    // that set.
    fun addValue(key: Any?, value: Any?) {
        val map = delegate as HashScatterMap
        val indexOfKey = map.findIndex(key)
        val absent = indexOfKey < 0
        // findIndex returns a negative number when the key is missing. Only a non-negative index
        // may be used to read `values`.
        val object2: Any? = if (absent) null else map.values[indexOfKey]
        var replacement: Any? = value
        if (object2 != null) {
            if (object2 is HashScatterSet) {
                object2.add(value)
                // The set is mutated in place and written back to the same slot.
                replacement = object2
            } else if (object2 !== value) {
                // a second distinct value turns the entry into a set
                val combined = HashScatterSet()
                combined.add(object2)
                combined.add(value)
                replacement = combined
            } else {
                // Adding the same instance again leaves the entry unchanged.
                replacement = object2
            }
        }
        if (absent) {
            // For a missing key the negative result encodes the insertion slot as its bitwise
            // complement, e.g. -6 inv gives slot 5.
            val entryIndex = indexOfKey.inv()
            map.keys[entryIndex] = key
            map.values[entryIndex] = replacement
            return
        }
        map.values[indexOfKey] = replacement
    }

    // Reverses addValue for one value. When the set becomes empty, or when a single stored value
    // matches, the whole key is removed so no empty sets are left behind. Returns false if the key
    // or value is not there.
    fun removeValue(key: Any?, value: Any?): Boolean {
        val aliasMap = delegate as HashScatterMap
        val existing = aliasMap.get(key)
        if (existing != null) {
            if (existing is HashScatterSet) {
                // open-addressing probe over groups of 8 control bytes to find the value's slot
                val hash = (value?.hashCode() ?: 0) * -862048943
                val spread = hash xor (hash shl 16)
                // The low 7 bits select which control bytes can match, and the remaining bits pick
                // the starting position.
                val fingerprint = spread and 0x7f
                val capacity = existing.capacity
                // `capacity` is used as a bit mask here and below, so every probe position wraps
                // inside the table.
                var probeOffset = (spread ushr 7) and capacity
                var probeDistance = 0
                var slot = -1
                probe@ while (true) {
                    val metadata = existing.metadata
                    val wordIndex = probeOffset shr 3
                    val shift = (probeOffset and 7) shl 3
                    val low = metadata[wordIndex] ushr shift
                    // Reads 8 control bytes starting at an unaligned position by joining the tail
                    // of one word with the head of the next. When shift is 0 the mask is 0, so
                    // nothing from the next word is mixed in. Without the mask, a shift left by 64
                    // would act as a shift by 0 on the JVM.
                    val group = ((-shift.toLong()) shr 63) and (metadata[wordIndex + 1] shl (64 - shift)) or low
                    val pattern = fingerprint * 72340172838076673L xor group
                    // Each remaining high bit in `matches` marks a slot whose control byte equals
                    // the fingerprint. These are only candidates, so each one is confirmed by
                    // comparing the element itself.
                    var matches = pattern.inv() and (pattern - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                    while (matches != 0L) {
                        val candidate = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + probeOffset) and capacity
                        if (existing.elements[candidate] == value) {
                            slot = candidate
                            break@probe
                        }
                        // Clears the lowest candidate bit so the next trailing-zero count finds
                        // the next candidate.
                        matches = matches and (matches - 1L)
                    }
                    // A group with an empty slot ends the probe chain, so the value cannot be
                    // further along and is not in the set.
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                        slot = -1
                        break
                    }
                    // Each step jumps 8 slots further than the last (offsets +8, +16, +24 …),
                    // always modulo the mask.
                    probeDistance += 8
                    probeOffset = (probeOffset + probeDistance) and capacity
                }
                val removed = slot >= 0
                if (removed) {
                    existing.removeElementAt(slot)
                }
                if (removed && existing.isEmpty()) {
                    aliasMap.remove(key)
                }
                return removed
            }
            if (existing == value) {
                aliasMap.remove(key)
                return true
            }
        }
        return false
    }

    // Removes `scopeKey` everywhere in the map, matching by identity (===) rather than equals. It
    // is taken out of every set, and each entry that ends up empty, or whose single value is that
    // object, is removed from the map.
    fun removeScope(scopeKey: Any?) {
        val aliasMap = delegate as HashScatterMap
        val metadata = aliasMap.metadata
        // The metadata array has one word more than the number of groups read here, so an array of
        // size 1 gives -1 and the loop is skipped.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // skip groups without any occupied slot
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // Full groups give 8 slots. Only the last group gives 7, e.g. group 3 with
                    // lastGroup 3: (0).inv() ushr 31 is 1, so 8 - 1 = 7.
                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slots) {
                        // A control byte below 128 (high bit clear) marks an occupied slot; empty
                        // and deleted slots have the high bit set.
                        if ((word and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val existing = aliasMap.values[index]
                            val collapsed: Boolean
                            if (existing is HashScatterSet) {
                                val elements = existing.elements
                                val setMetadata = existing.metadata
                                val setLastGroup = setMetadata.size - 2
                                if (setLastGroup >= 0) {
                                    var setGroup = 0
                                    while (true) {
                                        var setWord = setMetadata[setGroup]
                                        if (((setWord.inv() shl 7) and setWord and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            val setSlots = 8 - ((setGroup - setLastGroup).inv() ushr 31)
                                            for (setSlot in 0 until setSlots) {
                                                if ((setWord and 0xffL) < 128L) {
                                                    val elementIndex = (setGroup shl 3) + setSlot
                                                    if (elements[elementIndex] === scopeKey) {
                                                        // Removing by index during the scan is possible
                                                        // because the scan walks indices directly and never
                                                        // re-reads `elements` for already-visited slots.
                                                        existing.removeElementAt(elementIndex)
                                                    }
                                                }
                                                // Shifts the next slot's control byte into the low 8
                                                // bits.
                                                setWord = setWord shr 8
                                            }
                                            // Fewer than 8 slots means this was the last group, so
                                            // the set scan is finished.
                                            if (setSlots != 8) {
                                                break
                                            }
                                        }
                                        if (setGroup == setLastGroup) {
                                            break
                                        }
                                        setGroup++
                                    }
                                }
                                collapsed = existing.isEmpty()
                            } else {
                                collapsed = existing === scopeKey
                            }
                            if (collapsed) {
                                // Removing by index keeps the outer scan's positions valid; the
                                // scan continues at the next slot.
                                aliasMap.removeValueAt(index)
                            }
                        }
                        word = word shr 8
                    }
                    if (slots != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    // Resumes every registered awaiter with success and then empties the registry. The upper bound
    // is taken once before any continuation runs.
    fun resumeAll() {
        val registry = delegate as GrowableVector
        var index = 0
        val lastIndex = registry.size - 1
        while (index <= lastIndex) {
            val entry = registry.content[index] as Awaiter
            entry.continuation.resumeWith(Result.success(Unit))
            index++
        }
        registry.clear()
    }

    // Records the code on the delegate ProfileInstallReceiver for every code, including 6, 7 and
    // 8.
    override fun onResultReceived(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (delegate as ProfileInstallReceiver).resultCode = code
    }

    override fun getVersion(): String {
        return (delegate as AtomicReference<String>).get()
    }

    override fun noop() {
    }

    // Logs the error first. It is forwarded only when the renderer's dispatcher has a handler;
    // otherwise logging is the only effect. Delivery happens later on the handler's thread through
    // DispatchTask.
    fun dispatchError(error: Exception) {
        MediaLog.error("Audio sink error", error)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, error, 1))
        }
    }

    // Returns a collector bound to this adapter for the three known array names: mode 0 for "data"
    // and "filePartClassNames", mode 1 for "strings". Null makes the caller skip any other array.
    override fun visitArray(channel: SimpleName): ArrayVisitor? {
        val channelKey = channel.asText()

        if (channelKey == "data" || channelKey == "filePartClassNames") {
            return ArrayCollector(this, 0)
        }

        if (channelKey == "strings") {
            return ArrayCollector(this, 1)
        }

        return null
    }

    override fun visitChar(channel: SimpleName, value: Any?) {
        val reader = delegate as HeaderReader
        val channelKey = channel.asText()
        if ("version" == channelKey) {
            if (value is IntArray) {
                // A "version" value that is not an IntArray is ignored and leaves the reader
                // unchanged.
                reader.version = value
                return
            }
        } else if ("multifileClassName" == channelKey) {
            // For "multifileClassName", a non-string value clears the field to null rather than
            // keeping the old one.
            reader.multifileClassName = if (value is String) value else null
        }
    }

    override fun finish() {
    }

    override fun recoverReusableView(context: QualifiedClassId, parentLayoutId: SimpleName): ArgumentVisitor? {
        return null
    }

    // Returns an already-true state if the engine reports load state 1. Otherwise it returns a
    // false mutable state, hands it to a LoadListener registered with the engine, and lets the
    // caller observe it.
    fun ensureInitialized(): ValueState {
        val engine = EmojiEngine.current()
        if (engine.loadState() == 1) {
            return FixedState(true)
        }
        val state = States.mutableOf(false)
        engine.registerInitCallback(LoadListener(state, this))
        return state
    }

    // Fills each list in `map` with the tags stored for its key. The lists are filled in place and
    // the map keys are not changed.
    fun loadWorkTags(map: HashMap<String?, ArrayList<String?>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // queries are limited to 999 bound arguments, so larger maps are split into batches
        if (map.size > 999) {
            var batch = HashMap<String?, ArrayList<String?>>(999)
            var count = 0
            // Example: 2500 keys run as recursive calls of 999, 999 and then the remaining 502.
            for (key in keys) {
                batch[key] = map.getValue(key)
                count++
                if (count == 999) {
                    loadWorkTags(batch)
                    batch = HashMap(999)
                    count = 0
                }
            }
            if (count > 0) {
                loadWorkTags(batch)
            }
            return
        }
        val builder = TextHelpers.builderOf("SELECT `tag`,`work_spec_id` FROM `WorkTag` WHERE `work_spec_id` IN (")
        val size = keys.size
        Placeholders.append(builder, size)
        val query = SqlQuery.acquire(size, builder.append(")").toString())
        // SQLite argument positions start at 1.
        var argIndex = 1
        for (key in keys) {
            if (key == null) {
                query.bindNull(argIndex)
            } else {
                query.bindString(argIndex, key)
            }
            argIndex++
        }
        val cursor: Cursor = DbQueries.query(delegate as SqlDatabase, query, false)
        try {
            val columnIndex = CursorHelpers.columnIndex(cursor, "work_spec_id")
            // Without the id column no row can be routed to a list, so the method stops; the
            // finally block still closes the cursor.
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // Rows whose id has no entry in the map are skipped.
                val list = map[cursor.getString(columnIndex)]
                if (list != null) {
                    // Column 0 is `tag` from the select list; a NULL tag is added as a null
                    // element.
                    list.add(if (cursor.isNull(0)) null else cursor.getString(0))
                }
            }
        } finally {
            cursor.close()
        }
    }

    // Same batching, binding and routing as loadWorkTags, but each row's `progress` blob is turned
    // into WorkData and appended to the list for its id.
    fun loadWorkProgress(map: HashMap<String?, ArrayList<WorkData>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // queries are limited to 999 bound arguments, so larger maps are split into batches
        if (map.size > 999) {
            var batch = HashMap<String?, ArrayList<WorkData>>(999)
            var count = 0
            for (key in keys) {
                batch[key] = map.getValue(key)
                count++
                if (count == 999) {
                    loadWorkProgress(batch)
                    batch = HashMap(999)
                    count = 0
                }
            }
            if (count > 0) {
                loadWorkProgress(batch)
            }
            return
        }
        val builder = TextHelpers.builderOf("SELECT `progress`,`work_spec_id` FROM `WorkProgress` WHERE `work_spec_id` IN (")
        val size = keys.size
        Placeholders.append(builder, size)
        val query = SqlQuery.acquire(size, builder.append(")").toString())
        var argIndex = 1
        for (key in keys) {
            if (key == null) {
                query.bindNull(argIndex)
            } else {
                query.bindString(argIndex, key)
            }
            argIndex++
        }
        val cursor: Cursor = DbQueries.query(delegate as SqlDatabase, query, false)
        try {
            val columnIndex = CursorHelpers.columnIndex(cursor, "work_spec_id")
            if (columnIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                val list = map[cursor.getString(columnIndex)]
                if (list != null) {
                    // A NULL blob is passed to WorkData.fromBytes as null rather than skipped.
                    list.add(WorkData.fromBytes(if (cursor.isNull(0)) null else cursor.getBlob(0)))
                }
            }
        } finally {
            cursor.close()
        }
    }

    override fun provideDisplay(consumer: CallbackHub) {
        // Hands the window manager's default display straight to the consumer; nothing is cached.
        consumer.onDisplay((delegate as WindowManager).defaultDisplay)
    }

    // Chooses the loader by `kind`, and each branch needs the matching delegate type: 21 uses the
    // LoaderConfig built by the kind-only constructor, and 22 needs Resources from the (delegate,
    // kind) constructor. Any other kind falls to UrlLoader and needs a SizedCache, as kind 25
    // creates.
    override fun build(value: LoaderRegistry): DataLoader {
        return when (this.kind) {
            21 -> ConfiguredLoader(delegate as LoaderConfig, 1)
            22 -> ResourceIdLoader(delegate as Resources, PassThroughLoader.instance)
            // Passes this adapter as the factory, so URIs reach `createFetcher`, which uses the
            // delegate ContentResolver.
            24 -> UriFetcherLoader(this)
            else -> UrlLoader(delegate as SizedCache)
        }
    }

    // Does nothing except return the insets when they equal the ones already stored on the layout.
    // Otherwise it stores the new insets and redraws.
    override fun displaySnackbar(coordinatorView: View, windowInsets: WindowInsetsWrapper): WindowInsetsWrapper {
        val impl = windowInsets.impl
        val coordinator = delegate as CoordinatorLayout
        if (!ObjectsHelper.equal(coordinator.A, windowInsets)) {
            coordinator.A = windowInsets
            // Any positive top inset turns the flag on.
            val drawStatusBar = windowInsets.topInset() > 0
            coordinator.B = drawStatusBar
            // The layout skips drawing only when it has neither a status-bar area nor a
            // background.
            coordinator.setWillNotDraw(if (drawStatusBar || coordinator.background != null) false else true)
            if (!impl.isConsumed()) {
                val childCount = coordinator.childCount
                var index = 0
                while (index < childCount) {
                    val child = coordinator.getChildAt(index)
                    // The walk stops at the first child that fits system windows and has a
                    // behavior, once the insets report consumed.
                    if (ViewFlags.fitsSystemWindows(child)
                        && (child.layoutParams as ChildLayoutParams).behavior != null
                        && impl.isConsumed()) {
                        break
                    }
                    index++
                }
            }
            coordinator.requestLayout()
        }
        return windowInsets
    }

    // Copies the whole stream into `tempFile` through a 64 KiB buffer taken from the pool. Returns
    // true only when every byte was written and the file was closed without an IOException. The
    // input stream is read to its end but not closed here.
    override fun encode(inputStream: Any, tempFile: File, id: EncodeOptions): Boolean {
        val stream = inputStream as InputStream
        val pool = delegate as BufferPool
        val byteBuffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var expandedList: OutputStream? = null
        var shouldRetry = false
        try {
            expandedList = FileOutputStream(tempFile)
            while (true) {
                val bytesRead = stream.read(byteBuffer)
                if (bytesRead == -1) {
                    break
                }
                expandedList.write(byteBuffer, 0, bytesRead)
            }
            expandedList.close()
            shouldRetry = true
        } catch (ex: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (expandedList != null) {
                try {
                    expandedList.close()
                } catch (ex: IOException) {
                }
            }
            // Runs on both success and failure, so the pooled buffer always goes back to the pool.
            pool.put(byteBuffer)
        }

        return shouldRetry
    }

    // Cancels every registered awaiter's continuation and requires the registry to be empty
    // afterwards, so cancellation must remove each entry. The continuations are copied out first,
    // so entries leaving the vector during cancel cannot shift the loop's indices.
    fun cancelRequests(cause: CancellationException) {
        val registry = delegate as GrowableVector
        val total = registry.size
        val activeJobs = arrayOfNulls<ResumableTask>(total)
        var index = 0
        while (index < total) {
            val entry = registry.content[index] as Awaiter
            activeJobs[index] = entry.continuation
            index++
        }
        var outer = 0
        while (outer < total) {
            activeJobs[outer]!!.cancel(cause)
            outer++
        }
        if (!registry.isEmpty()) {
            // Reached when some entry was left after cancelling; the caller gets an exception
            // instead of a silent leak.
            throw IllegalStateException("uncancelled requests present")
        }
    }

    override fun visitEnd(attributes: SimpleName, kcause: QualifiedClassId, priority: SimpleName) {}

    override fun logEvent(bundle: Bundle) {
        (delegate as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    override fun setVersion(version: String) {
        (delegate as AtomicReference<String>).set(version)
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // Builds the fetcher from the URI and the delegate ContentResolver.
        return com.bumptech.glide.load.data.m_2(1, uri, delegate as ContentResolver)
    }

    // Runs the record through the delegate mapper and keeps it only if the mapper returns the very
    // same instance. A null result or a replacement object is logged at level 4 to the user
    // target, and null is returned so the event is dropped.
    override fun map(event: Any?): Any? {
        val record = event as LogRecord?
        val mapped = (delegate as RecordMapper).map(record) as LogRecord?
        val target = LogTarget.USER
        if (mapped == null) {
            LoggerHolder.unbound.log(4, target,
                String.format(Locale.US,
                    "LogEventMapper: the returned mapped object was null. This event will be dropped: %s",
                    record), null)
            return null
        }
        if (mapped !== record) {
            LoggerHolder.unbound.log(4, target,
                String.format(Locale.US,
                    "LogEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s",
                    record), null)
            return null
        }
        return mapped
    }

    // Overwrites three fields of the options each time: the source from the delegate, a fresh
    // defaults object, and a KindHandler(23) fallback.
    override fun configure(target: Any?) {
        val options = target as SetupOptions
        options.source = (delegate as SourceHolder).source
        options.defaults = DefaultsFactory.create()
        options.fallback = KindHandler(23)
    }

    override fun onMenuModeChange(menu: MenuModel) {}

    // Returns true without navigating when a reselect listener exists and the tapped item is
    // already selected. If no selection listener is set, it returns false.
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val navBar: NavBarView = delegate as BottomNavigationView
        if (navBar.reselectedListener != null && item.itemId == navBar.selectedItemId) {
            return true
        }
        val listener = navBar.selectedListener
        if (listener != null) {
            val activity = (listener as CallbackHub).target as MainAppActivity
            // one selection may be consumed without navigating
            if (activity.skipNextSelection) {
                // The flag is reset, so only one selection is consumed this way.
                activity.skipNextSelection = false
                return false
            }
            val navigator = activity.navigator
            val itemId = item.itemId
            // Item ids are matched against Destination ordinals, so the menu ids must equal the
            // enum positions.
            for (destination in Destination.values()) {
                if (destination.ordinal == itemId) {
                    navigator.navigateTo(destination, null)
                    return true
                }
            }
            // An item id with no matching ordinal ends in an exception rather than being ignored.
            throw IllegalArgumentException()
        }
        return false
    }

    // Returns the delegate itself, so callers share the same store instance.
    override fun store(): RecordStore {
        return delegate as RecordStore
    }

    // Parses the serialized NDK crash info. A ParseFailure or IllegalStateException is logged at
    // level 5 to the maintainer and telemetry targets, and null is returned. Any other exception
    // propagates to the caller.
    override fun deserialize(model: Any?): Any? {
        val serialized = model as String
        val telemetry = LogTarget.TELEMETRY
        val maintainer = LogTarget.MAINTAINER
        val logger = delegate as SdkLogger
        try {
            return NdkCrashInfoParser.parse(serialized)
        } catch (ex: ParseFailure) {
            logger.logToTargets(5, listOf(maintainer, telemetry),
                String.format(Locale.US, "Error while trying to deserialize the serialized NDK Crash info: %s",
                    serialized), ex)
        } catch (ex: IllegalStateException) {
            logger.logToTargets(5, listOf(maintainer, telemetry),
                String.format(Locale.US, "Error while trying to deserialize the serialized NDK Crash info: %s",
                    serialized), ex)
        }
        return null
    }

    override fun visitClassValue(name: SimpleName, value: ClassLiteral) {}
}
