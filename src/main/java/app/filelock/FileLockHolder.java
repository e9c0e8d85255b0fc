/*
 * Serializes work on a named resource between threads and, when asked, between processes. Holders
 * built with the same name share one ReentrantLock from the static registry. acquire takes that
 * lock and may add an exclusive OS lock on name.lck in lockDir, and release closes the channel and
 * unlocks. acquire and release must pair on the same thread, because ReentrantLock.unlock from
 * another thread throws IllegalMonitorStateException.
 */
package app.filelock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHolder {
    public static final HashMap lockRegistry = new HashMap();
    public FileChannel channel;
    public final boolean blocking;
    public final File lockFile;
    public final Lock threadLock;

    public FileLockHolder(String name, File lockDir, boolean blocking) {
        File lockPath;
        this.blocking = blocking;
        if (lockDir != null) {
            lockPath = new File(lockDir, name.concat(".lck"));
        } else {
            lockPath = null;
        }
        this.lockFile = lockPath;
        HashMap hashMap = lockRegistry;
        // Lookup and insert run under the map's monitor, so concurrent constructors for one name
        // end up with the same lock.
        synchronized (hashMap) {
            Object lock = hashMap.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                hashMap.put(name, lock);
            }
            this.threadLock = (Lock) lock;
        }
    }

    public final void acquire(boolean useFileLock) {
        this.threadLock.lock();
        if (useFileLock) {
            File file = this.lockFile;
            try {
                if (file != null) {
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    FileChannel fileChannel = new FileOutputStream(file).getChannel();
                    try {
                        // Blocks until the whole-file lock is granted; on failure the channel is
                        // closed before rethrowing, so the descriptor is not leaked.
                        fileChannel.lock();
                    } catch (IOException e) {
                        fileChannel.close();
                        throw e;
                    }
                    this.channel = fileChannel;
                    return;
                }
                // A holder built without lockDir lands in the catch below.
                throw new IOException("No lock directory was provided.");
            } catch (IOException e) {
                // Only the in-process lock is held.
                this.channel = null;
            }
        }
    }

    public final void release() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel != null) {
                fileChannel.close();
            }
        } catch (IOException e) {
        }
        // Unlocks even if closing failed, so the thread lock is never left held.
        this.threadLock.unlock();
    }
}
