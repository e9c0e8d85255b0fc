package eventsmodule;

/**
 * The events component's Dagger module: its bindings (the events database builder, the tracking
 * API) are made by the factories that take it as their owner.
 */
public final class EventsModule {
}
