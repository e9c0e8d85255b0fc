/*
 * The continuation for RecentSearchesRepository.dumpRecents. When resumed, it stores the result,
 * sets the top bit of label, and re-enters dumpRecents with itself, so the state saved in this
 * object carries across suspensions.
 */
package com.qualeren.sdk.search.internal.recents;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecentsLoadContinuation extends ContinuationImpl {
  public final RecentSearchesRepository owner;
  public Object result;
  public int label;

  public RecentsLoadContinuation(RecentSearchesRepository recentSearchesRepository, ContinuationImpl continuation) {
    super(continuation);
    this.owner = recentSearchesRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
        return RecentSearchesRepository.dumpRecents(this.owner, this);
    }
}
