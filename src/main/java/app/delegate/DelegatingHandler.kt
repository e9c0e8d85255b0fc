/*
 * Combines many unrelated callback and adapter roles in one class and chooses among them by the
 * integer kind and a single untyped target, which each role casts to the type it expects.
 * Constructors fix kind and usually seed target, and later calls such as bindRow, onEvent and
 * detachFromParent replace it, so a method only works while target holds the type it casts to. The
 * byte readers treat target as an InputStream, the layout callbacks as an ItemLayout, the web
 * message handler as a MessageListener and the task callback as a continuation. configure,
 * createRequestHandler and toString branch on kind.
 */
package app.delegate

import analytics.EventReceiver

import boundary.BoundaryCasts

import breadcrumbs.BreadcrumbSource

import classfinder.ClassFinder

import classloading.ClassLoading

import client.ClientConfig
import client.ResponseValidator

import clientoptions.ClientOptions

import collectors.ArrayArgumentCollector

import colorutil.ColorAlpha

import compat.ContextResources

import configuration.Configurer

import contextual.ContextHolder

import coroutines.Dispatcher
import coroutines.ResumableContinuation

import crashlog.BreadcrumbLogger
import crashlog.CrashController
import crashlog.LogWriteTask
import crashlog.PeerCallable
import crashlog.TaskAwaiter
import crashlog.UncaughtExceptionTask

import crashsettings.SettingsProvider

import engine.Engine

import engineconfig.EngineOptions

import executors.TaskExecutor

import factories.JobFactory

import headers.HeaderSet

import imageheader.ByteReader
import imageheader.EndOfDataException

import interceptors.HeaderInterceptor

import jobs.Job
import jobs.JobListener

import lambdas.BoundsLambda

import list.BoundsCallback
import list.ItemLayout
import list.ItemLayoutParams

import literals.ClassLiteral

import loader.AssetFetcherSource
import loader.AssetRequestHandler
import loader.ContentFetcherSource
import loader.LoaderCache
import loader.LoaderRegistry
import loader.RequestHandler
import loader.RequestHandlerFactory
import loader.UriRequestHandler

import lookup.LookupResult

import metadata.MetadataVersion

import names.ClassIdentifier
import names.SimpleName

import packages.LazyPackage

import pooling.PoolFactory

import pools.ObjectPool

import scroll.RequesterNode
import scroll.ScrollKeys
import scroll.ScrollParent

import sdk.SdkHolder

import serialization.Serializers

import storage.ValueStore

import traversal.NodeTraversal

import vectors.ObjectVector

import visitors.ArgumentVisitor
import visitors.ArrayVisitor

import webmessages.JsMessage
import webmessages.MessageListener

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.qualeren.sdk.internal.framework.database.InterpreterHolder
import com.jalbedor.tappatext.R
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.HashSet
import java.util.Objects

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

class DelegatingHandler : WebMessageListenerBoundaryInterface, EventReceiver, BreadcrumbSource, Configurer,
    PoolFactory, BoundsCallback, ClassFinder, ArgumentVisitor, RequestHandlerFactory, AssetFetcherSource,
    ContentFetcherSource, OnCompleteListener<Any?>, ByteReader {

    // Selects which of the combined roles this instance plays.
    @JvmField
    val kind: Int

    // Role-specific object the members below work on.
    @JvmField
    var target: Any? = null

    /**
     * Seeds target with an empty container for kinds 3, 13, 14 and 23, and with an empty HashSet
     * for every other kind, so target is never null after this constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> target = ObjectVector(arrayOfNulls<RequesterNode>(16))
            13 -> target = ValueStore()
            14 -> target = SparseArray<Any>(10)
            23 -> target = LoaderCache(500L)
            else -> target = HashSet<Any>()
        }
    }

    /**
     * Leaves target null; the Boolean is not read and only separates this overload from the
     * seeding one, which configure relies on to build a kind-10 handler with no target.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps an existing object; putting target first keeps this overload apart from the (kind,
     * Boolean) one.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }
    /**
     * Fixes kind 19 and wraps the context in a ContextHolder built with 1.
     */
    constructor(context: Context) {
        kind = 19
        target = ContextHolder(context, 1)
    }

    /**
     * Fixes kind 8 and keeps the database itself as target.
     */
    constructor(database: JalbedorTextDatabase, ioDispatcher: Dispatcher) {
        kind = 8
        target = database
    }

    /**
     * Removes the row stored by bindRow from its parent and clears target, so a second call
     * returns at once; with target null nothing happens.
     */
    fun detachFromParent() {
        val v = target as ConstraintLayout? ?: return
        (v.parent as? ViewGroup)?.removeView(v)
        target = null
    }

    /**
     * Inflates a permission row into parent, fills icon, title and description, and stores the
     * root in target; any earlier row is detached first, so one handler keeps at most one row
     * attached.
     */
    fun bindRow(parent: ViewGroup, icon: Drawable?, titleRes: Int, descRes: Int?) {
        detachFromParent()
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.permission_row, parent, false)
        // The row is added before its children are checked, so a missing child throws after the
        // view is already in parent.
        parent.addView(view)

        // Tracks the id reported when a required child view is missing.
        var missingId = R.id.rowIcon
        val rowIcon = ChildViews.find(view, R.id.rowIcon) as ImageView?
        if (rowIcon != null) {
            // Each lookup that succeeds moves missingId to the next view checked, so the exception
            // names the first child not found, in the order icon, description, title.
            missingId = R.id.rowDescription
            val rowDesc = ChildViews.find(view, R.id.rowDescription) as TextView?
            if (rowDesc != null) {
                missingId = R.id.rowTitle
                val rowTitle = ChildViews.find(view, R.id.rowTitle) as TextView?
                if (rowTitle != null) {
                    val root = view as ConstraintLayout
                    rowIcon.setImageDrawable(icon)
                    rowTitle.text = root.context.getText(titleRes)
                    val color = root.context.getColor(R.color.text)
                    // Keeps the text color and passes its alpha scaled to 70 percent; for an
                    // opaque color, 255 * 70 * 0.01f is 178.5, truncated to 178.
                    rowDesc.setTextColor(ColorAlpha.withAlpha(color, (Color.alpha(color) * 70 * 0.01f).toInt()))
                    if (descRes != null) {
                        rowDesc.text = root.context.getText(descRes)
                    } else {
                        // Without a description resource the description view is taken out of
                        // layout instead of being left empty.
                        rowDesc.visibility = View.GONE
                    }

                    // Only a fully bound row is stored, and that is what detachFromParent later
                    // removes.
                    target = root
                    return
                }
            }
        }
        // The id is turned into its resource name so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Adds the microphone row; if the drawable cannot be loaded it returns before bindRow, so no
     * row is added and an earlier row stays attached.
     */
    fun addFirstRow(parent: ViewGroup) {
        val icon = ContextResources.getDrawable(parent.context, R.drawable.ic_permission_mic)
            ?: return
        bindRow(parent, icon, R.string.rowMicTitle, R.string.rowMicDesc)
    }

    /**
     * Adds the overlay row with the same early return when the drawable is missing.
     */
    fun addSecondRow(parent: ViewGroup) {
        val icon =
            ContextResources.getDrawable(parent.context, R.drawable.ic_permission_overlay)
                ?: return
        bindRow(parent, icon, R.string.rowOverlayTitle, R.string.rowOverlayDesc)
    }

    /**
     * Kind 22 expects target to be an AssetManager and builds an asset-backed handler; every other
     * kind gets a URI handler, both using this as their fetcher source.
     */
    override fun createRequestHandler(registry: LoaderRegistry): RequestHandler {
        return when (kind) {
            22 -> AssetRequestHandler(0, target as AssetManager, this)
            else -> UriRequestHandler(this)
        }
    }

    /**
     * Stores the logger that logEvent writes through; storing null makes logEvent do nothing.
     */
    override fun onEvent(handler: BreadcrumbLogger?) {
        target = handler
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Reads two bytes big-endian, since shl binds before or: bytes 0x12 then 0x34 give 0x1234.
        // readByte throws at end of data, so no half value is returned.
        return readByte().toInt() shl 8 or readByte().toInt()
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // read gives 0..255 or -1 at end; -1 becomes EndOfDataException so it is never returned as
        // a byte.
        val ch = (target as InputStream).read()
        if (ch == -1) throw EndOfDataException()
        return ch.toShort()
    }

    override fun getDecoratedTop(view: View): Int {
        // Top edge including decoration inset and top margin; top 100, inset 4 and margin 8 give
        // 88.
        return view.top - (view.layoutParams as ItemLayoutParams).decorInsets.top - (view.layoutParams as ItemLayoutParams).topMargin
    }

    override fun buildSnapshot(): Job {
        // target must be a JobFactory; each field is cast to the type Job takes, so a field of
        // another type fails here with ClassCastException.
        val c = target as JobFactory
        return Job(
            c.diskExecutor as TaskExecutor,
            c.sourceExecutor as TaskExecutor,
            c.unlimitedExecutor as TaskExecutor,
            c.animationExecutor as TaskExecutor,
            c.jobListener as JobListener,
            c.resourceListener as JobListener,
            c.pool as ObjectPool
        )
    }

    @Throws(IOException::class)
    override fun readFully(length: Int, bytes: ByteArray): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        // Loops because InputStream.read may return fewer bytes than asked; it stops at length or
        // at end of stream, and a length of 0 returns 0 without reading.
        while (totalBytesRead < length) {
            bytesRead = (target as InputStream).read(
                bytes, totalBytesRead, length - totalBytesRead)
            if (bytesRead == -1)
                break
            totalBytesRead += bytesRead
        }
        // End of data is an error only when nothing was read: asking for 10 with 6 left returns 6,
        // and the next call throws.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfDataException()
        }
        return totalBytesRead
    }

    override fun getSupportedFeatures(): Array<String> {
        // Reports the web message listener as the only supported feature.
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    override fun configure(value: Any?) {
        when (kind) {
            // Copies environment, headers and log level from the ClientOptions in target into the
            // config, and adds an interceptor built from those headers and the SDK identity, a
            // response validator and serializers.
            6 -> {
                val config = value as ClientConfig
                val options = target as ClientOptions
                config.environment = options.environment
                val headerMap = options.headers()
                val headers = HeaderSet(headerMap)
                val component = SdkHolder.privateInstance
                val identity = component.identity()
                com.bumptech.glide.c_2.l(identity)
                config.interceptor = HeaderInterceptor(11, headers, identity)
                config.validator = ResponseValidator()
                config.logLevel = options.logLevel
                config.serializer = Serializers.create()
            }
            else -> {
                // Any other kind treats target as the Engine, hands it to the options and attaches
                // a fresh kind-10 handler with no target.
                val engineOptions = value as EngineOptions
                engineOptions.engine = target as Engine
                engineOptions.handler = DelegatingHandler(10, false)
            }
        }
    }

    override fun getCount(): Int {
        // The value returned is the item layout's top padding.
        return (target as ItemLayout).topPadding()
    }

    override fun logEvent(tag: String?, payload: Bundle?) {
        // Does nothing until onEvent has stored a logger.
        val logger = target as BreadcrumbLogger?
        if (logger != null) {
            try {
                // The message is a fixed prefix followed by the JSON from encodeEvent; a
                // JSONException while encoding drops the event without any report.
                val message = "\$A$:" + encodeEvent(tag, payload!!)
                val core = logger.core
                // Elapsed time is counted from the core's start time, and the write runs on the
                // controller's worker, not on the caller's thread.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.worker.submit(LogWriteTask(controller, elapsed, message))
            } catch (_: JSONException) {
            }
        }
    }

    /**
     * Asks each requester node, in vector order, to bring its coordinates into view through the
     * nearest scroll parent found by traversal, or else the node's default parent; nodes whose
     * coordinates are null or detached are skipped.
     */
    suspend fun runSuspending() {
        val group = target as ObjectVector
        val count = group.size
        // Guards the do-while below, which would otherwise read slot 0 of an empty vector.
        if (count <= 0) return
        val targets = group.content
        var index = 0
        // Only slots 0 up to size - 1 are visited; the backing array may hold more, unused slots.
        do {
            val currentTarget = targets[index] as RequesterNode
            val parent = NodeTraversal.currentValue(currentTarget, ScrollKeys.parent) as ScrollParent?
                ?: currentTarget.defaultParent
            var targetJob = currentTarget.coordinates
            if (targetJob == null || !targetJob.isAttached()) {
                targetJob = null
            }
            if (targetJob != null) {
                parent.scrollIntoView(
                    targetJob,
                    BoundsLambda(8, null, currentTarget)
                )
            }
        } while (++index < count)
    }

    override fun getAvailableHeight(): Int {
        // Height left after the bottom padding; height 800 with padding 24 gives 776.
        return (target as ItemLayout).height - (target as ItemLayout).bottomPadding()
    }

    override fun createAssetFetcher(asset: AssetManager?, path: String?): DataFetcher<*> {
        return com.bumptech.glide.load.data.j(asset, path, 1)
    }

    override fun reset() {}

    /**
     * Returns null, so no nested visitor is created for any function.
     */
    override fun findFunction(classId: ClassIdentifier?, name: SimpleName?): ArgumentVisitor? {
        return null
    }

    /**
     * target must be the continuation waiting on this task. The exception is checked first, so a
     * task with an exception always resumes as failure; without one, a cancelled task cancels the
     * continuation and any other resumes it with the result.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as ResumableContinuation<Any?>
        val exception = task.exception

        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
            return
        }

        continuation.resumeWith(Result.failure(exception))
    }

    /**
     * Unwraps the raw boundary message into a JsMessage whose ports are wrapped one by one, and
     * forwards it with a reply proxy to the MessageListener held in target.
     */
    override fun onPostMessage(view: WebView?, message: InvocationHandler?, sourceOrigin: Uri?, isMainFrame: Boolean, reply: InvocationHandler?) {
        val messageBoundaryInterface = BoundaryCasts.cast(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = messageBoundaryInterface.getPorts()
        val messagePorts = arrayOfNulls<InterpreterHolder>(ports.size)
        for (i in ports.indices) {
            // Each raw port gets its own holder, stored at the same index so port order is kept.
            val port = InterpreterHolder(24, false)
            port.boundary = BoundaryCasts.cast(
                WebMessagePortBoundaryInterface::class.java,
                ports[i]
            ) as WebMessagePortBoundaryInterface
            messagePorts[i] = port
        }
        var jsMessage: JsMessage?
        if (WebFeatures.messagePayload.isSupported()) {
            val payload =
                BoundaryCasts.cast(
                    WebMessagePayloadBoundaryInterface::class.java,
                    messageBoundaryInterface.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface
            // 0 carries a string payload, 1 an array buffer.
            jsMessage = when (payload.getType()) {
                0 -> JsMessage(
                    payload.asString,
                    messagePorts
                )
                1 -> JsMessage(
                    payload.asArrayBuffer,
                    messagePorts
                )
                else -> null
            }
        } else {
            jsMessage =
                JsMessage(messageBoundaryInterface.getData(), messagePorts)
        }
        // An unknown payload type leaves jsMessage null, and the message is then dropped without
        // calling the listener.
        if (jsMessage != null) {
            val replyHandler =
                BoundaryCasts.cast(
                    JsReplyProxyBoundaryInterface::class.java,
                    reply
                ) as JsReplyProxyBoundaryInterface
            val boundaryInterfaceReplyProxy =
                replyHandler.getOrCreatePeer(PeerCallable(replyHandler, 3)) as ReplyProxy
            (target as MessageListener).onPostMessage(
                view,
                jsMessage,
                sourceOrigin,
                isMainFrame,
                boundaryInterfaceReplyProxy
            )
        }
    }

    /**
     * Builds the binary class name and loads it with the ClassLoader in target, returning null if
     * loading fails or no header is found. Dots in the relative name become dollar signs, so
     * Outer.Inner in package a.b becomes a.b.Outer$Inner, while a root-package class keeps just
     * Outer$Inner.
     */
    fun loadClassMetadata(
        classId: ClassIdentifier,
        jvmMetadataVersion: MetadataVersion
    ): LookupResult? {
        var className: String = classId.relativeName().asText().replace('.', '$')
        if (!classId.packageName().isRoot()) {
            val packageName: String = classId.packageName().toString()
            className = "$packageName.$className"
        }

        val klass: Class<*> = ClassLoading.tryLoad(className, target as ClassLoader) ?: return null
        val header = com.bumptech.glide.c_2.o(klass) ?: return null

        return LookupResult(header, 23)
    }

    override fun findCallable(name: SimpleName): ArrayVisitor? {
        // Only a callable named exactly "b" gets a collector; any other name returns null.
        return if ("b" == name.asText()) ArrayArgumentCollector(this, 2) else null
    }

    override fun setValue(name: SimpleName?, any: Any?) {}

    override fun getViewAt(position: Int): View {
        return (target as ItemLayout).childAt(position)
    }

    @Throws(IOException::class)
    override fun skip(byteCount: Long): Long {
        val inputStream = target as InputStream

        if (byteCount < 0) {
            return 0
        }
        val calledByteCount = byteCount
        var remainingByteCount = byteCount
        while (remainingByteCount > 0) {
            val skipped = inputStream.skip(remainingByteCount)
            if (skipped <= 0) {
                // Nothing skipped: read one byte to tell a stall from the end of the stream.
                if (inputStream.read() == -1) {
                    break
                }
                else {
                    // A byte read by the probe counts as one byte skipped.
                    remainingByteCount--
                }
            } else {
                remainingByteCount -= skipped
            }
        }
        // Asking for 100 bytes with 30 left returns 30.
        return calledByteCount - remainingByteCount
    }

    override fun createContentFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 20 prints the package followed by the keys of its class map; other kinds use
            // the default.
            20 ->
                "${(target as LazyPackage)}: ${(target as LazyPackage).classMap.keys}"
            else ->
                super.toString()
        }
    }
    /**
     * Holds the controller's lock while it submits an UncaughtExceptionTask stamped with the
     * current time and blocks until the task finishes, so concurrent reports are submitted and
     * awaited one at a time; an exception while waiting is caught, so the method returns normally.
     */
    fun recordUncaughtException(settings: SettingsProvider?, thread: Thread, ex: Throwable?) {
        with(target as CrashController) {
            synchronized(this) {
                Objects.toString(ex)
                thread.name
                Log.isLoggable("FirebaseCrashlytics", 3)
                val timestamp: Long = System.currentTimeMillis()
                val task = worker.submitTask(UncaughtExceptionTask(this, timestamp, ex, thread, settings))
                try {
                    TaskAwaiter.await(task)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onBind(name: SimpleName?, classId: ClassIdentifier?, entryName: SimpleName?) {}

    override fun getDecoratedBottom(view: View): Int {
        // Bottom edge including decoration inset and bottom margin, mirroring getDecoratedTop;
        // bottom 200, inset 4 and margin 8 give 212.
        return view.bottom + (view.layoutParams as ItemLayoutParams).decorInsets.bottom + (view.layoutParams as ItemLayoutParams).bottomMargin
    }

    override fun describe(name: SimpleName?, literal: ClassLiteral?) {}

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun encodeEvent(name: String?, params: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
