/*
 * Builds one of three objects on each get() call, chosen by factoryId: a RemoteSource, a
 * VoiceInputManager, or a Retrofit-generated SyncApi client. The three injected providers are read
 * by position, so what dependencyB, dependencyC and dependencyD must supply depends on factoryId.
 * The second constructor fixes factoryId at 2, which falls into the default branch and so yields
 * the SyncApi. Nothing is cached here: every get() asks the providers again and constructs a new
 * object with new.
 */
package app.chat;

import android.content.Context;

import app.audio.AudioRecorder;
import app.network.UserAgentInterceptor;
import app.storage.LocalStorage;
import app.voice.VoiceInputManager;
import app.voice.VoiceTokenProvider;

import com.qualeren.sdk.internal.framework.api.BaseUrls;
import com.qualeren.sdk.internal.framework.data.DataModule;
import com.qualeren.sdk.sync.api.SyncApi;
import com.squareup.moshi.Moshi;
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiModuleProvider implements Provider {
    /**
     * Selects the branch in get(): 0 builds a RemoteSource, 1 a VoiceInputManager, and any other
     * value the SyncApi client.
     */
    public final int factoryId;
    public final javax.inject.Provider dependencyB;
    public final javax.inject.Provider dependencyC;
    public final javax.inject.Provider dependencyD;

    public ApiModuleProvider(Provider dependencyB, Provider dependencyC, Provider dependencyD, int factoryId) {
        this.factoryId = factoryId;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
    }

    @Override
    public final Object get() {
        switch (this.factoryId) {
            case 0: {
                JalbedorTextDatabase database = (JalbedorTextDatabase) this.dependencyB.get();
                Context context = (Context) this.dependencyC.get();
                Sc.c_2 dispatcher = Kc.H_2.b;
                com.bumptech.glide.c_2.l(dispatcher);
                LocalStorage localStorage = (LocalStorage) this.dependencyD.get();
                return new RemoteSource(database, context, dispatcher, localStorage);
            }
            case 1: {
                Context context = (Context) this.dependencyB.get();
                AudioRecorder audioRecorder = (AudioRecorder) this.dependencyC.get();
                VoiceTokenProvider voiceTokenProvider = (VoiceTokenProvider) this.dependencyD.get();
                // The constructor takes its arguments in a different order from the providers: the
                // recorder and token provider come before the context.
                return new VoiceInputManager(audioRecorder, voiceTokenProvider, context);
            }
            default: {
                BaseUrls baseUrls = (BaseUrls) this.dependencyB.get();
                Moshi moshi = (Moshi) this.dependencyC.get();
                String userAgent = (String) this.dependencyD.get();
                // These Kotlin null checks fail fast, naming the parameter, if any provider yields
                // null, before the HTTP client is built.
                Intrinsics.checkNotNullParameter(baseUrls, "baseUrls");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(userAgent, "userAgent");
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.sync-service.example/");
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.b();
                clientBuilder.c();
                // The injected userAgent is wrapped in an interceptor that is registered on the
                // client builder before the client is created.
                clientBuilder.a(new UserAgentInterceptor(userAgent));
                // Retrofit is given the new client, RxJava 2 call adapters and Moshi JSON
                // conversion using the injected Moshi instance, and then generates the SyncApi
                // implementation.
                SyncApi syncApi = builder.client(new OkHttpClient(clientBuilder))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                        .create(SyncApi.class);
                com.bumptech.glide.c_2.l(syncApi);
                return syncApi;
            }
        }
    }

    /**
     * The DataModule argument is not stored. Fixing factoryId at 2 sends every get() to the
     * SyncApi branch.
     */
    public ApiModuleProvider(DataModule module, InstanceFactory dependencyB, InstanceFactory dependencyC, InstanceFactory dependencyD) {
        this.factoryId = 2;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
        this.dependencyD = dependencyD;
    }
}
