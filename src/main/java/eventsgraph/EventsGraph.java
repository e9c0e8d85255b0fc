package eventsgraph;

import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.events.internal.track.TrackApi;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

/**
 * The events component, as Dagger generates one: MochaSdk.start fills the instances and scoped
 * providers; MochaEventsSdk comes from eventsSdk, and the event workers read the database holder,
 * the tracking API, the work launcher and Moshi from it (through di.events).
 */
public final class EventsGraph {
    public final EventsGraph eventsGraph = this;
    public WorkManagerProvider workScheduler;
    public Moshi moshi;
    public Provider contextFactory;
    public Provider storageFactory;
    public Provider configLoaderFactory;
    public Provider eventsDatabase;
    public Provider moshiFactory;
    public Provider eventSender;
    public Provider eventsSdk;
    public Provider apiFactory;
    public Provider eventsApi;

    /** The events database holder (memoised). */
    @SuppressWarnings("unchecked")
    public Provider<EventsDatabaseHolder> getProxyProvider() {
        return (Provider<EventsDatabaseHolder>) eventsDatabase;
    }

    /** The tracking server's API (memoised). */
    @SuppressWarnings("unchecked")
    public Provider<TrackApi> getTrackApiProvider() {
        return (Provider<TrackApi>) eventsApi;
    }

    public WorkManagerProvider getWorkerLauncher() {
        return workScheduler;
    }
}
