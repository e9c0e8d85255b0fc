/*
 * Immutable holder for three model files, compared on all three. Both equals and hashCode use
 * every field, so two instances with equal files match as keys in sets and maps.
 */
package com.qualeren.sdk.ml.internal.tfmodel.framework;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class TensorFlowFiles {
    public final File categoriesFile;
    public final File tensorFlowFile;
    public final File topicsFile;

    /**
     * Parameters come in the order categories, topics, tensorFlow, which differs from the field
     * order. Swapped arguments still compile, since all three are File.
     */
    public TensorFlowFiles(File categoriesFile, File topicsFile, File tensorFlowFile) {
        this.categoriesFile = categoriesFile;
        this.topicsFile = topicsFile;
        this.tensorFlowFile = tensorFlowFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TensorFlowFiles)) {
            return false;
        }
        TensorFlowFiles tensorFlowFiles = (TensorFlowFiles) obj;
        if (Intrinsics.areEqual(this.categoriesFile, tensorFlowFiles.categoriesFile) && Intrinsics.areEqual(this.topicsFile, tensorFlowFiles.topicsFile) && Intrinsics.areEqual(this.tensorFlowFile, tensorFlowFiles.tensorFlowFile)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (categories*31 + topics)*31 + tensorFlow. Every field must be non-null here,
        // while equals accepts null fields.
        return this.tensorFlowFile.hashCode() + ((this.topicsFile.hashCode() + (this.categoriesFile.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TensorFlowFiles(categoriesFile=" + this.categoriesFile + ", topicsFile=" + this.topicsFile + ", tensorFlowFile=" + this.tensorFlowFile + ")";
    }
}
