/*
 * Streams a zip archive from a response body into a cache directory. unzipTo walks the entries in
 * order and hands each one to extractEntry. extractEntry makes directories for directory entries
 * and copies file entries to paths checked by CacheDirectory.resolveFile. An IOException during
 * the walk is reported to the logger and the error tracker and yields false; other throwables
 * propagate unchecked.
 */
package com.qualeren.sdk.ml.internal.framework.cache;

import di.ModelDependencies;

import logging.ErrorLogger;

import com.qualeren.sdk.ml.MochaMlSdkException;

import com.qualeren.sdk.ml.internal.framework.network.ModelFileService;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 *  Unzips files from the network response to add them to the cache directory.
 */
public final class ArchiveExtractor {

    public final ModelFileService downloadService;
    public ArchiveExtractor(ModelFileService downloadService) {
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        this.downloadService = downloadService;
    }

    /**
     * Returns true once getNextEntry gives null; on false, files already written stay in the
     * cache.
     */
    public static boolean unzipTo(ResponseBody body, CacheDirectory cacheDirectory) {
        try {
            // A Ref holder left null until the stream exists, so finally can skip closing it when
            // byteStream throws first.
            ObjectRef zipIn = new ObjectRef();
            InputStream input = null;
            try {
                input = body.byteStream();
                ZipInputStream zis = new ZipInputStream(input);
                zipIn.element = zis;

                ObjectRef zipEntry = new ObjectRef();
                // Process each entry; the dispatcher stores the next entry in zipEntry
                // The loop ends when the dispatcher returns false. closeEntry runs after each
                // pass, even when no entry was stored.
                while ((zipEntry.element = ((ZipInputStream) zipIn.element).getNextEntry()) != null) {

                    ZipEntry entry = (ZipEntry)zipEntry.element;
                    if (entry != null) {
                        extractEntry(entry, body, cacheDirectory, (ZipInputStream)zipIn.element);
                    }
                    ((ZipInputStream)zipIn.element).closeEntry();
                }
                return true;
            } catch (IOException e) {
                // A SecurityException from resolveFile is not an IOException, so it bypasses this
                // reporting and leaves through the outer catch after the streams close.
                MochaMlSdkException error = new MochaMlSdkException("Failed to unzip files to " + cacheDirectory.directoryName, e);
                ErrorLogger.INSTANCE.report(error);
                Function1 trackError = ModelDependencies.trackError;
                trackError.invoke(error);
            } finally {
                ZipInputStream zip = (ZipInputStream) zipIn.element;
                if (zip != null) zip.close();
                if (input != null) input.close();
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    public static void extractEntry(ZipEntry zipEntry, ResponseBody body, CacheDirectory cacheDirectory, ZipInputStream zipIn) throws IOException {
        // A 10000-byte entry, for example, can arrive as reads of 4096, 4096 and 1808 bytes before
        // read returns -1.
        byte[] buffer = new byte[4096];
        body.contentLength();

        zipEntry.getName();

        if (zipEntry.isDirectory()) {
            String directoryName = zipEntry.getName();
            Intrinsics.checkNotNullExpressionValue(directoryName, "getName(...)");
            File dir = new File(cacheDirectory.cacheDir, directoryName);
            dir.mkdirs();
            dir.getAbsolutePath();
            return;
        }
        // Extract file
        String name = zipEntry.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Only cacheDir is created here, so a nested name like a/b.bin needs folder a from an
        // earlier directory entry; otherwise opening the stream throws an IOException.
        File outputFile = cacheDirectory.resolveFile(name);

        // Truncates any existing file of the same name.
        try (FileOutputStream int_bufferArray = new FileOutputStream(outputFile)) {

            // Holds the byte count of the last read, -1 once the entry is exhausted
            IntRef object = new IntRef();
            object.element = -1;

            // read returns -1 at the end of the current entry, not of the whole archive.
            while ((object.element = zipIn.read(buffer)) > -1) {
                int_bufferArray.write(buffer, 0, object.element);
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
