@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package connection

import kotlinx.serialization.json.internal.namingStrategy
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.semantics.SemanticsConfiguration
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.search.internal.TypeArgumentProvider
import items.ItemViewHolder
import items.SelectableItem
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.parameterizedTypeArguments
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import settings.AppPreferences
import settings.UpdatePrompt
import web.OpenLinkFragment

/**
 * One Function0 whose work is chosen by type; first and second are the two captured values, cast
 * as each branch needs.
 */
class SwitchLambda(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    private fun removeListener(): Any {
        val tracker = (first as androidx.work.impl.constraints.controllers.ConstraintController<Any?>).tracker
        val listener = second as androidx.work.impl.constraints.ConstraintListener<Any?>
        synchronized(tracker.lock) {
            // stopTracking runs only when this call removed the last listener. The check and
            // removal share one lock so they cannot interleave.
            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                tracker.stopTracking()
            }
        }
        return Unit
    }

    override fun invoke(): Any? {
        when (type) {
            0 -> return run {
                val descriptor = first as kotlinx.serialization.descriptors.SerialDescriptor
                val json = second as kotlinx.serialization.json.Json
                val names = LinkedHashMap<String, Int>()
                descriptor.namingStrategy(json)
                for (i in 0 until descriptor.elementsCount) {
                    val annotations = descriptor.getElementAnnotations(i) as Iterable<*>
                    val instances = ArrayList<kotlinx.serialization.json.JsonNames>()
                    for (element in annotations) {
                        if (element is kotlinx.serialization.json.JsonNames) instances.add(element)
                    }
                    // An element with zero annotations of this type, or with several, contributes
                    // no names.
                    val namedNameAnnotation = instances.singleOrNull()
                    namedNameAnnotation?.names?.forEach { name ->
                        val decoratedName = if (descriptor.kind == kotlinx.serialization.descriptors.SerialKind.ENUM) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // A name claimed by two elements is rejected, and both elements are named
                        // in the message.
                        if (names.containsKey(name)) {
                            throw kotlinx.serialization.json.internal.JsonException("The suggested name '$name' for $decoratedName ${descriptor.getElementName(i)} is already one of the names for $decoratedName ${descriptor.getElementName(names.getValue(name))} in $descriptor")
                        }
                        names[name] = i
                    }
                }

                // No declared names yields an empty map rather than the working map.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            1 -> return run {
                val element = first as String?

                if (element != null && !element.isBlank()) {
                    F9.i_2.b(second as F9.i_2, element, 12)
                }
                Unit
            }
            2 -> return run {
                val youWhatIsTheValue = first as n4.a_2
                // Grows u by 10%, capped at w. For example, u=100 and w=105 gives 105, since 110
                // is over the cap.
                youWhatIsTheValue.u = minOf(youWhatIsTheValue.w, (youWhatIsTheValue.u * 1.1).roundToInt())
                val latch = second as CountDownLatch
                // Wakes the waiting thread only after u is updated.
                latch.countDown()
                Unit
            }
            3 -> return run {
                (first as UpdatePrompt).dismiss()
                val applicationContext = (second as MochaIME).applicationContext
                // Removing the key stops the pending major update prompt from being shown again
                // after it is dismissed.
                AppPreferences.getInstance(applicationContext).preferences.edit().remove("pending_major_update").apply()
                Unit
            }
            4 -> return run {
                val outer = (first as kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer).c
                outer.components
                    .annotationAndConstantLoader.loadTypeAnnotations(second as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type, outer.nameResolver)
            }
            5 -> return run {
                val channel = first as Http2Connection

                channel.listener.onSettings(channel, (second as Ref.ObjectRef<*>).element as Settings)
                Unit
            }
            6 -> return run {
                try {
                    val listener = (first as Http2Connection).listener
                    listener.onStream(second as Http2Stream)
                } catch (e: IOException) {
                    Platform.get().log(
                        "Http2Connection.Listener failure for ${(first as Http2Connection).connectionName}",
                        4,
                        e
                    )
                    // The listener failure is logged first, then the stream is closed with code 2.
                    try {
                        (second as Http2Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                        // a failure while closing the stream is ignored
                    }
                }
                Unit
            }
            7 -> return run {
                val this_ = first as Http2Connection.ReaderRunnable

                val incomingSettings = second as Settings

                val x_ = Ref.ObjectRef<Settings>()

                val writer = this_.f as Http2Connection
                var streams: Array<Http2Stream>? = null
                var delta = 0L
                // Takes J and then writer, always in that order. Any other path that holds both
                // must use the same order.
                synchronized(writer.writer) {
                    synchronized(writer) {
                        val previous = writer.peerSettings

                        // merge the incoming settings onto the current ones
                        val z_ = Settings()
                        z_.merge(previous)
                        z_.merge(incomingSettings)

                        x_.element = z_

                        // Change in a() from the previous settings to the merged ones. For
                        // example, 100 to 150 gives 50, which is added to each stream's f below.
                        delta = z_.initialWindowSize.toLong() - previous.initialWindowSize

                        // Streams are only snapshotted when a() changed and streams exist;
                        // otherwise the loop below does nothing.
                        if (delta != 0L && !writer.streams.isEmpty()) {
                            streams = writer.streams.values.toTypedArray<Http2Stream>()
                        }
                        writer.peerSettings = x_.element
                        // Hands the merged settings to case 5, queued on writer.w.
                        writer.settingsListenerQueue.execute("${writer.connectionName} onSettings", block = SwitchLambda(5, writer, x_) as () -> Unit)
                    }

                    try {
                        // The merged settings are written while J is still held. An IOException
                        // goes to writer.a with codes 2 and 2.
                        writer.writer.applyAndAckSettings(x_.element)
                    } catch (e2: IOException) {
                        writer.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e2)
                    }
                }

                // Streams are updated after the connection locks are released, each under its own
                // lock. Waiters are woken only when delta is positive.
                streams?.forEach { stream ->
                    synchronized(stream) {
                        stream.writeBytesMaximum += delta
                        if (delta > 0L) (stream as java.lang.Object).notifyAll()
                    }
                }
                Unit
            }
            8 -> return run {
                val descriptor = first as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

                ((descriptor.c.components as kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents)
                    .annotationAndConstantLoader
                    .loadEnumEntryAnnotations(descriptor.thisAsProtoContainer, second as kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry) as Iterable<*>)
                    .toList()
            }
            9 -> return run {
                first as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

                val workingContext = second as kotlin.reflect.jvm.internal.impl.types.LazyWrappedType

                val type = workingContext.computation.invoke() as kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
                type as kotlin.reflect.jvm.internal.impl.types.KotlinType
            }
            10 -> return run {
                val value = (first as kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor)._supertypes
                val list = value ?: emptyList<Any?>()
                val encoder = second as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
                (list as Iterable<kotlin.reflect.jvm.internal.impl.types.UnwrappedType>).map { v1 ->
                    v1.refine(encoder)
                }
            }
            11 -> return run {
                val state = first as androidx.compose.animation.core.MutableTransitionState<Boolean>
                (second as androidx.compose.runtime.State<*>).value as Boolean && state.isIdle && !state.currentState
            }
            12 -> return run {
                val nodes = (first as LayoutNode).nodes
                val pointerInput = second as Ref.ObjectRef<SemanticsConfiguration>
                // If bit 8 is clear in this mask, the whole chain walk is skipped.
                if (((nodes.head as Modifier.Node).aggregateChildKindSet and 8) != 0) {
                    // walk the node chain from its tail towards the head
                    var mod: Modifier.Node? = nodes.tail as androidx.compose.ui.node.TailModifierNode
                    while (mod != null) {
                        if ((mod.kindSet and 8) != 0) {
                            var current: Modifier.Node? = mod
                            var delegatingNodeSet: MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                // When v() is true, a fresh SemanticsConfiguration is started with f set. When Y()
                                // is true, e is marked on the current one. The node then receives
                                // it.
                                if (current is androidx.compose.ui.node.SemanticsModifierNode) {
                                    if (current.shouldClearDescendantSemantics) {
                                        val y = SemanticsConfiguration()
                                        pointerInput.element = y
                                        y.isClearingSemantics = true
                                    }
                                    if (current.shouldMergeDescendantSemantics) {
                                        pointerInput.element.isMergingSemanticsOfDescendants = true
                                    }
                                    current.applySemantics(pointerInput.element)
                                } else if ((current.kindSet and 8) != 0 && current is androidx.compose.ui.node.DelegatingNode) {
                                    // For a node with children, the first matching child is
                                    // followed directly. Further matches move it and the rest into
                                    // a set that starts with 16 slots.
                                    var child = current.delegate
                                    var matchingNodesCount = 0
                                    while (child != null) {
                                        if ((child.kindSet and 8) != 0) {
                                            matchingNodesCount++
                                            if (matchingNodesCount == 1) {
                                                current = child
                                            } else {
                                                if (delegatingNodeSet == null) {
                                                    delegatingNodeSet = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (current != null) {
                                                    delegatingNodeSet.add(current)
                                                    current = null
                                                }
                                                delegatingNodeSet.add(child)
                                            }
                                        }

                                        child = child.child
                                    }
                                    // With exactly one match, current is already that child, so
                                    // the walk continues without taking from the set.
                                    if (matchingNodesCount == 1) continue
                                }
                                // Otherwise the next node is taken from the pending set.
                                current = androidx.compose.ui.node.pop(delegatingNodeSet)
                            }
                        }
                        mod = mod.parent
                    }
                }
                Unit
            }
            13 -> return run {
                val item = first as androidx.compose.ui.node.LayoutNodeLayoutDelegate
                val scope = item.outerCoordinator.wrappedBy?.placementScope ?: item.layoutNode.requireOwner().placementScope
                val targetLayerCoordinates = second as androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate
                val layerBlock = targetLayerCoordinates.placeOuterCoordinatorLayerBlock
                if (layerBlock == null) {
                    with(scope) { item.outerCoordinator.place(targetLayerCoordinates.placeOuterCoordinatorPosition) }
                } else {
                    val placeable: androidx.compose.ui.layout.Placeable = item.outerCoordinator
                    val placementDelta = targetLayerCoordinates.placeOuterCoordinatorPosition.packedValue
                    val c = placeable.apparentToRealOffset.packedValue
                    // Positions pack two 32-bit ints into one Long, with the high half first. Each
                    // half is added separately, so (3,4) plus (10,20) gives (13,24).
                    placeable.placeAt(
                        androidx.compose.ui.unit.IntOffset(
                            (placementDelta shr 32).toInt() + (c shr 32).toInt(),
                            (placementDelta and 0xffffffffL).toInt() + (c and 0xffffffffL).toInt()
                        ),
                        0.0f,
                        layerBlock
                    )
                }
                Unit
            }
            14 -> return run {
                val impl = first as androidx.compose.ui.node.NodeCoordinator

                impl.drawContainedDrawModifiers(second as androidx.compose.ui.graphics.Canvas)
                Unit
            }
            15 -> return run {
                val this_ = first as String
                val fragment = second as OpenLinkFragment
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this_)))
                // The activity is finished after the view intent starts, so it does not stay
                // behind the opened link.
                fragment.requireActivity().finish()
                Unit
            }
            16 -> return run {
                val nodeProvider = second as androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
                val record = first as androidx.compose.ui.platform.ScrollObservationScope
                val horizontal = record.horizontalScrollAxisRange
                val vertical = record.verticalScrollAxisRange
                val prevSelectedSymbol = record.oldXValue
                val prevSelected = record.oldYValue

                // The shift is the current value minus the last recorded one, and a missing side
                // counts as 0. For example, 120 against a recorded 100 gives 20.
                val detected = if (horizontal != null && prevSelectedSymbol != null) {
                    (horizontal.value.invoke() as Number).toFloat() - prevSelectedSymbol
                } else 0.0f
                val symbolShift = if (vertical != null && prevSelected != null) {
                    (vertical.value.invoke() as Number).toFloat() - prevSelected
                } else 0.0f
                // Bounds, invalidation and shift reporting happen only when something moved.
                if (detected != 0f || symbolShift != 0f) {
                    val index = nodeProvider.semanticsNodeIdToAccessibilityVirtualNodeId(record.semanticsNodeId)
                    run {
                        val newSelectedNode = nodeProvider.currentSemanticsNodes.get(nodeProvider.focusedVirtualViewId) as androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds?
                        if (newSelectedNode != null) {
                            try {
                                // An IllegalStateException while setting bounds is ignored.
                                nodeProvider.currentlyFocusedANI?.setBoundsInScreen(nodeProvider.boundsInScreen(newSelectedNode))
                            } catch (iae: IllegalStateException) {
                            }
                        }
                    }
                    nodeProvider.view.invalidate()

                    run {
                        val sourceNode = nodeProvider.currentSemanticsNodes.get(index) as androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds?
                        if (sourceNode != null) {
                            val nodeShiftedInfo = sourceNode.semanticsNode.layoutNode
                            if (nodeShiftedInfo != null) {
                                if (horizontal != null) nodeProvider.pendingHorizontalScrollEvents.put(index, horizontal)
                                if (vertical != null) nodeProvider.pendingVerticalScrollEvents.put(index, vertical)
                                nodeProvider.notifySubtreeAccessibilityStateChangedIfNeeded(nodeShiftedInfo)
                            }
                        }

                    }

                }
                // The recorded values are always refreshed, so the next call measures from here.
                if (horizontal != null) record.oldXValue = horizontal.value.invoke() as Float
                if (vertical != null) record.oldYValue = vertical.value.invoke() as Float
                Unit
            }
            17 -> return run {
                val compositon = first as androidx.compose.ui.platform.AbstractComposeView
                val listener = second as android.view.View.OnAttachStateChangeListener

                compositon.removeOnAttachStateChangeListener(listener)
                Unit
            }
            18 -> return run {
                val eventEnum = first as androidx.lifecycle.Lifecycle
                val lifecycleEventObserver = second as androidx.lifecycle.LifecycleEventObserver

                eventEnum.removeObserver(lifecycleEventObserver)
                Unit
            }
            19 -> return run {
                val thia = first as ItemViewHolder
                (thia.binding.container as FrameLayout).isSelected = (second as SelectableItem).selected
                Unit
            }
            20 -> return run {
                val function = first as kotlin.reflect.jvm.internal.KFunctionImpl

                val thisDescription = function.container
                val name = second as String
                val jvmDescriptor = function.signature

                // "<init>" is looked up among constructorDescriptors; any other name goes through getFunctions.
                val result = if (name == "<init>")
                    (thisDescription.constructorDescriptors as Iterable<*>).toList()
                else
                    thisDescription.getFunctions(kotlin.reflect.jvm.internal.impl.name.Name.identifier(name)) as Iterable<*>

                val memberId = result.filter { member ->
                    kotlin.reflect.jvm.internal.RuntimeTypeMapper.mapSignature(member as kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor).asString() == jvmDescriptor
                }

                // Exactly one member must match the JVM descriptor. Zero or several matches throw,
                // listing every candidate.
                if (memberId.size != 1) {

                    val allMembersString =
                        result.joinToString("\n", transform = { descriptor -> kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer.DEBUG_TEXT.render(descriptor as kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor) + " | " + kotlin.reflect.jvm.internal.RuntimeTypeMapper.mapSignature(descriptor).asString() })

                    throw kotlin.reflect.jvm.internal.KotlinReflectionInternalError(
                        "Function '" + name + "' (JVM signature: " + jvmDescriptor + ") not resolved in " + thisDescription + ':' +
                                (if (allMembersString.isEmpty()) " no members found" else "\n" +
                                        allMembersString)
                    )
                }

                memberId.single() as kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
            }
            21 -> return run {
                val kType = first as kotlin.reflect.jvm.internal.KTypeImpl
                val arguments = kType.type.arguments

                if (arguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // With PUBLICATION, concurrent callers may each compute the value, but only
                    // the first result is kept.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION) { kType.javaType!!.parameterizedTypeArguments }
                    val computeJavaType = second as Function0<*>?
                    (arguments as Iterable<kotlin.reflect.jvm.internal.impl.types.TypeProjection>).mapIndexed { index, projection ->
                        if (projection.isStarProjection) {
                            KTypeProjection.STAR
                        } else {
                            val projectionType = projection.type
                            // A Java type is attached only when computeJavaType was given.
                            val javaType = if (computeJavaType == null) null
                            else TypeArgumentProvider(kType, index, parameterizedTypeArguments)
                            val argumentType = kotlin.reflect.jvm.internal.KTypeImpl(projectionType, javaType)

                            when (projection.projectionKind.ordinal) {
                                0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            22 -> return removeListener()

            23 -> return run {
                (first as ta.n_2).invoke((second as wa.d_2).a)
                Unit
            }
            24 -> return run {
                val annotationClass = first as Class<*>
                val values = second as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                // Builds "@" plus the canonical name, with the entries in parentheses separated by
                // ", ".
                values.entries.joinTo(
                    builder,
                    separator = ", ", prefix = "(", postfix = ")",
                    transform = { (key, value) -> "$key=" + when (value) { is BooleanArray -> value.contentToString(); is CharArray -> value.contentToString(); is ByteArray -> value.contentToString(); is ShortArray -> value.contentToString(); is IntArray -> value.contentToString(); is FloatArray -> value.contentToString(); is LongArray -> value.contentToString(); is DoubleArray -> value.contentToString(); is Array<*> -> value.contentToString(); else -> value.toString() } }
                )

                builder.toString()
            }
            25 -> return run {
                // For example, a of "settings" gives datastore/settings.preferences_pb under the
                // app's files directory.
                val name = (second as androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate).name + ".preferences_pb"

                 File(
                     (first as Context).applicationContext.filesDir,
                     "datastore/" + name
                 )
            }
            26 -> return run {
                (first as Mc.h_2).n(second)
                Unit
            }
            else -> return run {
                val scope = first as kotlinx.coroutines.CoroutineScope
                val job = second as Sa.j
                app.core.LaunchKt.launch(3, scope, null, za.h_2(job, null))
                Unit
            }
        }
    }
}
