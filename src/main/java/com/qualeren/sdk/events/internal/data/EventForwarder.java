/*
 * Acts as several unrelated callback types at once, all backed by four public untyped fields that
 * each method casts to what it needs. For example, listener is a HashMap for the
 * reference-tracking methods but an R4.f_2 for the load callbacks, and enabledState is cast to
 * d0_2, l_2 or j depending on the caller. An instance therefore works in one role only; a
 * mismatched field type fails with ClassCastException. The six load callbacks first call
 * updateMediaPeriod, which may replace listener and referenceQueue, and only then forward the data
 * through normalizeTimes to listener.
 */
package com.qualeren.sdk.events.internal.data;

import A.i_2;

import B.M_2;
import B.O0_2;

import F5.G_2;

import Kc.A_2;

import N.d0_2;

import R2.b_2;
import R2.l_2;
import R2.t_2;
import R2.z_2;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import lb.n_2;

import n5.B_2;
import n5.j;
import n5.s_2;
import n5.w_2;

/**
 * Events DAO; it also implements several listener interfaces that share its four fields.
 */
public final class EventForwarder implements O0_2, B_2, R4.g_2 {
  

  @Override public boolean a() {
    return ((Boolean) ((d0_2) enabledState).getValue()).booleanValue();
  }

  @Override
  public Object b(int priority, n_2 updater, eb.c_2 continuation) {

    // A_2.i runs the M_2 block with this continuation; the caller gets Unit unless it reports
    // suspension, in which case the suspension marker is passed back.
    Object result = A_2.i(new M_2(this, priority, updater, null), continuation);
    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
      return Unit.INSTANCE;
    } else {
      return result;
    }
  }

  @Override
  public boolean c() {
    return true;
  }

  @Override
  public boolean d() {
    return true;
  }

  @Override
  public float e(float value) {
    return ((Number)((i_2)transform).invoke(Float.valueOf(value))).floatValue();
  }

  public Object transform;
  public Object listener;
  public Object referenceQueue;
  public Object enabledState;

  /**
   * Synchronized so the map update and the detaching of a replaced entry happen together; a second
   * call with the same key nulls the earlier b_2's c and clears it.
   */
  public synchronized void addReference(P2.f_2 key, t_2 value) {
    b_2 reference =
            new b_2(key, value, (ReferenceQueue) referenceQueue);
    b_2 previous =
            (b_2) ((HashMap) listener).put(key, reference);
    if (previous != null) {
      previous.c = null;
      previous.clear();
    }
  }

  public void cleanUpReference(b_2 reference) {
    z_2 holder = null;
    boolean release = false;
    synchronized (this) {
      ((HashMap) listener).remove(reference.a);
      // Both the flag b and a non-null c are required; otherwise removing the map entry is all
      // that happens.
      if (reference.b) {
        holder = reference.c;
        if (holder != null) {
          release = true;
        }
      }
    }
    // The held resource is handed over outside the lock.
    if (release) {
      final t_2 handle = new t_2(holder, true,
              false, reference.a, (l_2) enabledState);
      ((l_2) enabledState).e(reference.a,
              handle);
    }
  }

  @Override
  public void h(int index, w_2 periodId, s_2 loadData) {
    if (updateMediaPeriod(index, periodId))
      ((R4.f_2)listener).j(normalizeTimes(loadData));
  }

  public boolean updateMediaPeriod(int index, w_2 periodId) {
    j source = (j)enabledState;
    w_2 childPeriodId;
    if (periodId != null) {
      // A non-null id that source.p maps to null drops the event: the method returns false and the
      // caller forwards nothing.
      childPeriodId = source.p(transform, periodId);
      if (childPeriodId == null)
        return false;
    } else {
      childPeriodId = null;
    }
    R4.f_2 dispatcher = (R4.f_2)listener;
    // listener is rebuilt from source.c only when its a or b no longer match the index and the
    // mapped id, so repeated events for one period reuse the same object; referenceQueue follows
    // the same rule with source.d.
    if (dispatcher.a != index || !G_2.a(dispatcher.b, childPeriodId)) {
      dispatcher = source.c;
      listener = new R4.f_2(dispatcher.c, index, childPeriodId);
    }
    dispatcher = (R4.f_2)referenceQueue;
    if (dispatcher.a != index || !G_2.a(dispatcher.b, childPeriodId)) {
      R4.f_2 otherDispatcher = source.d;
      referenceQueue = new R4.f_2(otherDispatcher.c, index, childPeriodId);
    }
    return true;
  }

  // The times are never adjusted, so the given data is returned as is.
  public s_2 normalizeTimes(s_2 loadData) {
    long startTime = loadData.f;
    long endTime = loadData.g;
    if (startTime != startTime || endTime != endTime)
      return new s_2(loadData.a, loadData.b, loadData.c, loadData.d, loadData.e, startTime, endTime);
    return loadData;
  }

  @Override
  public void k(int index, w_2 periodId, n5.n_2 loadInfo, s_2 loadData) {
    if (updateMediaPeriod(index, periodId))
      ((R4.f_2)listener).e(loadInfo, normalizeTimes(loadData));
  }

  @Override
  public void l(int index, w_2 periodId, n5.n_2 loadInfo, s_2 loadData) {
    if (updateMediaPeriod(index, periodId))
      ((R4.f_2)listener).i(loadInfo, normalizeTimes(loadData));
  }

  @Override
  public void w(int index, w_2 periodId, s_2 loadData) {
    if (updateMediaPeriod(index, periodId))
      ((R4.f_2)listener).b(normalizeTimes(loadData));
  }

  @Override
  public void x(int index, w_2 periodId, n5.n_2 loadInfo, s_2 loadData, IOException error, boolean wasCanceled) {
    if (updateMediaPeriod(index, periodId))
      ((R4.f_2)listener).g(loadInfo, normalizeTimes(loadData), error, wasCanceled);
  }

  @Override
  public void z(int index, w_2 periodId, n5.n_2 loadInfo, s_2 loadData) {
    if (updateMediaPeriod(index, periodId))
      ((R4.f_2)listener).d(loadInfo, normalizeTimes(loadData));
  }

  
}
