package app.chat2;

import analytics.Analytics;
import app.chat.MessageRepository;
import app.chat.RemoteSource;
import app.chat.TopicModel;
import app.emoji.EmojiSearchRepository;
import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;

/**
 * One factory class for two graphs. Kind 0 builds a ChatPresenter, and any other kind builds an
 * EmojiSearchRepository. Each provider slot means something different per kind.
 */
public final class ProviderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider primaryProvider;
    public final dagger.internal.Factory secondaryProvider;
    public final javax.inject.Provider tertiaryProvider;
    public final javax.inject.Provider quaternaryProvider;
    public final int kind;

    public ProviderFactory(dagger.internal.Factory primary, dagger.internal.Factory secondary,
                           dagger.internal.Factory tertiary, dagger.internal.Factory quaternary, int kind) {
        this.kind = kind;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.tertiaryProvider = tertiary;
        this.quaternaryProvider = quaternary;
    }

    private Object create() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.MainCoroutineDispatcher mainContext = kotlinx.coroutines.Dispatchers.getMain();
                dagger.internal.Preconditions.checkNotNullFromProvides(mainContext);
                kotlinx.coroutines.CoroutineDispatcher backgroundContext = kotlinx.coroutines.Dispatchers.getDefault();
                dagger.internal.Preconditions.checkNotNullFromProvides(backgroundContext);
                // Argument order matters: the main context comes first, then the background
                // context, then the four provided dependencies.
                return new ChatPresenter(
                        mainContext,
                        backgroundContext,
                        (MessageRepository) this.primaryProvider.get(),
                        (RemoteSource) this.secondaryProvider.get(),
                        (Analytics) this.tertiaryProvider.get(),
                        (TopicModel) this.quaternaryProvider.get());
            default:
                Editor editor = (Editor) this.primaryProvider.get();
                dagger.Lazy presenter = dagger.internal.DoubleCheck.lazy(this.secondaryProvider);
                Navigator navigator = (Navigator) this.tertiaryProvider.get();
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.quaternaryProvider.get();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editor");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "navigator");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
                EmojiSearchRepository repo = new EmojiSearchRepository(editor, presenter, navigator, lifecycleOwner);
                // init() runs with searchable already true, but before viewType, icon and title
                // are set.
                repo.searchable = true;
                repo.init();
                repo.viewType = "emoji";
                repo.setIconRes(2131231170);
                repo.setTitleRes(2131952090);
                return repo;
        }
    }

    @Override
    public final Object get() {
        return this.create();
    }
}
