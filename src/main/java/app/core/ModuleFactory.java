/*
 * A provider that builds one of eleven object kinds, chosen by switchId, from the two providers
 * given at construction. Each get() call fetches fresh values from both providers and builds a new
 * object; ids 0 to 9 have their own cases and any other id builds a SearchTermsAdapter. Which
 * provider supplies which argument differs by case, so each pair must be wired in the order its
 * case reads them.
 */
package app.core;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import app.analytics.Analytics;
import app.chat.TopicModel;
import app.common.TimeProvider;
import app.connectivity.NetworkObserver;
import app.data.JsonRepository;
import app.storage.LocalStorage;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.StopwordsLoader;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.LinkWrapper;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.internal.framework.route.QuickLinkClickHandler;
import com.qualeren.sdk.internal.framework.route.RouteDependencies;
import com.qualeren.sdk.internal.framework.route.RouteHolder;
import com.qualeren.sdk.internal.repository.search.SearchDepsAlt;
import com.qualeren.sdk.internal.repository.search.SearchTermsAdapter;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;

public final class ModuleFactory implements Wa.d_2 {
  public final int switchId;
  public final Xa.a_2 provider;
  public final Xa.a_2 otherProvider;

  public ModuleFactory(Xa.a_2 provider, Xa.a_2 otherProvider, int switchId) {
    this.switchId = switchId;
    this.provider = provider;
    this.otherProvider = otherProvider;
  }

  @Override
  public Object get() {
    switch (this.switchId) {
      case 0: {
        final Handler handler = (Handler)this.provider.get();
        final Context context = (Context)this.otherProvider.get();
        // Both values are only checked for null; the returned marker keeps neither, and its
        // onLongClick stays null until a caller assigns it.
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(context, "context");
        EmptyMarker marker = new EmptyMarker();
        new PointF();
        return marker;
      }
      case 1: {
        // Here provider yields the Context and otherProvider the Handler, the reverse of case 0.
        return new ToastPresenter((Context)this.provider.get(), (Handler)this.otherProvider.get());
      }
      case 2: {
        return new NetworkObserver((Context)this.provider.get(), (Handler)this.otherProvider.get());
      }
      case 3: {
        final LocalStorage storage = (LocalStorage)this.provider.get();
        // Each TopicModel gets its own new TimeProvider built with argument 11 rather than one
        // taken from a provider.
        final TimeProvider timeProvider = new TimeProvider(11);
        return new TopicModel(storage, timeProvider, (Analytics)this.otherProvider.get());
      }
      case 4: {
        final Context context = (Context)this.provider.get();
        final Moshi moshi = (Moshi)this.otherProvider.get();
        // The dispatcher comes from a static field, not from the providers; it is passed to the
        // library call below and then to the repository.
        Sc.c_2 dispatcher = Kc.H_2.b;
        com.bumptech.glide.c_2.l(dispatcher);
        return new JsonRepository(context, moshi, dispatcher);
      }
      case 5: {
        return new ProductClickHandler(
          (Navigation)this.provider.get(), (AnalyticsTracker)this.otherProvider.get()
        );
      }
      case 6: {
        return new QuickLinkClickHandler(
          (Navigation)this.provider.get(), (AnalyticsTracker)this.otherProvider.get()
        );
      }
      case 7: {
        return new RouteDependencies(
          (ClientConfigHolder)this.provider.get(), (Navigation)this.otherProvider.get()
        );
      }
      case 8: {
        return new RouteHolder(
          (ClientConfigHolder)this.provider.get(), (Navigation)this.otherProvider.get()
        );
      }
      case 9: {
        return new SearchDepsAlt(
          (DatabaseProvider)this.provider.get(), (LinkWrapper)this.otherProvider.get()
        );
      }
    }

    // Reached for switchId 10 and any id outside 0 to 9, negative ones included.
    return new SearchTermsAdapter(
      (StopwordsLoader)this.provider.get(), (DatabaseProvider)this.otherProvider.get()
    );
  }
}
