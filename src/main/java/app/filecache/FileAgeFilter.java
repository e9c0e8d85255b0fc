/*
 * Tests whether a file's name, read as a number, is below the limit given at construction: with a
 * limit of 1000, a file named 999 passes and one named 1000 does not.
 */
package app.filecache;

import text.StringNumbers;

import java.io.File;

import functions.Function1;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class FileAgeFilter extends Lambda implements Function1 {
    public final long $timeLimit;

    public FileAgeFilter(long timeLimit) {
        super(1);
        this.$timeLimit = timeLimit;
    }

    @Override
    public final Object invoke(Object o) {
        File f = (File) o;
        Intrinsics.f(f, "it");
        String name = f.getName();
        Intrinsics.e(name, "it.name");
        // The file name holds a number; names that are not numbers count as 0.
        Long timestamp = StringNumbers.toLongOrNull(name);
        // Because a non-numeric name counts as 0, it passes whenever the limit is positive.
        return Boolean.valueOf((timestamp == null ? 0 : timestamp.longValue()) < this.$timeLimit);
    }
}
