/*
 * Bundles many unrelated one-argument callbacks into one class. Each instance carries a numeric
 * label and two captured objects, and invoke picks a branch by that label, casts the captured
 * objects and its argument to the types that branch needs, and does the branch's work. The
 * branches cover scroll-offset flipping, window-insets listener setup, reference-counted network
 * callback registration, font loading, text hit-testing, removals from lock-guarded lists,
 * forwarding a job's outcome to a future, class and member lookup by name, and refreshing a
 * theme-picker preview. Most branches return the shared constant Ya.x_2.a, and the rest return the
 * value they compute. Any throwable from a branch is rethrown unchanged.
 */
package app.keyboard.press;

import A.v0_2;
import A.v_2;
import A.x0_2;

import B.A0_2;
import B.U0_2;
import B.v1_2;

import N.S0_2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintSet;

import app.adapter.ThemePickerBinding;
import app.keyboard.theme.BrowserTabsStore;
import app.keyboard.theme.KeyboardThemeResources;
import app.keyboard.theme.ThemeReference;
import app.network.NetworkObserver;
import app.presenter.ThemePickerPresenter;
import app.theme2.ThemeRepository;
import app.themepicker.ThemePickerFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One callback per instance: label is final, so a given object runs the same branch on every
 * invoke.
 */
public final class DispatchLambda extends mb.l_2 implements lb.k_2 {
    /**
     * Picks the branch in invoke. Values 0 through 28 have their own case, and any other value
     * falls into the default theme-picker branch.
     */
    public final int label;
    /**
     * The type depends on label and is checked only by the cast inside that branch, so a mismatch
     * shows up as a ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;

    /**
     * General constructor: the caller must pair the label with first and second values of the
     * types that branch casts to.
     */
    public DispatchLambda(int label, Object first, Object second) {
        super(1);
        this.label = label;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the label-15 callback, storing first and the channel as second.
     */
    public DispatchLambda(Object first, Mc.d_2 channel, Tc.a_2 scope) {
        super(1);
        this.label = 15;
        this.first = first;
        this.second = channel;
    }

    /**
     * Runs the branch chosen by label. The expected type of p1 also differs per branch, and
     * several branches ignore it.
     */
    @java.lang.Override
    public final Object invoke(Object p1) {
        // Every throwable from a branch, checked ones included, leaves through sneakyThrow with
        // its own type.
        try {
            switch (label) {
                case 0: {
                    // Calls b on the scope before handing it, together with both captured values
                    // and the fixed arguments 0.0f, null and 60, to e4.Q_2.d.
                    final u0.E_2 scope = (u0.E_2) p1;
                    scope.b();
                    e4.Q_2.d(scope, (f0.h_2) first, (f0.C_2) second, 0.0f, null, 60);
                    return Ya.x_2.a;
                }
                case 1: {
                    // Writes two keyed values into the scope, then registers an action. groupKey
                    // gets Boolean.TRUE, and rangeKey gets a z0.f_2 built from two v0_2 wrappers
                    // of the captured component, with indices 0 and 1.
                    final z0.h_2 scope = (z0.h_2) p1;
                    z0.q_2 groupKey = z0.n_2.l;
                    sb.w_2[] properties = z0.p_2.a;
                    sb.w_2 groupProperty = properties[6];
                    groupKey.a(scope, Boolean.TRUE);

                    x0_2 component = (x0_2) first;
                    z0.f_2 range = new z0.f_2(new v0_2(component, 0), new v0_2(component, 1));
                    z0.q_2 rangeKey = z0.n_2.p;
                    sb.w_2 rangeProperty = properties[9];
                    rangeKey.a(scope, range);

                    Pc.e_2 scope2 = (Pc.e_2) second;
                    // The action pairs the second captured object with the component, and it is
                    // stored under z0.g_2.d through a z0.a_2 with a null first argument.
                    v_2 action = new v_2(1, scope2, component);
                    scope.e(z0.g_2.d, new z0.a_2(null, action));

                    return Ya.x_2.a;
                }
                // Hands the second captured value to method l on the e field of the first, with no
                // use of the argument.
                case 2: {
                    ((P.g_2) ((z2.e_2) first).e).l((B.F_2) second);
                    return Ya.x_2.a;
                }
                case 3: {
                    // The tracker always sees the change first. The delta is read, the change's
                    // a() is called and the delta is sent to the channel only when
                    // kc.r_2.c(change) is false.
                    final p0.m_2 change = (p0.m_2) p1;
                    final q0.b_2 tracker = (q0.b_2) first;

                    q0.c_2.a(tracker, change);

                    if (!kc.r_2.c(change)) {
                        // The delta is read before change.a() runs, because the branch keeps that
                        // order.
                        long delta = kc.r_2.l(change, false);
                        change.a();
                        Mc.u_2 channel = (Mc.u_2) second;
                        channel.n(new B.P_2(delta));
                    }
                    return Ya.x_2.a;
                }
                case 4: {
                    // The offset arrives packed in a single long, and e0.c_2 wraps it again for
                    // the return value.
                    final long offset = ((e0.c_2) p1).a;

                    final U0_2 logic = (U0_2) first;
                    final A0_2 scrollScope = (A0_2) second;

                    long flipped = offset;
                    // Both scalings by -1.0f depend on the same logic.d flag. The amount given to
                    // logic.a and the amount it returns are converted the same way, so the caller
                    // gets the result back in its own direction.
                    if (logic.d) {
                        flipped = e0.c_2.i(offset, -1.0f);
                    }

                    // The fixed argument 2 is passed through to logic.a with the scroll scope.
                    long scrolled = logic.a(scrollScope, flipped, 2);
                    long localT = scrolled;

                    if (logic.d) {
                        localT = e0.c_2.i(scrolled, -1.0f);
                    }

                    return new e0.c_2(localT);
                }
                case 5: {
                    ((Number) p1).longValue();
                    // Takes the velocity held in state.e and resets it to 0.0f before the callback
                    // runs. A second invoke with no new value stored in between delivers 0.0f, not
                    // the same velocity again.
                    final v1_2 state = (v1_2) first;
                    final float velocity = state.e;
                    state.e = 0.0f;
                    lb.k_2 callback = (lb.k_2) second;
                    callback.invoke(Float.valueOf(velocity));
                    return Ya.x_2.a;
                }
                case 6: {
                    // Reference-counts insets listening on the view. Only the call that finds
                    // state.s at 0 installs the listener through n1.L_2.u, as an attach-state
                    // listener and through n1.Y_2.r. Every call increments the count.
                    final D.U_2 state = (D.U_2) first;
                    final View view = (View) second;

                    final D.C_2 listener = state.t;

                    if (state.s == 0) {
                        WeakHashMap insetsMap = n1.Y_2.a;
                        n1.L_2.u(view, listener);
                        // Insets are requested at once only for a view already attached to a
                        // window, and a detached view is not asked here.
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }

                        view.addOnAttachStateChangeListener(listener);

                        n1.Y_2.r(view, listener);
                    }

                    state.s++;

                    // The returned D.T_2 carries the same state and view the branch used.
                    return new D.T_2(0, state, view);
                }
                case 7: {
                    // A shared counter guards registration. Only the call that moves it from 0 to
                    // 1 registers the network callback: at 0 the increment gives 1 and registers,
                    // while at 1 it gives 2 and does nothing.
                    if (((AtomicInteger) first).incrementAndGet() == 1) {
                        final NetworkObserver observer = (NetworkObserver) second;
                        observer.manager.registerNetworkCallback(observer.request, observer.callback);
                    }

                    return Ya.x_2.a;
                }
                case 8: {
                    // Loads a typeface for the request. A null family or a G0.b_2 family goes
                    // through adapter.n with weight and style, and a G0.l_2 family goes through
                    // adapter.m.
                    final G0.e_2 loader = (G0.e_2) first;
                    final G0.o_2 request = (G0.o_2) second;

                    G0.h_2 cache = loader.d;
                    // getClass is called on loader.d, so a null loader.d throws
                    // NullPointerException before any loading starts.
                    cache.getClass();
                    final G0.n_2 family = request.a;
                    final G0.m_2 adapter = (G0.m_2) loader.e.e;
                    int style = request.c;
                    G0.k_2 weight = request.b;

                    Object res = null;
                    // The labeled block lets a family of any other type jump past the assignment,
                    // which leaves res null and ends in the "Could not load font" exception.
                    load: {
                        Typeface typeface;
                        if (family == null || family instanceof G0.b_2) {
                            typeface = adapter.n(weight, style);
                        } else {
                            if (!(family instanceof G0.l_2)) {
                                break load;
                            }
                            typeface = adapter.m((G0.l_2) family, weight, style);
                        }
                        res = new G0.p_2(typeface);
                    }
                    if (res == null) {
                        throw new IllegalStateException("Could not load font");
                    }
                    return res;
                }
                case 9: {
                    // The request and result are handled under the lock taken from holder.e. When
                    // result.e is set, both go to c on holder.f; otherwise only the request goes
                    // to d.
                    final G0.p_2 result = (G0.p_2) p1;
                    com.qualeren.sdk.internal.framework.database.V_2 holder = (com.qualeren.sdk.internal.framework.database.V_2) first;
                    V6.e_2 lock = (V6.e_2) holder.e;
                    final G0.o_2 request = (G0.o_2) second;

                    synchronized (lock) {
                        if (result.e) {
                            ((A1.v_2) holder.f).c(request, result);
                        } else {
                            ((A1.v_2) holder.f).d(request);
                        }
                    }
                    return Ya.x_2.a;
                }
                case 10: {
                    // Maps a pointer offset to a character index in the current text layout. While
                    // the layout value is null, the callback is not called.
                    final long offset = ((e0.c_2) p1).a;
                    final B0.t_2 layoutResult = (B0.t_2) ((N.W_2) first).getValue();

                    if (layoutResult == null) {
                        return Ya.x_2.a;
                    }

                    final lb.k_2 callback = (lb.k_2) second;

                    B0.g_2 multiParagraph = layoutResult.b;

                    final ArrayList lines = multiParagraph.h;

                    int n = 0;

                    if (!(e0.c_2.e(offset) <= 0.0f)) {
                        if (e0.c_2.e(offset) >= multiParagraph.e) {
                            n = Za.p_2.Y(lines);
                        } else {
                            n = t6.b_2.r(lines, e0.c_2.e(offset));
                        }
                    }

                    final B0.i_2 line = (B0.i_2) lines.get(n);

                    // Starts from line.b, which is also the result for a line whose c equals b.
                    int index = line.b;

                    // A non-empty line is hit-tested further. The offset is shifted by line.f, the
                    // platform layout finds the line at that vertical position minus ref.e, and
                    // getOffsetForHorizontal gets x minus ref.b(layout). The offset it returns is
                    // added to line.b, so line.b 40 and xPos 5 give 45.
                    if (line.c - line.b != 0) {
                        final B0.a_2 paragraph = line.a;
                        long local = pd.d_2.c(e0.c_2.d(offset), e0.c_2.e(offset) - line.f);

                        C0.u_2 ref = paragraph.d;
                        int y = (int) e0.c_2.e(local);

                        int layout = ref.c.getLineForVertical(y - ref.e);

                        float x = e0.c_2.d(local);

                        int xPos = ref.c.getOffsetForHorizontal(layout, ref.b(layout) * -1 + x);
                        index += xPos;
                    }

                    // The index is boxed to an Integer when passed to the callback.
                    callback.invoke(index);

                    return Ya.x_2.a;
                }
                case 11: {
                    // Requires a non-null list, named "old" in the check. The result is whatever
                    // Za.o_2.N0 builds from the list and a new Ma.b_2, made from entry.c,
                    // repository.e, the entry and false.
                    final List list = (List) p1;
                    mb.j.f(list, "old");
                    Ka.m_2 repository = (Ka.m_2) first;
                    final Ha.i_2 entry = (Ha.i_2) second;

                    return Za.o_2.N0((Collection) list, new Ma.b_2(entry.c, repository.e, entry, false));
                }
                case 12: {
                    final h0.d_2 density = (h0.d_2) p1;

                    // Converts both L.E_2.c and half of M.f_2.a with density.I before drawing.
                    final float strokeWidth = density.I(L.E_2.c);
                    final S0_2 color = (S0_2) first;
                    final long colorValue = ((f0.q_2) color.getValue()).a;

                    float divisor = 2;
                    float radius = density.I(M.f_2.a / divisor);
                    // The first call gets radius minus half the stroke width. With radius 24 and
                    // strokeWidth 4 it passes 22.
                    float halfWidth = strokeWidth / divisor;
                    e4.Q_2.b(density, colorValue, radius - halfWidth, 0L, new h0.g_2(strokeWidth, 0.0f, 0, 0, 30), 108);

                    final S0_2 size = (S0_2) second;
                    // The second call runs only when the size value's b compares greater than 0,
                    // so 0 or a negative value skips it. Float.compare orders NaN above every
                    // number, so a NaN b also passes.
                    if (Float.compare(((N0.e_2) size.getValue()).b, 0) > 0) {
                        // The color is read again from its S0_2 holder, and the same halfWidth is
                        // subtracted from the converted size.
                        e4.Q_2.b(density, ((f0.q_2) color.getValue()).a, density.I(((N0.e_2) size.getValue()).b) - halfWidth, 0L,
                                h0.f_2.b, 108);
                    }

                    return Ya.x_2.a;
                }
                case 13: {
                    // Each call replaces holder.a with a new D.y_2 that pairs the captured D.S_2
                    // with the incoming one, so the last call wins.
                    final D.S_2 insets = (D.S_2) p1;
                    L.v_2 holder = (L.v_2) first;

                    D.y_2 combined = new D.y_2((D.S_2) second, insets);
                    holder.a.setValue(combined);
                    return Ya.x_2.a;
                }
                case 14: {
                    // Drops pending posts of the captured task from dispatcher.f. removeCallbacks
                    // does nothing when none are pending.
                    Lc.c_2 dispatcher = (Lc.c_2) first;
                    s6.b_2 task = (s6.b_2) second;
                    dispatcher.f.removeCallbacks(task);
                    return Ya.x_2.a;
                }
                case 15: {
                    // Compares by reference against Mc.f_2.l, and only that exact instance reaches
                    // the return.
                    if (first != Mc.f_2.l) {
                        throw null;
                    }

                    return Ya.x_2.a;
                }
                case 16: {
                    // Removes the awaiter from clock.j_2 while holding clock.e, so other code that
                    // touches the list under the same lock sees the removal all at once.
                    N.g_2 clock = (N.g_2) first;
                    Object lock = clock.e;
                    final mb.x_2 awaiterRef = (mb.x_2) second;
                    synchronized (lock) {
                        ArrayList awaiters = clock.j_2;
                        Object awaiter = awaiterRef.b;
                        // A null awaiterRef.b is passed to mb.j.m with the name "awaiter" instead
                        // of being removed.
                        if (awaiter == null) {
                            mb.j.m("awaiter");
                            throw null;
                        }
                        awaiters.remove((N.f_2) awaiter);
                    }
                    return Ya.x_2.a;
                }
                case 17: {
                    // Removes the continuation from listenerList.c under listenerList.b.
                    // ArrayList.remove with an absent element leaves the list unchanged.
                    F6.p_2 listenerList = (F6.p_2) first;
                    Object lock = listenerList.b;
                    final Kc.h_2 continuation = (Kc.h_2) second;
                    synchronized (lock) {
                        ((ArrayList) listenerList.c).remove(continuation);
                    }
                    return Ya.x_2.a;
                }
                case 18: {
                    // Records why the holder shut down and sets its state to ShutDown, both under
                    // shutdownHolder.b.
                    Throwable cause = (Throwable) p1;
                    N.t0_2 shutdownHolder = (N.t0_2) first;
                    Object lock = shutdownHolder.b;
                    Throwable failure = (Throwable) second;

                    synchronized (lock) {
                        // With a captured failure, a CancellationException cause is dropped and
                        // any other non-null cause is passed together with the failure to
                        // r2.s_2.m. Without a failure, d becomes null whatever the cause.
                        if (failure != null) {
                            if (cause != null) {
                                if (cause instanceof CancellationException) {
                                    cause = null;
                                }
                                if (cause != null) {
                                    r2.s_2.m(failure, cause);
                                }
                            }
                        } else {
                            failure = null;
                        }

                        // d is written before the state flow changes, inside the same lock, so
                        // code holding the lock never sees ShutDown with an older d.
                        shutdownHolder.d = failure;

                        Nc.Z_2 stateFlow = shutdownHolder.r;
                        N.n0_2 shutDown = N.n0_2.ShutDown;
                        stateFlow.getClass();
                        stateFlow.m(null, shutDown);
                    }
                    return Ya.x_2.a;
                }
                case 19: {
                    ((N.u_2) first).y(p1);

                    // The argument always reaches y on first. The accumulator gets a copy only
                    // when one was captured, and a null accumulator skips the add.
                    final P.c_2 accumulator = (P.c_2) second;
                    if (accumulator != null) {
                        accumulator.add(p1);
                    }

                    return Ya.x_2.a;
                }
                case 20: {
                    // In ConstraintSet, side 7 is END and side 6 is START. This connects the end
                    // of the first view to the start of the second, placing the first before the
                    // second.
                    ConstraintSet constraints = (ConstraintSet) p1;
                    mb.j.f(constraints, "$this$editConstraints");
                    constraints.connect(((View) first).getId(), 7, ((View) second).getId(), 6);
                    return Ya.x_2.a;
                }
                case 21: {
                    // Forwards a job's outcome to the completer's future. A CancellationException
                    // cause cancels it, with interruption allowed, and any other cause goes to k.
                    final Throwable cause = (Throwable) p1;
                    Q0.h_2 completer = (Q0.h_2) first;

                    if (cause != null) {
                        if (cause instanceof CancellationException) {
                            // Every path sets d to true before touching the future. a, b and c are
                            // cleared only when the future call returns true, so a refused
                            // completion keeps the references.
                            completer.d = true;
                            Q0.j future = completer.b;
                            if (future != null && future.e.cancel(true)) {
                                completer.a = null;
                                completer.b = null;
                                completer.c = null;
                            }
                        } else {
                            completer.d = true;
                            Q0.j future = completer.b;
                            if (future != null && future.e.k(cause)) {
                                completer.a = null;
                                completer.b = null;
                                completer.c = null;
                            }
                        }

                        return Ya.x_2.a;
                    }

                    // A null cause means the job should be finished. A Kc.U_2 state throws "This
                    // job has not completed yet", a Kc.p_2 state rethrows its stored throwable,
                    // and any other state is unwrapped by Kc.A_2.C and passed to j.
                    final Object state = ((Kc.D_2) second).N();

                    if (state instanceof Kc.U_2) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    if (state instanceof Kc.p_2) {
                        throw ((Kc.p_2) state).a;
                    }

                    Object result = Kc.A_2.C(state);
                    completer.d = true;

                    Q0.j future = completer.b;
                    if (future != null && future.e.j(result)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }

                    return Ya.x_2.a;
                }
                case 22: {
                    // Returns candidates for an accessor name. When it equals the captured
                    // property's name, pd.l_2.v(property) is returned alone. Otherwise the results
                    // of Ob.p_2.v and Ob.p_2.w for that name are merged through Za.o_2.M0.
                    final ac.f_2 accessorName = (ac.f_2) p1;
                    final Ob.p_2 scope = (Ob.p_2) second;
                    mb.j.f(accessorName, "accessorName");
                    Eb.p_2 property = (Eb.P_2) first;

                    Collection filtered;
                    if (mb.j.a(property.getName(), accessorName)) {
                        filtered = (Collection) pd.l_2.v(property);
                    } else {
                        ArrayList list = Ob.p_2.v(scope, accessorName);
                        filtered = Za.o_2.M0(Ob.p_2.w(scope, accessorName), list);
                    }
                    return filtered;
                }
                case 23: {
                    // Resolves a name in the captured scope by checking three sources in order:
                    // nested names, then the set in scope.s, then the field map in scope.t. A name
                    // found in none returns null.
                    final ac.f_2 name = (ac.f_2) p1;
                    final Ha.f_2 environment = (Ha.f_2) second;

                    mb.j.f(name, "name");

                    Ob.p_2 scope = (Ob.p_2) first;
                    qc.i_2 nestedNames = scope.r;
                    Bb.e_2 owner = scope.n;

                    Object resolved = null;

                    // For a nested name, the owner's id is extended with the name. The relative
                    // name goes through Cc.q_2.Z with '.' and '$', and when fqName.d() is false
                    // the package string and a dot are put in front.
                    if (((Set) nestedNames.d()).contains(name)) {
                        f7.c_2 classFinder = ((Nb.a_2) environment.b).b;
                        ac.b_2 ownerId = hc.d_2.f(owner);

                        // mb.j.c is applied to the owner id before it is extended with the name.
                        mb.j.c(ownerId);

                        ac.b_2 derived = ownerId.d(name);

                        classFinder.getClass();

                        ac.c_2 fqName = derived.g();
                        mb.j.e(fqName, "classId.packageFqName");

                        String adjusted = Cc.q_2.Z(derived.h().b(), '.', '$');
                        // The class is loaded by that string through classFinder.e. A null result
                        // leaves resolved null.
                        Class loaded = a.a_2.L(!fqName.d() ? fqName.b() + "." + adjusted : adjusted, (ClassLoader) classFinder.e);

                        Hb.n_2 ref;
                        if (loaded != null) {
                            ref = new Hb.n_2(loaded);
                        } else {
                            ref = null;
                        }

                        if (ref != null) {
                            Ob.j resolution = new Ob.j(environment, owner, ref, null);
                            ((Nb.a_2) environment.b).s.getClass();
                            resolved = resolution;
                        }
                    } else if (((Set) scope.s.d()).contains(name)) {
                        // Classes produced for the name are collected and counted. None leaves
                        // resolved null, exactly one is returned, and two or more throw with the
                        // whole collection in the message.
                        ab.a_2 generated = new ab.a_2();
                        ((ic.a_2) ((Nb.a_2) environment.b).x).c(environment, owner, name, generated);
                        Za.g_2 built = pd.l_2.b(generated);
                        int count = built.a();
                        if (count != 0) {
                            if (count != 1) {
                                String message = ("Multiple classes with same name are generated: " + built).toString();
                                throw new IllegalStateException(message);
                            }
                            resolved = (Bb.e_2) Za.o_2.P0(built);
                        }
                    } else {
                        // A field found in the map leads to a call to Eb.u_2.w, which gets the
                        // storage, the owner, the name, a qc.i_2 made from the storage and
                        // Ob.o_2(scope, 2), pd.l_2.M for the field, and the value components.j_2
                        // gives for the field.
                        Hb.t_2 field = (Hb.t_2) ((Map) scope.t.d()).get(name);
                        if (field != null) {
                            Nb.a_2 components = (Nb.a_2) environment.b;
                            qc.o_2 storage = components.a;
                            Ob.o_2 compute = new Ob.o_2(scope, 2);
                            qc.l_2 lockBasedStorage = (qc.l_2) storage;
                            lockBasedStorage.getClass();
                            qc.i_2 lazyValue = new qc.i_2(lockBasedStorage, compute);
                            resolved = Eb.u_2.w(components.a, scope.n, name, lazyValue, pd.l_2.M(environment, field),
                                    components.j_2.b(field));
                        }
                    }
                    return resolved;
                }
                case 24: {
                    // Finds a class for request.a in the captured package fragment. The first
                    // attempt uses the binary class data, and a Java class loaded by name is tried
                    // after that.
                    final Ob.s_2 request = (Ob.s_2) p1;
                    final Ha.f_2 holder = (Ha.f_2) second;
                    Nb.a_2 context = (Nb.a_2) holder.b;

                    mb.j.f(request, "request");

                    Ob.w_2 owner = (Ob.w_2) first;
                    Ha.f_2 ownerHolder = owner.b;
                    Eb.G_2 packageFragment = owner.o;

                    // The class id joins the fragment's m with the requested name. It is used both
                    // for finder.p and for the later name-based loading.
                    ac.b_2 classId = new ac.b_2(packageFragment.m, request.a);

                    Hb.n_2 javaClass = request.b;

                    f7.c_2 pair;

                    // With request.b present, that class is loaded by name through finder.e and
                    // its data comes from the found class. Without it, finder.p looks the class up
                    // by id with the version Zb.f_2.g.
                    if (javaClass != null) {
                        m2.n_2 finder = context.c;

                        mb.j.f(((Nb.a_2) ownerHolder.b).d.c().c, "<this>");

                        Zb.f_2 metadataVersion = Zb.f_2.g;

                        finder.getClass();
                        mb.j.f(metadataVersion, "jvmMetadataVersion");

                        Class loaded = a.a_2.L(javaClass.c().b(), (ClassLoader) finder.e);

                        pair = null;
                        if (loaded != null) {
                            Gb.b_2 info = com.bumptech.glide.c_2.o(loaded);

                            if (info != null) {
                                pair = new f7.c_2(info, 23);
                            }
                        }
                    } else {
                        m2.n_2 finder = context.c;

                        mb.j.f(((Nb.a_2) ownerHolder.b).d.c().c, "<this>");

                        pair = finder.p(classId, Zb.f_2.g);
                    }

                    Gb.b_2 kotlinClass = null;
                    ac.b_2 resolvedId = null;

                    if (pair != null) {
                        kotlinClass = (Gb.b_2) pair.e;
                    }
                    if (kotlinClass != null) {
                        resolvedId = Hb.c_2.a(kotlinClass.a);
                    }

                    Object result = null;

                    // Binary data is considered only when no resolvedId exists, or when
                    // resolvedId.b.e().d() holds and resolvedId.c is false. In every other case
                    // result stays null.
                    if (resolvedId == null || resolvedId.b.e().d() && !resolvedId.c) {
                        // Ob.u_2.n is the default. Data of CLASS kind that decodes becomes an
                        // Ob.t_2 that holds the decoded class, and any other kind becomes
                        // Ob.v_2.n.
                        F9.f_2 lookup = Ob.u_2.n;
                        if (kotlinClass != null) {
                            if ((Ub.a_2) kotlinClass.b.c == Ub.a_2.CLASS) {
                                Tb.d_2 deserializer = ((Nb.a_2) ownerHolder.b).d;
                                deserializer.getClass();
                                nc.d_2 classData = deserializer.f(kotlinClass);
                                Bb.e_2 decoded;
                                if (classData == null) {
                                    decoded = null;
                                } else {
                                    decoded = deserializer.c().t.a(Hb.c_2.a(kotlinClass.a), classData);
                                }
                                if (decoded != null) {
                                    lookup = new Ob.t_2(decoded);
                                }
                            } else {
                                lookup = Ob.v_2.n;
                            }
                        }

                        // Ob.t_2 returns the decoded class, and Ob.v_2 leaves null. Only Ob.u_2
                        // goes on to the Java lookup, and any other type throws F5.e_2.
                        if (lookup instanceof Ob.t_2) {
                            result = ((Ob.t_2) lookup).n;
                        } else if (!(lookup instanceof Ob.v_2)) {
                            if (!(lookup instanceof Ob.u_2)) {
                                throw new F5.e_2(0);
                            }
                            // A Java class not given in the request is loaded by the same joined
                            // name built from the class id.
                            if (javaClass == null) {
                                f7.c_2 classFinder = context.b;

                                classFinder.getClass();
                                ac.c_2 fqName = classId.g();
                                mb.j.e(fqName, "classId.packageFqName");
                                String adjusted = Cc.q_2.Z(classId.h().b(), '.', '$');

                                Class clz = a.a_2.L(!fqName.d() ? fqName.b() + "." + adjusted : adjusted, (ClassLoader) classFinder.e);
                                if (clz == null) {
                                    javaClass = null;
                                } else {
                                    javaClass = new Hb.n_2(clz);
                                }
                            }
                            ac.c_2 javaFqName = null;
                            if (javaClass != null) {
                                javaFqName = javaClass.c();
                            }
                            // The Java class is accepted only when its name exists, its d() is
                            // false and its e() equals the fragment's m. Otherwise result stays
                            // null.
                            if (javaFqName != null && !javaFqName.d() && javaFqName.e().equals(packageFragment.m)) {
                                Ob.j resolution = new Ob.j(holder, packageFragment, javaClass, null);
                                context.s.getClass();
                                result = resolution;
                            }
                        }
                    }

                    return result;
                }
                case 25: {
                    // When session.a() is false nothing else happens. Otherwise an Oc.a_2 that
                    // wraps the observer is passed to w.
                    final Kc.i0_2 session = (Kc.b0_2) first;

                    if (!session.a()) {
                        return Ya.x_2.a;
                    }

                    final Nc.h_2 observer = (Nc.h_2) second;
                    session.w(new Oc.a_2(observer));

                    return Ya.x_2.a;
                }
                case 26: {
                    // Looks up an entry by id, and a non-null entry in holder.a wins. A null
                    // holder or a missing entry falls back to the array.
                    final int id = ((Number) p1).intValue();
                    Sb.r_2 holder = (Sb.r_2) first;

                    Sb.e_2 ret;

                    if (holder != null) {
                        ret = (Sb.e_2) holder.a.get(id);

                        if (ret != null) {
                            return ret;
                        }
                    }

                    final Sb.e_2[] items = (Sb.e_2[]) second;
                    // Ids 0 through items.length - 1 index the array, and any other id yields
                    // Sb.e_2.e. With three items, id 2 returns items[2], while 3 or -1 return
                    // Sb.e_2.e.
                    if (id >= 0 && id <= items.length - 1) {
                        ret = items[id];
                    } else {
                        ret = Sb.e_2.e;
                    }

                    return ret;
                }
                case 27: {
                    // Returns a Boolean for the annotated element. An Ob.f_2 whose g is set, or
                    // any Ob.f_2 when referencer.e is TYPE_PARAMETER_BOUNDS, returns true before
                    // the type is examined.
                    mb.j.f(p1, "$this$extractNullability");
                    final Sb.q_2 referencer = (Sb.q_2) first;
                    Ha.f_2 environment = (Ha.f_2) referencer.d;
                    uc.c_2 type = ((Sb.a_2) second).a;
                    Cb.b_2 annotated = (Cb.b_2) p1;

                    if (annotated instanceof Mb.h_2) {
                        Mb.h_2 javaAnnotated = (Mb.h_2) annotated;
                    }

                    if (annotated instanceof Ob.f_2) {
                        ((Nb.a_2) environment.b).t.getClass();
                        if (((Ob.f_2) annotated).g || (Kb.a_2) referencer.e == Kb.a_2.TYPE_PARAMETER_BOUNDS) {
                            return true;
                        }
                    }

                    // A null type, a classifier missing or unmatched by yb.h_2.r, or no value for
                    // yb.l_2.t each return false.
                    if (type == null) {
                        return false;
                    }

                    rc.w_2 typeImpl = (rc.w_2) type;
                    ac.f_2 enhancedName = yb.h_2.e;
                    Bb.g_2 classifier = typeImpl.J().a();
                    if (classifier == null || yb.h_2.r(classifier) == null) {
                        return false;
                    }

                    ((Nb.a_2) environment.b).q.getClass();

                    Object targetFlag = Kb.c_2.c(annotated, yb.l_2.t);
                    if (targetFlag == null) {
                        return false;
                    }

                    // Scans the strings from Kb.c_2.a. The first one equal to "TYPE" returns true,
                    // and an exhausted or empty list returns false.
                    ArrayList collection = Kb.c_2.a(targetFlag, false);
                    if (!collection.isEmpty()) {
                        Iterator iterator = collection.iterator();
                        String str;
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }
                            str = (String) iterator.next();
                            HashMap targetNames = Cb.n_2.e;
                        } while (!mb.j.a(str, "TYPE"));

                        ((Nb.a_2) environment.b).t.getClass();

                        return true;
                    }

                    return false;
                }
                case 28: {
                    // The signal is cancelled before c(null) is called on the handle, so both
                    // receive cancellation in that order.
                    CancellationSignal signal = (CancellationSignal) first;

                    signal.cancel();

                    final Kc.D_2 handle = (Kc.D_2) second;
                    handle.c(null);
                    return Ya.x_2.a;
                }
                default: {
                    // Runs for every label outside 0 to 28 and refreshes the theme picker for the
                    // chosen reference.
                    final ThemeReference reference = (ThemeReference) p1;
                    final ThemePickerFragment fragment = (ThemePickerFragment) second;
                    final ThemePickerPresenter presenter = (ThemePickerPresenter) first;

                    final Boolean borderedState = (Boolean) presenter.bordered;

                    final BrowserTabsStore store = (BrowserTabsStore) presenter.store;

                    Drawable preview = null;
                    // The border state is set up only while presenter.bordered is null. active is
                    // cleared, borderSwitched is derived, the switch is synced, and then bordered
                    // and active are set, so later calls skip this block. mb.j.c is applied to the
                    // reference here.
                    if (borderedState == null) {
                        presenter.active = false;
                        mb.j.c(reference);
                        ThemeRepository repository = (ThemeRepository) store;
                        // A theme with a border option uses the repository's current border
                        // setting, and other themes use pd.d_2.b.
                        fragment.borderSwitched = repository.hasBorderOption(reference)
                            ? repository.isBorderEnabled()
                            : pd.d_2.b;

                        ThemePickerBinding themePickerBinding = fragment.binding;
                        if (themePickerBinding != null) {
                            SwitchCompat switchCompat = (SwitchCompat) themePickerBinding.switchView;
                            boolean isChecked = switchCompat.isChecked();
                            boolean borderSwitched = fragment.borderSwitched;
                            // The switch is changed only when its state differs, and
                            // jumpDrawablesToCurrentState makes it show the new state without a
                            // transition animation.
                            if (isChecked != borderSwitched) {
                                switchCompat.setChecked(borderSwitched);
                                switchCompat.jumpDrawablesToCurrentState();
                            }
                        }

                        presenter.bordered = fragment.borderSwitched;
                        presenter.active = true;
                    }

                    // currentTheme is updated on every call, even to null. A null reference leaves
                    // preview null, so the image keeps its previous drawable.
                    presenter.currentTheme = reference;
                    if (reference != null) {
                        KeyboardThemeResources keyboardThemeResources = reference.resources;
                        // The bordered preview is chosen only when bordered equals Boolean.TRUE,
                        // and false uses the plain preview.
                        if (mb.j.a((Boolean) presenter.bordered, Boolean.TRUE)) {
                            preview = keyboardThemeResources.getPreviewBordered();
                        } else {
                            preview = keyboardThemeResources.getPreview();
                        }
                    }

                    // A null drawable or a null binding leaves the image untouched.
                    if (preview != null) {
                        ThemePickerBinding themePickerBinding = fragment.binding;
                        if (themePickerBinding != null) {
                            ((ImageView) themePickerBinding.previewView).setImageDrawable(preview);
                        }
                    }

                    // Refresh runs on every call, whether or not the preview changed.
                    presenter.refresh();

                    return Ya.x_2.a;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw here only ends this path for the
            // method's return type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check, and a checked throwable passes out of
        // invoke, which declares none.
        throw (T) thrown;
    }
}
