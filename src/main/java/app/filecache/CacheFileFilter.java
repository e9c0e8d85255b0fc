/*
 * Accepts files whose names match FileOrchestrator's expired-file pattern and records each match
 * in the orchestrator's expiredFiles cache, so later checks of the same file skip both the file
 * check and the pattern test.
 */
package app.filecache;

import units.Unit;

import java.io.File;
import java.io.FileFilter;

import fileio.FileUtils;

import intrinsics.Intrinsics;

import collection.KeyValueCache;

public final class CacheFileFilter implements FileFilter {
    public final FileOrchestrator cache;

    public CacheFileFilter(FileOrchestrator cache) {
        this.cache = cache;
    }

    @Override
    public final boolean accept(File file) {
        FileOrchestrator cache = this.cache;
        KeyValueCache expiredFiles = cache.expiredFiles;
        if (file != null) {
            // Files already recorded are accepted without checking them again.
            if (expiredFiles.get(file) != null) {
                return true;
            }
            // Only a file that passes FILE_CHECK, with FALSE given to safeCall as the default, has
            // its name tested; a null file is rejected.
            if (((Boolean) FileUtils.safeCall(file, Boolean.FALSE, persistence.FileLambdas.FILE_CHECK)).booleanValue()) {
                String name = file.getName();
                Intrinsics.e(name, "file.name");
                boolean matches = FileOrchestrator.expiredFilePattern.matches(name);
                if (matches) {
                    expiredFiles.put(file, Unit.INSTANCE);
                }
                return matches;
            }
        }
        return false;
    }
}
