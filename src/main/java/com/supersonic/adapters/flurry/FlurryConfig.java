/*
 * Sets up Flurry for the mediation base class a_2. It declares which keys are required or
 * optional, validates some of them and reads or writes the stored values. The base class receives
 * the lists of mandatory and optional keys and calls validateMandatoryField or
 * validateOptionalField for each key. Those methods send any problem through the listener c, and
 * any exception thrown while checking a key is also reported through the listener as an error for
 * that key. Getters and setters work directly with mProviderSettings: the RV getters and
 * isEnabledTestMode read b(), the IS getters read d(), and the setters write through a(key,
 * value).
 */
package com.supersonic.adapters.flurry;

import android.text.TextUtils;

import com.supersonic.mediationsdk.a.a_2;
import com.supersonic.mediationsdk.a.c;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Flurry configuration class
 * defines which fields are mandatory and optional for the Flurry network
 */
public class FlurryConfig extends a_2 {

    /**
     * Package-visible so that other classes in this adapter package can use the same key.
     */
    static final String KEY_AD_SPACE = "adSpace";
    private final static String PROVIDER_NAME = "Flurry";
    private final String KEY_API_KEY = "apiKey";
    private final String KEY_TEST_MODE = "testMode";

    FlurryConfig() {
        super(PROVIDER_NAME);
    }

    // ---------------------------- SUPER CHECKERS - ABSTRACT METHODS SECTION START ------------------------------

    @Override
    protected ArrayList<String> initializeMandatoryFields() {
        // apiKey and adSpace are the only two keys the base class requires.
        ArrayList<String> mandatoryFields = new ArrayList<String>();
        mandatoryFields.add(KEY_API_KEY);
        mandatoryFields.add(KEY_AD_SPACE);

        return mandatoryFields;
    }

    @Override
    protected ArrayList<String> initializeOptionalFields() {
        // Of these keys, only maxAdsPerSession and testMode get their own checks in
        // validateOptionalField; maxAdsPerIteration and requestUrl are listed without a per-key
        // check.
        ArrayList<String> optionalFields = new ArrayList<String>();
        optionalFields.add("maxAdsPerSession");
        optionalFields.add("maxAdsPerIteration");
        optionalFields.add(KEY_TEST_MODE);
        optionalFields.add("requestUrl");

        return optionalFields;
    }

    @Override
    protected void validateOptionalField(JSONObject optionalFields, String key, c listener) {
        try {
            if ("maxAdsPerSession".equals(key)) {
                // optInt returns 0 when the key is missing or not numeric, so validateMaxVideos
                // receives 0 in those cases.
                int value = optionalFields.optInt(key);
                validateMaxVideos(value, listener);
            } else if (KEY_TEST_MODE.equals(key)) {
                String value = optionalFields.optString(key);
                validateTestMode(value, listener);
            }

        } catch (Throwable e) {
            listener.a(com.supersonic.mediationsdk.utils.a_2.b(key, PROVIDER_NAME, null));
        }
    }

    @Override
    protected void validateMandatoryField(JSONObject mandatoryFields, String key, c listener) {
        try {
            // optString returns an empty string for a missing key, which validateNonEmptyString
            // then reports.
            String value = mandatoryFields.optString(key);
            if (KEY_API_KEY.equals(key)) {
                validateApiKey(value, listener);
            } else if (KEY_AD_SPACE.equals(key)) {
                validateAdSpace(value, listener);
            }
        } catch (Throwable e) {
            listener.a(com.supersonic.mediationsdk.utils.a_2.b(key, PROVIDER_NAME, null));
        }
    }

    @Override
    protected void adapterPostValidation(JSONObject config, c listener) {

    }

    // ---------------------------- SUPER CHECKERS - ABSTRACT METHODS SECTION END ------------------------------


    // ---------------------------- VALIDATION METHODS SECTION START ------------------------------


    private void validateTestMode(String testMode, c listener) {
        validateBoolean(KEY_TEST_MODE, testMode, listener);
    }

    private void validateApiKey(String apiKey, c listener) {
        validateNonEmptyString(KEY_API_KEY, apiKey, listener);
    }

    private void validateAdSpace(String adSpace, c listener) {
        validateNonEmptyString(KEY_AD_SPACE, adSpace, listener);
    }


    // ---------------------------- VALIDATION METHODS SECTION END ------------------------------

    //----------------------------------- Setters/Getters START ---------------------------------------

    public String getRVApiKey() {
        return mProviderSettings.b().optString(KEY_API_KEY);
    }

    public String getISApiKey() {
        return mProviderSettings.d().optString(KEY_API_KEY);
    }

    public String getRVAdSpace() {
        return mProviderSettings.b().optString(KEY_AD_SPACE);
    }

    public String getISAdSpace() {
        return mProviderSettings.d().optString(KEY_AD_SPACE);
    }

    public boolean isEnabledTestMode() {
        String testMode = mProviderSettings.b().optString(KEY_TEST_MODE);
        // An empty or missing value means false; otherwise Boolean.valueOf is true only for "true"
        // in any letter case, so "1" or "yes" gives false.
        return (TextUtils.isEmpty(testMode)) ? false : Boolean.valueOf(testMode);
    }

    int getMaxVideos() {
        return super.getMaxVideosToPresent();
    }

    int getMaxRVAdsPerIteration() {
        return super.getMaxRVAdsPerIterationToPresent();
    }

    int getMaxISAdsPerIteration() {
        return super.getMaxISAdsPerIterationToPresent();
    }

    public void setApiKey(String apiKey) {
        mProviderSettings.a(KEY_API_KEY, apiKey);
    }

    public void setAdSpace(String adSpace) {
        mProviderSettings.a(KEY_AD_SPACE, adSpace);
    }

    public void setTestMode(boolean testMode) {
        // The flag is stored as the text "true" or "false", which isEnabledTestMode parses back.
        mProviderSettings.a(KEY_TEST_MODE, String.valueOf(testMode));
    }

    //----------------------------------- Setters/Getters END ---------------------------------------
}
