/*
 * Maps file names to locations inside a cache folder made of a root and a directory name.
 * resolveFile creates the folder on demand and throws a SecurityException for any name whose
 * canonical path is not strictly inside it. ArchiveExtractor calls it before writing each
 * extracted file.
 */
package com.qualeren.sdk.ml.internal.framework.cache;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Represents a file's cache directory for mocha-ml.
     */
    public final class CacheDirectory {
        public final File root;
        public final String directoryName;
        public File cacheDir;

        /**
         * root is not null-checked; with a null root the folder is just the directory name,
         * resolved against the working directory.
         */
        public CacheDirectory(File root, String directory) {
            Intrinsics.checkNotNullParameter(directory, "directory");
            this.root = root;
            this.directoryName = directory;
            this.cacheDir = new File(root, directory);
        }
    /**
     * Searches to see if cache files directory exists.
     *
     * Returns the intended filepath if it does, otherwise it creates a new directory and
     * then returns the final file.
     */
        public final File resolveFile(String fileName) {
            try {
                Intrinsics.checkNotNullParameter(fileName, "name");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                File canonicalOutputFileName = new File(cacheDir, fileName);
                String canonicalPath = canonicalOutputFileName.getCanonicalPath();
                Intrinsics.checkNotNullExpressionValue(canonicalPath, "getCanonicalPath(...)");
                String canonicalPath2 = cacheDir.getCanonicalPath();
                Intrinsics.checkNotNullExpressionValue(canonicalPath2, "getCanonicalPath(...)");
                // Demanding the separator rejects siblings that share a prefix, such as
                // cache/models2/x against cache/models. It also rejects names like ../x or . that
                // leave the folder or equal it. The comparison is case-sensitive.
                if (!StringsKt.startsWith(canonicalPath, canonicalPath2 + File.separator, false)) {
                    throw new SecurityException("canonical path: " + canonicalOutputFileName.getCanonicalPath() + " doesn't match intended root path: " + cacheDir.getCanonicalPath() + ".");
                }
                File absoluteOutputFileName = canonicalOutputFileName.getAbsoluteFile();
                canonicalOutputFileName.exists();
                canonicalOutputFileName.isFile();
                canonicalOutputFileName.isDirectory();
                Objects.toString(absoluteOutputFileName);

                // Returns cacheDir joined with the name as given, not the canonical form, despite
                // the variable name.
                return canonicalOutputFileName;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
