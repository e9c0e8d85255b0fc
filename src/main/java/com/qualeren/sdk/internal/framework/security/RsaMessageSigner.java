/*
 * Holds an RSA signing key in the Android keystore and signs byte arrays with it. The constructor
 * opens the keystore and starts key generation asynchronously: the locale is emitted, subscribed
 * on the main thread and observed on the io scheduler, where RsaKeyPairCallback calls
 * generateKeyPair2. Until that finishes, keyPair is null and sign fails with an
 * uninitialized-property exception. sign regenerates the key when the keystore reports it
 * permanently invalidated. finalize disposes the generation subscription.
 */
package com.qualeren.sdk.internal.framework.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import com.qualeren.sdk.internal.ImageUrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Signature;

import kotlin.jvm.internal.Intrinsics;

public final class RsaMessageSigner {
    /**
     * Set only by generateKeyPair2: on the io thread for the first key, and again on the signing
     * thread after invalidation.
     */
    public KeyPair keyPair;
    /**
     * Null when the keystore type is unavailable; sign then regenerates without deleting the old
     * entry first.
     */
    public final KeyStore keyStore;
    public final Disposable subscription;

    public RsaMessageSigner() {
        KeyStore keyStore;
        try {
            try {
                KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
                // Only KeyStoreException is absorbed here. Other failures, such as errors while
                // loading, leave the constructor unchecked through sneakyThrow.
                androidKeyStore.load(null);
                keyStore = androidKeyStore;
            } catch (KeyStoreException e) {
                keyStore = null;
            }
            this.keyStore = keyStore;
            // The default locale is read now, on the constructing thread, because just receives an
            // already computed value.
            Observable observable = Observable.just(ImageUrlUtils.getDefaultLocale()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
            RsaKeyPairCallback rsaKeyPairCallback = new RsaKeyPairCallback(this, 0);
            io.reactivex.functions.Consumer action = rsaKeyPairCallback::invoke;
            RsaKeyPairCallback errorCallback = new RsaKeyPairCallback(this, 1);
            io.reactivex.functions.Consumer<Throwable> onError = errorCallback::invoke;
            // An exception thrown inside the success callback, including a failed key generation,
            // is delivered to onError.
            Disposable subscriber = observable.subscribe(action, onError);
            Intrinsics.checkNotNullExpressionValue(subscriber, "subscribe(...)");
            this.subscription = subscriber;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void generateKeyPair2() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Each call generates a pair under the same fixed alias, with SHA-256 and SHA-512
            // digests and PSS padding; sign must use a matching algorithm.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder("Mocha", 4).setDigests("SHA-256", "SHA-512").setSignaturePaddings("PSS").build());
            KeyPair generatedPair = keyPairGenerator.generateKeyPair();
            Intrinsics.checkNotNullExpressionValue(generatedPair, "generateKeyPair(...)");
            this.keyPair = generatedPair;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final byte[] sign(byte[] data) {
        try {
            try {
                // SHA-256 with PSS matches a digest and the padding declared at generation.
                Signature signature = Signature.getInstance("SHA256withRSA/PSS");
                KeyPair keyPair = this.keyPair;
                if (keyPair != null) {
                    signature.initSign(keyPair.getPrivate());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("keyPair");
                    throw null;
                }
                signature.update(data);
                byte[] sign = signature.sign();
                Intrinsics.checkNotNull(sign);
                return sign;
            } catch (KeyPermanentlyInvalidatedException e) {
                KeyStore keyStore = this.keyStore;
                if (keyStore != null) {
                    keyStore.deleteEntry("Mocha");
                }
                generateKeyPair2();
                return sign(data);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.subscription.dispose();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
