package app.core;

/**
 * Holds a search panel's long-click handler, which the panel sets when it binds; ModuleFactory case
 * 0 returns a fresh one on each call.
 */
public final class EmptyMarker {
    public kotlin.jvm.functions.Function0<kotlin.Unit> onLongClick;
}
