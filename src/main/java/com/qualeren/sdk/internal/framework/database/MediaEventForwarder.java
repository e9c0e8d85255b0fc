package com.qualeren.sdk.internal.framework.database;

import android.util.Pair;

import java.io.IOException;

/**
 * Forwards media load callbacks through eventDispatcher once updateDispatchers has rebased the
 * index and period id. Callbacks for periods not found in holder.c are dropped.
 */
public final class MediaEventForwarder implements n5.B_2, R4.g_2 {
  public Object holder;
  public Object eventDispatcher;
  public Object secondaryEventDispatcher;
  public Object parent;

  /**
   * Points both dispatchers at the offset index and the mapped period id.
   * Returns false when the given period id does not belong to the holder.
   */
  public boolean updateDispatchers(int index, n5.w_2 periodId) {
    L4.N_2 parent = (L4.N_2) this.parent;
    L4.M_2 holder = (L4.M_2) this.holder;
    n5.w_2 mappedId = null;
    // A null period id skips the lookup and stays null, so the dispatchers are matched on index
    // alone.
    if (periodId != null) {
      // The first entry whose d equals periodId.d wins. The id passed on is periodId.b applied to
      // a pair of holder.b and the original period uid.
      for (int position = 0; position < holder.c.size(); position++) {
        if (((n5.w_2) holder.c.get(position)).d == periodId.d) {
          Object periodUid = periodId.a;
          mappedId = periodId.b(Pair.create(holder.b, periodUid));
          break;
        }
      }
      if (mappedId == null) {
        return false;
      }
    }
    // The index is offset by holder.d; index 2 with holder.d 5 gives 7.
    int mappedIndex = index + holder.d;
    R4.f_2 dispatcher = (R4.f_2) this.eventDispatcher;
    // A dispatcher is replaced only when its index or period id differs, so repeated callbacks for
    // the same period reuse it.
    if (dispatcher.a != mappedIndex || !F5.G_2.a(dispatcher.b, mappedId)) {
      R4.f_2 template = (R4.f_2) parent.g;
      this.eventDispatcher = new R4.f_2(template.c, mappedIndex, mappedId);
    }
    R4.f_2 secondary = (R4.f_2) this.secondaryEventDispatcher;
    if (secondary.a == mappedIndex && F5.G_2.a(secondary.b, mappedId)) {
      return true;
    }
    R4.f_2 secondaryTemplate = (R4.f_2) parent.h;
    this.secondaryEventDispatcher = new R4.f_2(secondaryTemplate.c, mappedIndex, mappedId);
    return true;
  }

  @Override
  public void h(int index, n5.w_2 periodId, n5.s_2 mediaLoad) {
    // Every callback below delivers only through eventDispatcher; the secondary dispatcher is kept
    // in step but not used here.
    if (updateDispatchers(index, periodId)) {
      ((R4.f_2) eventDispatcher).j(mediaLoad);
    }
  }

  @Override
  public void k(int index, n5.w_2 periodId, n5.n_2 loadEvent, n5.s_2 mediaLoad) {
    if (updateDispatchers(index, periodId)) {
      ((R4.f_2) eventDispatcher).e(loadEvent, mediaLoad);
    }
  }

  @Override
  public void l(int index, n5.w_2 periodId, n5.n_2 loadEvent, n5.s_2 mediaLoad) {
    if (updateDispatchers(index, periodId)) {
      ((R4.f_2) eventDispatcher).i(loadEvent, mediaLoad);
    }
  }

  @Override
  public void w(int index, n5.w_2 periodId, n5.s_2 mediaLoad) {
    if (updateDispatchers(index, periodId)) {
      ((R4.f_2) eventDispatcher).b(mediaLoad);
    }
  }

  @Override
  public void x(int index, n5.w_2 periodId, n5.n_2 loadEvent, n5.s_2 mediaLoad, IOException cause, boolean flag) {
    if (updateDispatchers(index, periodId)) {
      ((R4.f_2) eventDispatcher).g(loadEvent, mediaLoad, cause, flag);
    }
  }

  @Override
  public void z(int index, n5.w_2 periodId, n5.n_2 loadEvent, n5.s_2 mediaLoad) {
    if (updateDispatchers(index, periodId)) {
      ((R4.f_2) eventDispatcher).d(loadEvent, mediaLoad);
    }
  }
}
