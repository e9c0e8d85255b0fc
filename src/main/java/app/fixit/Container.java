package app.fixit;

import android.content.Context;

import androidx.room.Room;

import app.analytics.Analytics;
import app.chat.MessageRepository;
import app.chat.RemoteSource;
import app.chat.TopicModel;
import app.chat2.ContextHolder;
import app.common.TimeProvider;
import app.di3.BrowserComponentDependencies;
import app.storage.LocalStorage;
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

/**
 * The fix-with-AI container, written as Dagger generates one: the chat's local storage, database,
 * completion client and message repository, and the translation language preferences, each created
 * once.
 */
public final class Container {
    public final BrowserComponentDependencies root;
    public final Context context;
    public final Provider localStorageProvider;
    public final Provider databaseProvider;
    public final Provider remoteSourceProvider;
    public final Provider messageRepositoryProvider;
    public final Provider preferencesProvider;

    public Container(BrowserComponentDependencies root) {
        this.root = root;
        this.context = root.context;
        this.localStorageProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.remoteSourceProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
        this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
    }

    public static final class SwitchingProvider implements Factory {
        public final Container container;
        public final int id;

        public SwitchingProvider(Container container, int id) {
            this.container = container;
            this.id = id;
        }

        @Override
        public Object get() {
            Container c = this.container;
            switch (this.id) {
                case 0:
                    return new LocalStorage(c.context);
                case 1:
                    return Room.databaseBuilder(c.context, JalbedorTextDatabase.class, "jalbedor_text.db").build();
                case 2:
                    return new RemoteSource((JalbedorTextDatabase) c.databaseProvider.get(), c.context, Dispatchers.getIO(), (LocalStorage) c.localStorageProvider.get());
                case 3: {
                    LocalStorage storage = (LocalStorage) c.localStorageProvider.get();
                    Analytics analytics = c.root.getAnalytics();
                    return new MessageRepository((RemoteSource) c.remoteSourceProvider.get(), storage, Dispatchers.getIO(),
                            (JalbedorTextDatabase) c.databaseProvider.get(), new ContextHolder(c.context),
                            new TopicModel(storage, new TimeProvider(0), analytics), analytics);
                }
                case 4:
                    return new PreferencesStore(Dispatchers.getIO(), ((LocalStorage) c.localStorageProvider.get()).preferences);
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}
