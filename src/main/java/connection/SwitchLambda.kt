/*
 * Packs many small zero-argument actions into one Function0: type selects a branch, and first and
 * second are the two captured values that branch casts to what it needs. Branches 0 to 26 each
 * have their own case and any other type runs the last one. Branches can chain: type 7 merges
 * settings under two locks and schedules a new SwitchLambda of type 5 that reads the merged result
 * through a shared ObjectRef. Type 22 delegates to removeListener.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package connection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.ui.node.LayoutNode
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
import settings.AppPreferences
import settings.UpdatePrompt
import web.OpenLinkFragment

class SwitchLambda(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Runs under tracker.c's lock. tracker.d() is called only when the listener was really removed
     * and the set became empty, so removing an absent listener, or one while others remain,
     * triggers nothing.
     */
    private fun removeListener(): Any {
        val tracker = (first as w2.d_2).a
        val listener = second as w2.b_2
        synchronized(tracker.c) {
            if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                tracker.d()
            }
        }
        return Unit
    }

    /**
     * Each branch casts first and second itself, so pairing a type with a value of the wrong class
     * fails with ClassCastException at that cast.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> return run {
                val descriptor = first as ad.e_2
                val json = second as dd.c_2
                // Maps each alternative name to the index of the element that declares it. The map
                // keeps insertion order.
                val names = LinkedHashMap<String, Int>()
                ed.m_2.m(descriptor, json)
                for (i in 0 until descriptor.e()) {
                    val annotations = descriptor.h(i) as Iterable<*>
                    val instances = ArrayList<dd.r_2>()
                    for (element in annotations) {
                        if (element is dd.r_2) instances.add(element)
                    }
                    // singleOrNull means an element with no such annotation, or with more than
                    // one, adds no names.
                    val namedNameAnnotation = instances.singleOrNull()
                    namedNameAnnotation?.names?.forEach { name ->
                        val decoratedName = if (descriptor.kind == ad.h_2.b) {
                            "enum value"
                        } else {
                            "property"
                        }
                        // If element 0 and element 2 both list "id", the check passes at element 0
                        // and throws at element 2, naming both elements.
                        if (names.containsKey(name)) {
                            throw Yc.f_2("The suggested name '$name' for $decoratedName ${descriptor.g(i)} is already one of the names for $decoratedName ${descriptor.g(names.getValue(name))} in $descriptor")
                        }
                        names[name] = i
                    }
                }

                // With no names found, an empty map is returned instead of the builder.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            1 -> return run {
                val element = first as String?

                if (element != null && !element.isBlank()) {
                    // Null or blank strings are skipped, so F9.i_2.b only ever receives text with
                    // at least one non-blank character.
                    F9.i_2.b(second as F9.i_2, element, 12)
                }
                Unit
            }
            2 -> return run {
                val youWhatIsTheValue = first as n4.a_2
                // Grows u by 10 percent, rounded, and caps it at w. With u = 100 and w = 105, 110
                // is capped to 105. With u = 10 and w = 50, u becomes 11.
                youWhatIsTheValue.u = minOf(youWhatIsTheValue.w, (youWhatIsTheValue.u * 1.1).roundToInt())
                val latch = second as CountDownLatch
                // The count-down comes after the write, so a thread returning from await on this
                // latch sees the updated u.
                latch.countDown()
                Unit
            }
            3 -> return run {
                (first as UpdatePrompt).dismiss()
                val applicationContext = (second as MochaIME).applicationContext
                // The prompt is dismissed first, then the "pending_major_update" key is removed.
                // apply() writes the change asynchronously.
                AppPreferences.getInstance(applicationContext).preferences.edit().remove("pending_major_update").apply()
                Unit
            }
            4 -> return run {
                val outer = (first as p.q1_2).e as E3.f_2
                (outer.e as nc.i_2)
                    .e.o(second as Vb.Q_2, outer.f as Xb.f_2)
            }
            5 -> return run {
                val channel = first as od.m_2

                // Reads the merged settings that branch 7 stored in the ObjectRef before it
                // scheduled this lambda.
                channel.b.b(channel, (second as Ref.ObjectRef<*>).element as od.z_2)
                Unit
            }
            6 -> return run {
                try {
                    val listener = (first as od.m_2).b
                    listener.c(second as od.v_2)
                } catch (e: IOException) {
                    // If the listener throws IOException, the failure is logged and the stream is
                    // closed with code 2 and that cause. A second IOException from the close is
                    // dropped.
                    pd.n_2.i(
                        4,
                        "Http2Connection.Listener failure for ${(first as od.m_2).f}",
                        e
                    )
                    try {
                        (second as od.v_2).c(2, e)
                    } catch (e1: IOException) {
                        // a failure while closing the stream is ignored
                    }
                }
                Unit
            }
            7 -> return run {
                val this_ = first as Eb.i_2

                val incomingSettings = second as od.z_2

                // Held in an ObjectRef so the branch 5 lambda scheduled below reads the same
                // merged object.
                val x_ = Ref.ObjectRef<od.z_2>()

                val writer = this_.f as od.m_2
                var streams: Array<od.v_2>? = null
                var delta = 0L
                // Locks are taken in a fixed order, writer.J then writer. The settings swap
                // happens under both locks, while the write to writer.J stays under the outer lock
                // only.
                synchronized(writer.J) {
                    synchronized(writer) {
                        val previous = writer.D

                        // merge the incoming settings onto the current ones
                        val z_ = od.z_2()
                        // previous is copied first and incoming second, so a value present in both
                        // ends up as the incoming one.
                        z_.b(previous)
                        z_.b(incomingSettings)

                        x_.element = z_

                        // If previous.a() is 100 and the merged a() is 150, delta is 50, and every
                        // snapshotted stream's f grows by 50 below.
                        delta = z_.a().toLong() - previous.a()

                        // Streams are copied to an array only when delta is non-zero and streams
                        // exist, so they can be adjusted after the writer lock is released.
                        if (delta != 0L && !writer.e.isEmpty()) {
                            streams = writer.e.values.toTypedArray<od.v_2>()
                        }
                        writer.D = x_.element
                        kd.d_2.c(writer.w, "${writer.f} onSettings", SwitchLambda(5, writer, x_))
                    }

                    try {
                        writer.J.a(x_.element)
                    } catch (e2: IOException) {
                        // A failed write of the merged settings is passed to writer.a with codes 2
                        // and 2 and the exception.
                        writer.a(2, 2, e2)
                    }
                }

                // Runs outside the writer locks and locks each stream on its own. notifyAll is
                // called only when delta is positive; the cast to java.lang.Object is how Kotlin
                // reaches notifyAll.
                streams?.forEach { stream ->
                    synchronized(stream) {
                        stream.f += delta
                        if (delta > 0L) (stream as java.lang.Object).notifyAll()
                    }
                }
                Unit
            }
            8 -> return run {
                val descriptor = first as pc.h_2

                ((descriptor.y.e as nc.i_2)
                    .e
                    .j(descriptor.I, second as Vb.t_2) as Iterable<*>)
                    .toList()
            }
            9 -> return run {
                first as sc.f_2

                val workingContext = second as rc.y_2

                // Calls workingContext.f as a function and returns its result, cast to rc.w_2.
                val type = (workingContext.f as Function0<*>).invoke() as uc.c_2
                type as rc.w_2
            }
            10 -> return run {
                val value = ((first as sc.i_2).e as Lazy<*>).value as List<*>?
                val list = value ?: emptyList<Any?>()
                val encoder = second as sc.f_2
                (list as Iterable<rc.a0_2>).map { v1 ->
                    v1.Y(encoder)
                }
            }
            11 -> return run {
                val state = first as z.J_2
                (second as N.W_2).value as Boolean && state.a() && !(state.b.value as Boolean)
            }
            12 -> return run {
                val nodes = (first as LayoutNode).I
                val pointerInput = second as Ref.ObjectRef<z0.h_2>
                // If the head's aggregate flags lack bit 8, no node in the chain is visited.
                if (((nodes.b as Z.k_2).j_2 and 8) != 0) {
                    // walk the node chain from its tail towards the head
                    var mod: Z.k_2? = nodes.h as u0.l0_2
                    while (mod != null) {
                        if ((mod.f and 8) != 0) {
                            var current: Z.k_2? = mod
                            var delegatingNodeSet: P.g_2<Z.k_2>? = null
                            while (current != null) {
                                // For a u0.k0_2 node, v() returning true replaces the shared
                                // element with a fresh one whose f is true. Y() sets e on the
                                // current element, and the node then receives it through f.
                                if (current is u0.k0_2) {
                                    if (current.v()) {
                                        val y = z0.h_2()
                                        pointerInput.element = y
                                        y.f = true
                                    }
                                    if (current.Y()) {
                                        pointerInput.element.e = true
                                    }
                                    current.f(pointerInput.element)
                                } else if ((current.f and 8) != 0 && current is u0.k_2) {
                                    // Counts the children that carry bit 8. With exactly one, it
                                    // becomes current directly. From the second on, current (once,
                                    // then cleared to null) and each matching child are added to a
                                    // set with initial capacity 16.
                                    var child = current.B_3
                                    var matchingNodesCount = 0
                                    while (child != null) {
                                        if ((child.f and 8) != 0) {
                                            matchingNodesCount++
                                            if (matchingNodesCount == 1) {
                                                current = child
                                            } else {
                                                if (delegatingNodeSet == null) {
                                                    delegatingNodeSet = P.g_2(arrayOfNulls<Z.k_2>(16))
                                                }
                                                if (current != null) {
                                                    delegatingNodeSet.b(current)
                                                    current = null
                                                }
                                                delegatingNodeSet.b(child)
                                            }
                                        }

                                        child = child.n
                                    }
                                    // A single matching child skips the fetch below, so that child
                                    // is the next node handled.
                                    if (matchingNodesCount == 1) continue
                                }
                                // Otherwise the next node to handle is taken from the set by
                                // u0.F_2.e.
                                current = u0.F_2.e(delegatingNodeSet)
                            }
                        }
                        mod = mod.m
                    }
                }
                Unit
            }
            13 -> return run {
                val item = first as u0.K_2
                val scope = item.a().x?.u ?: (u0.F_2.y(item.a) as v0.q_2).placementScope
                val targetLayerCoordinates = second as u0.I_2
                val layerBlock = targetLayerCoordinates.L
                if (layerBlock == null) {
                    // With no layer block, the item is placed by s0.E_2.d using the offset M
                    // alone.
                    s0.E_2.d(item.a(), targetLayerCoordinates.M)
                } else {
                    val placeable: s0.F_2 = item.a()
                    val placementDelta = targetLayerCoordinates.M
                    val c = placeable.m
                    // Both positions pack x in the high 32 bits and y in the low 32 bits. They are
                    // added part by part, so a delta of (3, 4) and m of (10, 20) give (13, 24).
                    placeable.O(
                        a.a_2.c(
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
                val impl = first as u0.Y_2

                impl.k0(second as f0.o_2)
                Unit
            }
            15 -> return run {
                val this_ = first as String
                val fragment = second as OpenLinkFragment
                // Opens the link through an ACTION_VIEW intent, then finishes the host activity.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this_)))
                fragment.requireActivity().finish()
                Unit
            }
            16 -> return run {
                val nodeProvider = second as app.viewlifecycle.C_2
                val record = first as v0.u0_2
                val horizontal = record.m
                val vertical = record.n
                val prevSelectedSymbol = record.f
                val prevSelected = record.j

                // The shift is the current value minus the one recorded last time, for example 120
                // − 100 = 20. A missing supplier or a missing previous value gives 0.
                val detected = if (horizontal != null && prevSelectedSymbol != null) {
                    (horizontal.a.invoke() as Number).toFloat() - prevSelectedSymbol
                } else 0.0f
                val symbolShift = if (vertical != null && prevSelected != null) {
                    (vertical.a.invoke() as Number).toFloat() - prevSelected
                } else 0.0f
                // Only when either shift is non-zero are bounds updated, the view invalidated and
                // the node's suppliers stored in C and D at its index.
                if (detected != 0f || symbolShift != 0f) {
                    val index = nodeProvider.J(record.b)
                    run {
                        val newSelectedNode = nodeProvider.w().get(nodeProvider.z) as v0.v0_2?
                        if (newSelectedNode != null) {
                            try {
                                // An IllegalStateException from setBoundsInScreen is swallowed, so
                                // the invalidate below still runs.
                                nodeProvider.A?.setBoundsInScreen(nodeProvider.o(newSelectedNode))
                            } catch (iae: IllegalStateException) {
                            }
                        }
                    }
                    nodeProvider.j_2.invalidate()

                    run {
                        val sourceNode = nodeProvider.w().get(index) as v0.v0_2?
                        if (sourceNode != null) {
                            val nodeShiftedInfo = sourceNode.a?.c
                            if (nodeShiftedInfo != null) {
                                if (horizontal != null) nodeProvider.C.put(index, horizontal)
                                if (vertical != null) nodeProvider.D.put(index, vertical)
                                nodeProvider.F(nodeShiftedInfo)
                            }
                        }

                    }

                }
                // The current values are recorded even when nothing moved, so the next run
                // measures the shift since this one.
                if (horizontal != null) record.f = horizontal.a.invoke() as Float
                if (vertical != null) record.j = vertical.a.invoke() as Float
                Unit
            }
            17 -> return run {
                val compositon = first as v0.a_2
                val listener = second as v0.z0_2

                compositon.removeOnAttachStateChangeListener(listener)
                Unit
            }
            18 -> return run {
                val eventEnum = first as androidx.lifecycle.v_2
                val lifecycleEventObserver = second as X1.c_2

                eventEnum.b(lifecycleEventObserver)
                Unit
            }
            19 -> return run {
                val thia = first as ItemViewHolder
                (thia.binding.container as FrameLayout).isSelected = (second as SelectableItem).selected
                Unit
            }
            20 -> return run {
                val function = first as vb.F_2

                val thisDescription = function.e
                val name = second as String
                val jvmDescriptor = function.f

                // "<init>" is looked up among g()'s members, and any other name through h.
                val result = if (name == "<init>")
                    (thisDescription.g() as Iterable<*>).toList()
                else
                    thisDescription.h(ac.f_2.e(name)) as Iterable<*>

                // Exactly one member must match the JVM descriptor. None or several throw with
                // every candidate on its own line, or " no members found" when there are none.
                val memberId = result.filter { member ->
                    vb.v0_2.c(member as Bb.t_2).g() == jvmDescriptor
                }

                if (memberId.size != 1) {

                    val allMembersString =
                        result.joinToString("\n", transform = vb.b_2.n as (Any?) -> CharSequence)

                    throw Kc.z_2(
                        "Function '" + name + "' (JVM signature: " + jvmDescriptor + ") not resolved in " + thisDescription + ':' +
                                (if (allMembersString.isEmpty()) " no members found" else "\n" +
                                        allMembersString),
                        3
                    )
                }

                memberId.single() as Bb.t_2
            }
            21 -> return run {
                val kType = first as vb.m0_2
                val arguments = kType.a.w()

                // With no arguments, an empty list is returned and the lazy below is never
                // created.
                if (arguments.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // In PUBLICATION mode, several threads may compute the value but the first
                    // result stored is the one every reader gets.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, vb.l0_2(kType, 0))
                    val computeJavaType = second as Function0<*>?
                    (arguments as Iterable<app.dispatch.P_2>).mapIndexed { index, projection ->
                        if (projection.c()) {
                            KTypeProjection.STAR
                        } else {
                            val projectionType = projection.b()
                            // With no computeJavaType, each argument type is built without a Java
                            // type.
                            val javaType = if (computeJavaType == null) null
                            else TypeArgumentProvider(kType, index, parameterizedTypeArguments)
                            val argumentType = vb.m0_2(projectionType, javaType)

                            // Codes 0, 1 and 2 map to INVARIANT, IN and OUT. Any other code
                            // throws.
                            when (z.i_2.d(projection.a())) {
                                0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw F5.e_2(0)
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
                // joinTo always writes the prefix and postfix, so an empty map gives "@" plus the
                // canonical name plus "()".
                values.entries.joinTo(
                    builder,
                    separator = ", ", prefix = "(", postfix = ")",
                    transform = wb.c_2.b as (Map.Entry<*, *>) -> CharSequence
                )

                builder.toString()
            }
            25 -> return run {
                // With a of "settings", the file is filesDir/datastore/settings.preferences_pb.
                val name = (second as y1.b_2).a + ".preferences_pb"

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
                val scope = first as Pc.e_2
                val job = second as Sa.j
                F9.d_2.a(3, scope, null, za.h_2(job, null))
                Unit
            }
        }
    }
}
