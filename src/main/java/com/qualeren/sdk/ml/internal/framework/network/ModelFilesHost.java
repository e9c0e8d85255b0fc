package com.qualeren.sdk.ml.internal.framework.network;

/**
 * The host the model files (each model's versions file and archives) are downloaded from: the
 * setting -Dmocha.models.url, read once when the SDK first builds its models, else the SDK's own
 * host. Ends with a path separator; the models' paths follow it.
 */
public final class ModelFilesHost {
    public static final String URL = System.getProperty("mocha.models.url", "https://assets.models.example/");

    private ModelFilesHost() {
    }
}
