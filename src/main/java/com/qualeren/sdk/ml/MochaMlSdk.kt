/*
 * Provides a process-wide ML entry point whose initialize call must finish before any feature
 * object is used, because the feature methods check the initialized flag and throw
 * MochaMlSdkException otherwise. Initialize first moves entries from an older encrypted
 * preferences file into a plain private one. It then builds two provider graphs once per process:
 * shared dependencies stored in ModelDependencies, and ML component providers kept in
 * secondaryDatabase. Each component is then pulled once, and the brand model and next-word model
 * are kept in SdkComponents. EnglishBrandFinder tokenizes input, runs the brand model and picks
 * category names by per-category score thresholds.
 */
package com.qualeren.sdk.ml

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.qualeren.sdk.ml.internal.SdkComponents
import com.qualeren.sdk.ml.internal.di.module.MlModule
import com.qualeren.sdk.ml.internal.di.module.ObjectProvider
import com.qualeren.sdk.ml.internal.di.module.PlatformProvider
import com.qualeren.sdk.ml.internal.di.module.ServiceProvider
import com.qualeren.sdk.ml.internal.framework.ConstantSupplier
import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor
import com.qualeren.sdk.ml.internal.framework.network.ModelFileService
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesHost
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictionModel
import com.qualeren.sdk.ml.internal.nextWordPrediction.predict
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel
import dagger.internal.DoubleCheck
import di.ModelDependencies
import platform.PlatformModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import timber.log.Timber
import java.io.File

@Keep
public object MochaMlSdk {

    /**
     * Set only at the end of initialize, so a call that throws earlier leaves it false and may be
     * retried, while any provider graph already stored stays in place.
     */
    private var initialized = false

    /**
     * Filled by initialize; performInitCheck runs before any read of it, so it is never read while
     * still unassigned.
     */
    private lateinit var sdk: SdkComponents

    public fun initialize(
        context: Context,
        database: MlSdkDatabase,
        trackError: (Throwable) -> Unit,
        isDebug: Boolean = false,
    ) {
        // Repeat calls return here, so later arguments, such as a different database or
        // trackError, are ignored and the debug tree is planted at most once by this method.
        if (initialized) return
        if (isDebug) Timber.plant(Timber.DebugTree())

        ModelDependencies.trackError = trackError

        sdk = SdkComponents()

        val mlSharedPreferences: SharedPreferences = context.getSharedPreferences("jalbedor_ml_preferences", Context.MODE_PRIVATE)
        // Shared by the migration below and both provider graphs, so all of them use the same
        // preference store.
        val versionPreferences = VersionPreferences(mlSharedPreferences)

        val oldSharedPreferencesFileName = "mocha_ml_preferences"
        // The existence of this file triggers the migration, and deleting it afterwards keeps
        // later launches from running it again.
        val oldSharedPrefsFile = File(ContextCompat.getDataDir(context), "shared_prefs/$oldSharedPreferencesFileName.xml")
        if (oldSharedPrefsFile.exists()) {
            val oldEncryptedSharedPreferences: Result<SharedPreferences> = runCatching {
                // Key spec under the default master key alias: a 256-bit GCM key with no padding,
                // usable to encrypt and decrypt. runCatching turns any failure here or in opening
                // the file into a failed Result instead of stopping initialize.
                val builder = KeyGenParameterSpec.Builder(
                    MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()
                val masterKey = MasterKey.Builder(context).apply {
                    setKeyGenParameterSpec(builder)
                }.build()
                EncryptedSharedPreferences.create(
                    context,
                    oldSharedPreferencesFileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            }

            // Entries are copied only on success; if opening failed nothing is copied, and the old
            // file is still deleted below.
            oldEncryptedSharedPreferences.onSuccess { oldSharedPreferences: SharedPreferences ->
                val newSharedPreferences = versionPreferences.prefs.edit().also {
                    for ((key, value) in oldSharedPreferences.all) {
                        // Strings are trimmed, so " abc " is stored as "abc"; values of other
                        // types, such as string sets, match no branch and are not copied.
                        when (value) {
                            is String -> it.putString(key, value.trim())
                            is Int -> it.putInt(key, value)
                            is Long -> it.putLong(key, value)
                            is Float -> it.putFloat(key, value)
                            is Boolean -> it.putBoolean(key, value)
                        }
                    }
                }
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                newSharedPreferences.apply()
            }

            // Remove the old shared_prefs.xml file
            oldSharedPrefsFile.delete()
        }

        // Wire up the dependency graph shared with the rest of the SDK
        if (ModelDependencies.primaryDatabase == null) {
            // Runs only while primaryDatabase is null, so later initialize calls reuse the graph
            // built by the first one.
            val holder = PlatformModule()
            holder.preferences = versionPreferences
            // interceptors is read now, so it must be assigned before initialize to reach this
            // client.
            val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
            // Lazy, so the Retrofit service for ModelFilesHost.URL is created only when cache is
            // first read; moshi below is deferred the same way.
            holder.cache = lazy { ArchiveExtractor(Retrofit.Builder().baseUrl(ModelFilesHost.URL).client(client).build().create(ModelFileService::class.java)) }
            holder.moshi = lazy { ObjectProvider.dataStoreProvider.invoke() as com.squareup.moshi.Moshi }
            // DoubleCheck.provider caches the first get() result, so each provider yields one
            // instance; the casts show index 2 gives VersionPreferences, 0 ArchiveExtractor and 1
            // Moshi.
            @Suppress("UNCHECKED_CAST")
            val dependencies = ModelDependencies.Dependencies(
                DoubleCheck.provider(PlatformProvider(holder, 2)) as javax.inject.Provider<VersionPreferences>,
                DoubleCheck.provider(PlatformProvider(holder, 0)) as javax.inject.Provider<ArchiveExtractor>,
                DoubleCheck.provider(PlatformProvider(holder, 1)) as javax.inject.Provider<com.squareup.moshi.Moshi>,
            )
            ModelDependencies.primaryDatabase = dependencies
        }

        // Wire up the providers of the ML components
        if (secondaryDatabase == null) {
            // Built from the caller's context and database plus the shared versionPreferences, and
            // only while secondaryDatabase is null.
            val mlModule = MlModule(
                context,
                database,
                versionPreferences,
            )
            val dependencies = MlProviders()
            // Each ServiceProvider index selects a component; the DoubleCheck wrappers make
            // repeated get() calls return the same instance.
            dependencies.tensorFlowModelProvider = DoubleCheck.provider(ServiceProvider(mlModule, 0))
            dependencies.viterbiProvider = DoubleCheck.provider(ServiceProvider(mlModule, 3))
            dependencies.banditProvider = DoubleCheck.provider(ServiceProvider(mlModule, 1))
            dependencies.nextWordPredictionProvider = DoubleCheck.provider(ServiceProvider(mlModule, 2))
            secondaryDatabase = dependencies
        }

        // Calling get() on all four providers creates each component now, in this order, rather
        // than on first use; the viterbi and bandit results are created but not kept in sdk.
        secondaryDatabase?.let {
            sdk.brTensorFlowModel = it.tensorFlowModelProvider.get() as TensorFlowModel
            it.viterbiProvider.get()
            it.banditProvider.get()
            sdk.nextWordPrediction = it.nextWordPredictionProvider.get() as NextWordPredictionModel
        }

        initialized = true
    }

    @Keep
    public object TextTrendsAnalyzer {

        @Throws(MochaMlSdkException::class)
        public fun detectTrendingCategory(keyboardInput: String): String? {
            // Throws before any work when called on the main thread or before initialize.
            assertBackgroundThread()
            performInitCheck()

            return null
        }

        @Throws(MochaMlSdkException::class)
        public fun provideFeedbackOnLastCategory() {
            assertBackgroundThread()
            performInitCheck()
        }
    }

    @Keep
    public object NextWordPrediction {

        /**
         * Unlike the other feature methods, this does not reject the main thread: the prediction
         * runs on Dispatchers.Default, so callers may suspend from any thread.
         */
        public suspend fun predict(text: String): List<NextWord> {
            performInitCheck()
            // The init check and the read of sdk happen on the caller's thread, before the
            // dispatcher switch.
            val nextWordPrediction = sdk.nextWordPrediction
            val words = withContext(Dispatchers.Default) {
                nextWordPrediction.predict(text)
            }
            return words
        }
    }

    @Keep
    public object ContextEngine {

        @Throws(MochaMlSdkException::class)
        public fun updateContext(
            keyboardInputs: List<String>,
            clickstreamInputs: List<String>,
            brandIndicesSelected: List<Int>? = null,
            localDateTime: String? = null,
            contextTimeWindow: Long? = null,
        ): List<RecommendedBrand> {
            assertBackgroundThread()
            performInitCheck()
            return emptyList()
        }

        public fun changeSession(
            sessionName: String,
            saveCurrentSession: Boolean,
        ) {
        }
    }

    @Keep
    public object EnglishBrandFinder {
        /**
         * Returns null when the model cannot be initialized, lacks a buffer, interpreter or
         * options, or recognizes no word; otherwise returns a possibly empty list of category
         * names.
         */
        public fun identifyBrand(text: String): List<String>? {
            performInitCheck()

            val model = sdk.brTensorFlowModel
            // An initialized model is deinitialized first, and initialized is read again on the
            // next line; if it is then false, initialize runs and its result decides whether
            // prediction happens.
            if (model.initialized) {
                model.deinitialize(ConstantSupplier.UNIT_SUPPLIER)
            }
            val wasReadyOrInitialized =
                model.initialized || model.initialize(ConstantSupplier.TRUE_SUPPLIER)
            if (wasReadyOrInitialized) {
                val bundle = model.modelBuffer ?: return null
                // Five input slots, but split with limit 2 fills at most the first two and the
                // rest keep 0; for example, "Foo bar baz" is looked up as "foo" and "bar baz".
                val numIndicesUsed = 5
                val indices = IntArray(size = numIndicesUsed)
                val stringIndex = bundle.screens
                // Without a word index every slot stays 0, and the check below returns null.
                if (stringIndex != null) {
                    val words = text.trim().split(" ", limit = 2)
                    words.forEachIndexed { index, word ->
                        // Unknown words map to token id 1
                        indices[index] = stringIndex[word.trim().lowercase()] ?: 1
                    }
                }
                // 0 marks an empty slot and 1 an unknown word, so for example [1, 0, 0, 0, 0]
                // means nothing was recognized and no prediction runs.
                if (indices.all { it == 0 || it == 1 }) return null
                val interpreterWrapper = model.interpreterHolder ?: return null
                // classes holds one score per category index, and the secondary map below is read
                // with those same indices.
                val classes = interpreterWrapper.predict(indices)
                val categoryMap = model.interpreterOptions ?: return null
                val categories = ArrayList<String?>()
                // Without a secondary map no name is chosen, and an empty list is returned.
                val secondaryModel = categoryMap.secondary
                if (secondaryModel != null) {
                    // maxByOrNull returns null only for an empty score array, in which case the
                    // result stays empty.
                    val maxValue = classes.withIndex().maxByOrNull { it.value }
                    run answers@{
                        if (maxValue != null) {
                            val bestCategory = secondaryModel[maxValue.index]
                            if (bestCategory != null) {
                                val maxPrecisionThreshold = bestCategory.precisionThreshold
                                // The upper threshold defaults to 0.8: a top score of 0.9 with no
                                // threshold set exceeds it, so only that one name is returned.
                                val maxThreshold =
                                    maxPrecisionThreshold?.upper ?: 0.8f
                                val hitMaxThreshold = classes[maxValue.index] > maxThreshold
                                if (hitMaxThreshold) {
                                    categories.add(bestCategory.name)
                                    return@answers
                                }
                            }

                            // Reached when the top category is missing from the map or not above
                            // its upper threshold; every category above its lower threshold is
                            // then added, highest score first.
                            val sorted = classes.withIndex().sortedByDescending { it.value }

                            sorted.forEach { (categoryIndex: Int, score: Double) ->
                                val category = secondaryModel[categoryIndex] ?: return@forEach

                                val minPrecisionThreshold = category.precisionThreshold
                                // The lower threshold defaults to 0.05: scores [0.6, 0.1, 0.03]
                                // with no thresholds give the first two names, since 0.6 misses
                                // 0.8 and 0.03 is not above 0.05.
                                val minThreshold = minPrecisionThreshold?.lower ?: 0.05f

                                val hitMinThreshold = score > minThreshold
                                if (hitMinThreshold) {
                                    categories.add(element = category.name)
                                }
                            }
                        }
                    }
                }
                // Null names, which the list's element type allows, are dropped here.
                return categories.filterIsInstance<String>()
            } else {
                return null
            }
        }
    }

    /**
     * Throws when the caller's looper is the main looper.
     */
    @Throws(MochaMlSdkException::class)
    private fun assertBackgroundThread() {
        if (isMainThread()) throw MochaMlSdkException("Must not be invoked from the main thread.")
    }

    /**
     * myLooper gives null on threads without a looper, which never equals the main looper, so such
     * threads count as background threads.
     */
    private fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Because initialized is set last in initialize, a call to initialize that threw keeps the
     * feature methods that use this check blocked.
     */
    private fun performInitCheck() {
        if (!initialized) throw MochaMlSdkException("Acme ML SDK was not initialized.")
    }

    /**
     * Read only while the client is built, and that happens only while
     * ModelDependencies.primaryDatabase is null, so later changes do not reach that client.
     */
    public var interceptors: List<Interceptor> = emptyList()

    /**
     * The providers of the ML components; built once per process by the first initialize.
     */
    private var secondaryDatabase: MlProviders? = null

    /**
     * Untyped holders for the four component providers; initialize casts the results of get()
     * where it keeps them.
     */
    private class MlProviders {
        lateinit var tensorFlowModelProvider: javax.inject.Provider<*>
        lateinit var viterbiProvider: javax.inject.Provider<*>
        lateinit var banditProvider: javax.inject.Provider<*>
        lateinit var nextWordPredictionProvider: javax.inject.Provider<*>
    }

}
