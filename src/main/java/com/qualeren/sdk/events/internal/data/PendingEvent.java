/*
 * Pairs an integer type with an EventStatus, both fixed at construction.
 */
package com.qualeren.sdk.events.internal.data;

public final class PendingEvent {
  public final int type;
  public final EventStatus event;
  
  public PendingEvent(int type, EventStatus event) {
    this.type = type;
    this.event = event;
  }
  
}
