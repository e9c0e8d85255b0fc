package providers;

import android.content.Context;
import android.os.Handler;

import androidx.room.Room;

import app.di3.BrowserComponentDependencies;
import cache.SocialHubCache;
import com.qualeren.keyboard.miviLor.internal.data.MiviLorDatabase;
import dagger.internal.Factory;
import org.joda.time.DateTime;

/**
 * The social hub graph's bindings taken from the root component (the first commit's button adapter
 * calls it SdkDependencyProvider): id picks the binding; each get() reads the root component's
 * provider, so scoped bindings stay shared.
 */
public final class ValueProvider implements Factory<Object> {
    public final BrowserComponentDependencies component;
    public final int id;

    public ValueProvider(BrowserComponentDependencies component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        BrowserComponentDependencies c = this.component;
        switch (this.id) {
            case 0:
                return c.getAnalytics();
            case 1:
                return c.context;
            case 2:
                // The clock of the hub's relative dates.
                return DateTime.now();
            case 3:
                return (Handler) c.handlerProvider.get();
            case 4:
                return c.getNetworkObserver();
            case 5:
                return c.themeRepository();
            case 6:
                return c.linkOpener();
            case 7:
                // The social hub's items cache ("items" table).
                return Room.databaseBuilder(c.context, MiviLorDatabase.class, "mivilor.db").build();
            case 8:
                return c.getNetworkObserver();
            case 9:
                return c.context.getSharedPreferences("mocha_social_hub_cache", Context.MODE_PRIVATE);
            case 10:
                return c.getSchedulers();
            default:
                throw new AssertionError(this.id);
        }
    }
}
