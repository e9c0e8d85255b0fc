/*
 * Builds one of eight dependency objects per get() call, chosen by providerId, from three child
 * providers whose results are cast to the constructor's parameter types. Every case asks all three
 * children and constructs a new instance, so this class caches nothing. The three constructors
 * store the same three children under different argument orders, and the third fixes the id at 1.
 */
package app.di2;

import android.content.Context;
import android.speech.SpeechRecognizer;

import app.browser.BrowserModuleProvider;
import app.emoji.EmojiRepository;
import app.emoji.EmojiSuggester;
import app.network.NetworkObserver;
import app.mivilor.MiviLorCache;
import app.mivilor.MiviLorPreferences;
import app.mivilor.MiviLorRemote;

import com.qualeren.keyboard.miviLor.internal.data.MiviLorDatabase;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.route.DeepLinkHandler;
import com.qualeren.sdk.internal.framework.route.IntentHandler;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.PackageNameHandler;
import com.qualeren.sdk.internal.framework.workers.WorkManagerProvider;
import com.qualeren.sdk.internal.repository.search.SearchApi;
import com.qualeren.sdk.internal.repository.search.RemoteSuggestionRepository;
import com.qualeren.sdk.internal.repository.search.SuggestionsParser;
import com.qualeren.sdk.search.internal.SearchController;
import com.qualeren.sdk.search.internal.state.SearchDependencies;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;
import com.qualeren.sdk.sync.SyncConfig;
import com.qualeren.sdk.sync.SyncScheduler;
import com.qualeren.sdk.ump.di.ConsentComponent;
import com.qualeren.sdk.ump.internal.UmpConsentManager;

public final class ComponentProvider implements Wa.d_2 {
   /**
    * Ids 0 to 6 pick a specific type; any other value, negatives included, builds a MiviLorCache.
    */
   public final int providerId;
   /**
    * What each child supplies depends on the case: firstProvider gives the listener for id 0 but
    * the dispatcher for id 1.
    */
   public final Wa.d_2 firstProvider;

   public final Xa.a_2 secondProvider;

   public final Xa.a_2 thirdProvider;

   /**
    * Differs from the next overload only in taking first before third, so callers must match the
    * order of the overload they use.
    */
   public ComponentProvider(Xa.a_2 second, Wa.d_2 first, Xa.a_2 third, int providerId) {
      this.providerId = providerId;
      this.secondProvider = second;
      this.firstProvider = first;
      this.thirdProvider = third;
   }

   public ComponentProvider(Xa.a_2 second, Xa.a_2 third, Wa.d_2 first, int providerId) {
      this.providerId = providerId;
      this.secondProvider = second;
      this.thirdProvider = third;
      this.firstProvider = first;
   }

   /**
    * Fixes providerId at 1, so get() builds EmojiSuggester from the first child's dispatcher, the
    * second child's context and the third child's repository.
    */
   public ComponentProvider(Wa.d_2 first, BrowserModuleProvider second, Wa.c_2 third) {
      this.providerId = 1;
      this.firstProvider = first;
      this.secondProvider = second;
      this.thirdProvider = third;
   }

   @Override
   public final Object get() {
      Object result;
      switch (this.providerId) {
         case 0: {
            // Fetch order differs from field order, but the starter receives context source,
            // recognizer and listener in its own parameter order.
            lb.a_2 keyboardContextProvider = (lb.a_2)this.secondProvider.get();
            SpeechRecognizer recognizer = (SpeechRecognizer)this.thirdProvider.get();
            Keywords listener = (Keywords)this.firstProvider.get();
            result = new SpeechToTextStarter(keyboardContextProvider, recognizer, listener);
            break;
         }
         case 1: {
            Kc.u_2 dispatcher = (Kc.u_2)this.firstProvider.get();
            Context context = (Context)this.secondProvider.get();
            EmojiRepository emojiRepository = (EmojiRepository)this.thirdProvider.get();
            result = new EmojiSuggester(dispatcher, context, emojiRepository);
            break;
         }
         case 2: {
            DeepLinkHandler deepLinkHandler = (DeepLinkHandler)this.secondProvider.get();
            PackageNameHandler packageNameHandler = (PackageNameHandler)this.firstProvider.get();
            IntentHandler intentHandler = (IntentHandler)this.thirdProvider.get();
            result = new Navigation(deepLinkHandler, packageNameHandler, intentHandler);
            break;
         }
         case 3: {
            ClientConfigHolder configHolder = (ClientConfigHolder)this.secondProvider.get();
            SearchApi searchApi = (SearchApi)this.thirdProvider.get();
            SuggestionsParser parser = (SuggestionsParser)this.firstProvider.get();
            result = new RemoteSuggestionRepository(configHolder, searchApi, parser);
            break;
         }
         case 4: {
            SearchViewModel viewModel = (SearchViewModel)this.secondProvider.get();
            SearchDependencies dependencies = (SearchDependencies)this.firstProvider.get();
            NetworkObserver networkObserver = (NetworkObserver)this.thirdProvider.get();
            result = new SearchController(viewModel, dependencies, networkObserver);
            break;
         }
         case 5: {
            WorkManagerProvider workManagerProvider = (WorkManagerProvider)this.secondProvider.get();
            SyncConfig syncConfig = (SyncConfig)this.thirdProvider.get();
            Kc.u_2 dispatcher = (Kc.u_2)this.firstProvider.get();
            result = new SyncScheduler(workManagerProvider, syncConfig, dispatcher);
            break;
         }
         case 6: {
            // All three consent managers are fetched, but ConsentComponent takes observer first
            // and refresher second, the reverse of the order they are read in.
            UmpConsentManager initializer = (UmpConsentManager)this.secondProvider.get();
            UmpConsentManager refresher = (UmpConsentManager)this.thirdProvider.get();
            UmpConsentManager observer = (UmpConsentManager)this.firstProvider.get();
            mb.j.f(initializer, "initializer");
            mb.j.f(refresher, "refresher");
            mb.j.f(observer, "observer");
            result = new ConsentComponent(observer, refresher);
            break;
         }
         default: {
            MiviLorRemote remote = (MiviLorRemote)this.secondProvider.get();
            MiviLorDatabase database = (MiviLorDatabase)this.thirdProvider.get();
            MiviLorPreferences preferences = (MiviLorPreferences)this.firstProvider.get();
            result = new MiviLorCache(remote, database, preferences);
         }
      }

      return result;
   }
}
