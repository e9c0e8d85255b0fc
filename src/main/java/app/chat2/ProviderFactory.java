/*
 * A provider whose kind picks what each get() builds. Kind 0 builds a ChatPresenter from two fixed
 * contexts and four injected providers. Any other kind builds an EmojiSearchRepository set up with
 * the emoji view type. A new object is built on every call and nothing is cached here, so any
 * sharing depends on how this provider is wrapped.
 */
package app.chat2;

import analytics.Analytics;
import app.chat.MessageRepository;
import app.chat.RemoteSource;
import app.chat.TopicModel;
import app.emoji.EmojiSearchRepository;
import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;

public final class ProviderFactory implements Wa.d_2 {
    public final Xa.a_2 primaryProvider;
    public final Wa.d_2 secondaryProvider;
    public final Xa.a_2 tertiaryProvider;
    public final Xa.a_2 quaternaryProvider;
    public final int kind;

    public ProviderFactory(Wa.d_2 primary, Wa.d_2 secondary,
                           Wa.d_2 tertiary, Wa.d_2 quaternary, int kind) {
        this.kind = kind;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
        this.tertiaryProvider = tertiary;
        this.quaternaryProvider = quaternary;
    }

    private Object create() {
        // The four provider slots mean different things per kind, so the same slot feeds a
        // different type in each branch.
        switch (this.kind) {
            case 0:
                Lc.c_2 mainContext = Pc.o_2.a;
                com.bumptech.glide.c_2.l(mainContext);
                Sc.d_2 backgroundContext = Kc.H_2.a;
                com.bumptech.glide.c_2.l(backgroundContext);
                return new ChatPresenter(
                        mainContext,
                        backgroundContext,
                        (MessageRepository) this.primaryProvider.get(),
                        (RemoteSource) this.secondaryProvider.get(),
                        (Analytics) this.tertiaryProvider.get(),
                        (TopicModel) this.quaternaryProvider.get());
            default:
                Editor editor = (Editor) this.primaryProvider.get();
                // Only this slot is passed on wrapped rather than resolved with get().
                Ta.a_2 presenter = Wa.b_2.a(new Wa.e_2(this.secondaryProvider));
                Navigator navigator = (Navigator) this.tertiaryProvider.get();
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.quaternaryProvider.get();
                mb.j.f(editor, "editor");
                mb.j.f(presenter, "presenter");
                mb.j.f(navigator, "navigator");
                mb.j.f(lifecycleOwner, "lifecycleOwner");
                EmojiSearchRepository repo = new EmojiSearchRepository(editor, presenter, navigator, lifecycleOwner);
                // searchable is set before init(); the view type, icon and title are assigned
                // after it.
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
