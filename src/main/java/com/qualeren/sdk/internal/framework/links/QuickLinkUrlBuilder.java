/*
 * Builds a signed quick-link URL. It gathers the target url, a campaign id from the client config
 * and the optional zsb preference, trims the base URL and adds the signer's public key. It then
 * signs the joined parameters and appends every parameter, plus a shortened hash of the signature,
 * as query parameters. Order matters: both the signed text and the final query follow the map's
 * insertion order.
 */
package com.qualeren.sdk.internal.framework.links;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.net.Uri;
import android.util.Base64;

import app.onboarding.OnboardingPreferences;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.api.ApiMarker;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner;
import com.qualeren.sdk.internal.framework.security.SignerHolder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinkUrlBuilder {
    public final OnboardingPreferences activationHistory;
    public final ApiMarker baseUrls;
    public final ClientConfigHolder clientConfigLoader;
    public final FrameworkPreferences preferences;
    public final SignerHolder security;

    public QuickLinkUrlBuilder(ClientConfigHolder clientConfigHolder, SignerHolder signerHolder, FrameworkPreferences frameworkPreferences, ApiMarker apiMarker, OnboardingPreferences onboardingPreferences) {
        Intrinsics.checkNotNullParameter(clientConfigHolder, "clientConfigLoader");
        Intrinsics.checkNotNullParameter(signerHolder, "security");
        Intrinsics.checkNotNullParameter(frameworkPreferences, "preferences");
        Intrinsics.checkNotNullParameter(apiMarker, "baseUrls");
        Intrinsics.checkNotNullParameter(onboardingPreferences, "activationHistory");
        this.clientConfigLoader = clientConfigHolder;
        this.security = signerHolder;
        this.preferences = frameworkPreferences;
        this.baseUrls = apiMarker;
        this.activationHistory = onboardingPreferences;
    }

    /**
     * Any failure, such as an unset key pair or a missing SHA-256 algorithm, propagates unwrapped
     * through sneakyThrow.
     */
    public final String buildUrl(String url, String baseUrl) {
        try {
            Pair urlPair = new Pair("u", url);
            String campaignId = this.clientConfigLoader.getLocalizedValue("monetisation");
            // mutableMapOf yields a LinkedHashMap, so the entry order is u, campaign_id, then zsb
            // and pk when they are added.
            Map params = MapsKt.mutableMapOf(urlPair, new Pair("campaign_id", campaignId));
            String zsb = this.preferences.zsb.get();
            if (zsb != null) {
                params.put("zsb", zsb);
            }
            SignerHolder signerHolder = this.security;
            signerHolder.getClass();
            // strip trailing slashes from the base URL
            char[] delimiters = {'/'};
            // Scans back from the last character past every '/', so "x/y//" becomes "x/y", while
            // "//" or an empty base becomes empty.
            int length = baseUrl.length() - 1;
            CharSequence trimmed;
            while (true) {
                if (length < 0) {
                    trimmed = "";
                    break;
                }
                char charAt = baseUrl.charAt(length);
                boolean isDelimiter = false;
                for (int i = 0; i < 1; i++) {
                    if (charAt == delimiters[i]) {
                        isDelimiter = true;
                        break;
                    }
                }
                if (!isDelimiter) {
                    trimmed = baseUrl.subSequence(0, length + 1);
                    break;
                }
                length--;
            }
            Uri.Builder buildUpon = Uri.parse(trimmed.toString()).buildUpon();
            LinkedHashMap signedParams = new LinkedHashMap(params);
            RsaMessageSigner signer = signerHolder.signer;
            KeyPair keyPair = signer.keyPair;
            // An unset keyPair throws UninitializedPropertyAccessException and aborts the whole
            // build.
            if (keyPair == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyPair");
                throw null;
            }
            byte[] encoded = keyPair.getPublic().getEncoded();
            Intrinsics.checkNotNullExpressionValue(encoded, "getEncoded(...)");
            // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING (8 + 2 + 1), so the key text has
            // no '+', '/', '=' or line breaks.
            String encodeToString = Base64.encodeToString(encoded, 11);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
            signedParams.put("pk", encodeToString);
            ArrayList arrayList = new ArrayList(signedParams.size());
            for (Map.Entry entry : (Set<Map.Entry>) signedParams.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // The signed text uses raw key=value pairs without URL encoding, and a null
                // campaign id is concatenated as the text "null".
                arrayList.add(key + "=" + value);
            }
            // A limit of -1 means no truncation, e.g. three entries join to
            // "u=a&campaign_id=c&pk=K".
            byte[] bytes = CollectionsKt.joinToString(arrayList, "&", "", "", -1, "...", null).getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] signature = signer.sign(bytes);
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(signature);
            byte[] digest = instance.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            kotlin.text.Regex heightPattern = ImageUrlUtils.HEIGHT_PATTERN;
            // Signum 1 reads the digest as positive and toString(16) drops leading zeros, so a
            // digest starting 0x00 0x1f yields hex starting "1f" and the 32 kept characters shift.
            String bigInteger = new BigInteger(1, digest).toString(16);
            Intrinsics.checkNotNullExpressionValue(bigInteger, "toString(...)");
            // The signature is added after signing, so it is never part of the signed text, and it
            // comes last in the query.
            signedParams.put("signature", kotlin.text.StringsKt.take(bigInteger, 32));
            for (Map.Entry entry2 : (Set<Map.Entry>) signedParams.entrySet()) {
                // appendQueryParameter encodes each key and value, unlike the raw string that was
                // signed.
                buildUpon.appendQueryParameter((String) entry2.getKey(), (String) entry2.getValue());
            }
            String uri = buildUpon.build().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            return uri;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at run time, so the
        // original throwable is thrown unchanged. The return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
