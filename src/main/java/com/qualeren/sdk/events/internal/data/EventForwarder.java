package com.qualeren.sdk.events.internal.data;

import kotlin.jvm.functions.Function1;

import B.M_2;
import androidx.compose.foundation.gestures.ScrollableState;

import com.google.android.exoplayer2.util.Util;

import kotlinx.coroutines.CoroutineScopeKt;

import androidx.compose.runtime.MutableState;

import com.bumptech.glide.load.engine.ActiveResources;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.EngineResource;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import androidx.compose.foundation.MutatePriority;
import kotlin.coroutines.Continuation;

/**
 * Events DAO; it also implements several listener interfaces that share its four fields.
 */
public final class EventForwarder implements ScrollableState, MediaSourceEventListener, DrmSessionEventListener {
  

  /**
   * Reads the current value held in enabledState.
   */
  @Override public boolean isScrollInProgress() {
    return ((Boolean) ((MutableState) enabledState).getValue()).booleanValue();
  }

  /**
   * Returns the suspension marker while the launched block is still suspended, and Unit once it
   * has finished.
   */
  @Override
  public Object scroll(MutatePriority priority, Function2 updater, Continuation continuation) {

    Object result = CoroutineScopeKt.coroutineScope(new M_2(this, priority, updater, null), continuation);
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
  public float dispatchRawDelta(float value) {
    return ((Number)((Function1)transform).invoke(Float.valueOf(value))).floatValue();
  }

  /**
   * These fields change type with the role in use. For references, listener is a HashMap. For
   * media events it is a MediaSourceEventListener.EventDispatcher.
   */
  public Object transform;
  public Object listener;
  public Object referenceQueue;
  public Object enabledState;

  /**
   * Replacing an entry under the same key clears the old reference's value first, so a later
   * cleanup of it hands nothing over.
   */
  public synchronized void addReference(Key key, EngineResource value) {
    ActiveResources.ResourceWeakReference reference =
            new ActiveResources.ResourceWeakReference(key, value, (ReferenceQueue) referenceQueue);
    ActiveResources.ResourceWeakReference previous =
            (ActiveResources.ResourceWeakReference) ((HashMap) listener).put(key, reference);
    if (previous != null) {
      previous.resource = null;
      previous.clear();
    }
  }

  public void cleanUpReference(ActiveResources.ResourceWeakReference reference) {
    Resource holder = null;
    boolean release = false;
    synchronized (this) {
      ((HashMap) listener).remove(reference.key);
      // Only references flagged in b that still hold a value are handed on. Replaced ones were
      // nulled in addReference.
      if (reference.isCacheable) {
        holder = reference.resource;
        if (holder != null) {
          release = true;
        }
      }
    }
    // The held resource is handed over outside the lock.
    if (release) {
      final EngineResource handle = new EngineResource(holder, true,
              false, reference.key, (EngineResource.ResourceListener) enabledState);
      ((EngineResource.ResourceListener) enabledState).onResourceReleased(reference.key,
              handle);
    }
  }

  @Override
  public void h(int index, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
    // The event is dropped when updateMediaPeriod returns false.
    if (updateMediaPeriod(index, periodId))
      ((MediaSourceEventListener.EventDispatcher)listener).j(normalizeTimes(loadData));
  }

  /**
   * Returns false when a non-null period cannot be mapped by the source. Both dispatchers are
   * rebuilt only when the index or mapped period differs, so repeated events reuse them.
   */
  public boolean updateMediaPeriod(int index, MediaSource.MediaPeriodId periodId) {
    CompositeMediaSource source = (CompositeMediaSource)enabledState;
    MediaSource.MediaPeriodId childPeriodId;
    if (periodId != null) {
      childPeriodId = source.getMediaPeriodIdForChildMediaPeriodId(transform, periodId);
      if (childPeriodId == null)
        return false;
    } else {
      childPeriodId = null;
    }
    MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher)listener;
    if (dispatcher.windowIndex != index || !Util.areEqual(dispatcher.mediaPeriodId, childPeriodId)) {
      dispatcher = source.eventDispatcher;
      listener = new MediaSourceEventListener.EventDispatcher(dispatcher.listenerAndHandlers, index, childPeriodId);
    }
    DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher)referenceQueue;
    if (drmDispatcher.windowIndex != index || !Util.areEqual(drmDispatcher.mediaPeriodId, childPeriodId)) {
      DrmSessionEventListener.EventDispatcher otherDispatcher = source.drmEventDispatcher;
      referenceQueue = new DrmSessionEventListener.EventDispatcher(otherDispatcher.listenerAndHandlers, index, childPeriodId);
    }
    return true;
  }

  // The times are never adjusted, so the given data is returned as is.
  public MediaLoadData normalizeTimes(MediaLoadData loadData) {
    long startTime = loadData.mediaStartTimeMs;
    long endTime = loadData.mediaEndTimeMs;
    if (startTime != startTime || endTime != endTime)
      return new MediaLoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, startTime, endTime);
    return loadData;
  }

  @Override
  public void k(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    if (updateMediaPeriod(index, periodId))
      ((MediaSourceEventListener.EventDispatcher)listener).e(loadInfo, normalizeTimes(loadData));
  }

  @Override
  public void l(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    if (updateMediaPeriod(index, periodId))
      ((MediaSourceEventListener.EventDispatcher)listener).i(loadInfo, normalizeTimes(loadData));
  }

  @Override
  public void w(int index, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
    if (updateMediaPeriod(index, periodId))
      ((MediaSourceEventListener.EventDispatcher)listener).b(normalizeTimes(loadData));
  }

  @Override
  public void onLoadError(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean wasCanceled) {
    if (updateMediaPeriod(index, periodId))
      ((MediaSourceEventListener.EventDispatcher)listener).loadError(loadInfo, normalizeTimes(loadData), error, wasCanceled);
  }

  @Override
  public void z(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    if (updateMediaPeriod(index, periodId))
      ((MediaSourceEventListener.EventDispatcher)listener).d(loadInfo, normalizeTimes(loadData));
  }

  
}
