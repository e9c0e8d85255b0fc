package app.core;

/**
 * Holds no state; ModuleFactory case 0 returns a fresh one on each call.
 */
public final class EmptyMarker {
}
