/*
 * Factory that builds a StickersPresenter from stored providers. Each get() call resolves the
 * context, editor, lifecycle owner, mime filter, navigator, repository and schedulers, casting
 * each one to its expected type. It derives the presenter argument from presenterProvider, takes a
 * main scope and constructs the presenter.
 */
package app.vibes.stickers;

import android.content.Context;

import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;

import app.core.SchedulerProvider;

import app.common.LazyHolder;
import app.di.ModuleProvider;
import app.providers.DelegateProvider;
import app.providers.LazyProvider;

import vibes.data.VibesRepository;

public final class StickersPresenterProvider implements Wa.d_2 {
    public final Xa.a_2 capabilityResolverProvider;
    public final Xa.a_2 contextProvider;
    public final Xa.a_2 editorProvider;
    public final Xa.a_2 lifecycleOwnerProvider;
    public final Xa.a_2 navigatorProvider;
    public final Wa.d_2 presenterProvider;
    public final Xa.a_2 schedulersProvider;
    public final Xa.a_2 vibesRepoProvider;

    /**
     * The parameters are stored by position as context, editor, lifecycle owner, capability
     * resolver, presenter, navigator, repository and schedulers. get() relies on each provider
     * yielding the matching type.
     */
    public StickersPresenterProvider(DelegateProvider provider, LazyProvider provider2, LazyProvider provider3, ModuleProvider provider4, Wa.d_2 presenterFactory, LazyProvider provider5, Wa.c_2 provider6, DelegateProvider provider7) {
        this.contextProvider = provider;
        this.editorProvider = provider2;
        this.lifecycleOwnerProvider = provider3;
        this.capabilityResolverProvider = provider4;
        this.presenterProvider = presenterFactory;
        this.navigatorProvider = provider5;
        this.vibesRepoProvider = provider6;
        this.schedulersProvider = provider7;
    }

    /**
     * Nothing is cached: every call returns a new StickersPresenter, and each one registers its
     * own listeners with the lifecycle owner in its constructor.
     */
    @Override
    public Object get() {
        // A provider that yields an object of another type makes the cast throw
        // ClassCastException.
        Object obj = this.contextProvider.get();
        Context context = (Context) obj;
        Object obj2 = this.editorProvider.get();
        Editor editor = (Editor) obj2;
        Object obj3 = this.lifecycleOwnerProvider.get();
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj3;
        Object obj4 = this.capabilityResolverProvider.get();
        StickerMimeFilter stickerMimeFilter = (StickerMimeFilter) obj4;
        Ta.a_2 presenter = Wa.b_2.a(new Wa.e_2(this.presenterProvider));
        Object obj5 = this.navigatorProvider.get();
        Navigator navigator = (Navigator) obj5;
        Object obj6 = this.vibesRepoProvider.get();
        VibesRepository vibesRepo = (VibesRepository) obj6;
        Object obj7 = this.schedulersProvider.get();
        SchedulerProvider schedulerProvider = (SchedulerProvider) obj7;
        Ya.m_2 lazy = LazyHolder.instance;
        Pc.e_2 mainScope = Kc.A_2.c();
        return new StickersPresenter(context, editor, lifecycleOwner, stickerMimeFilter, presenter, navigator, vibesRepo, schedulerProvider, mainScope);
    }
}
