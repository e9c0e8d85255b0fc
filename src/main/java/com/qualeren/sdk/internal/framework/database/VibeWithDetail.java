/*
 * Pairs a vibe's detail entity with an analytic entity; both references are stored as given and
 * may be null.
 */
package com.qualeren.sdk.internal.framework.database;

public final class VibeWithDetail {
  public final VibeDetailEntity detail;
  public final AnalyticEntity analytic;

  public VibeWithDetail(VibeDetailEntity detail, AnalyticEntity analytic) {
    this.detail = detail;
    this.analytic = analytic;
  }
}
