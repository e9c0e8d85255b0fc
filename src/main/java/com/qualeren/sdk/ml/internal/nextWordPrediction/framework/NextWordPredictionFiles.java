/*
 * Immutable pair of the tokenizer vocabulary file and the TensorFlow model file, compared, hashed
 * and printed by both fields the way a Kotlin data class would be.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class NextWordPredictionFiles {
    public final File tensorFlowModelFile;
    public final File tokenizerFile;

    /**
     * The constructor takes the tokenizer file first and the model file second, the reverse of the
     * order the fields are declared in.
     */
    public NextWordPredictionFiles(File tokenizerFile, File tensorFlowModelFile) {
        this.tokenizerFile = tokenizerFile;
        this.tensorFlowModelFile = tensorFlowModelFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextWordPredictionFiles)) {
            return false;
        }
        NextWordPredictionFiles nextWordPredictionFiles = (NextWordPredictionFiles) obj;
        return Intrinsics.areEqual(this.tokenizerFile, nextWordPredictionFiles.tokenizerFile) && Intrinsics.areEqual(this.tensorFlowModelFile, nextWordPredictionFiles.tensorFlowModelFile);
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with the tokenizer's weighted by 31; for example, hashes 2 and 5
        // give 2*31+5 = 67, and instances that are equal on both files hash alike.
        return this.tensorFlowModelFile.hashCode() + (this.tokenizerFile.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NextWordPredictionFiles(tokenizerFile=" + this.tokenizerFile + ", tensorFlowModelFile=" + this.tensorFlowModelFile + ")";
    }
}
