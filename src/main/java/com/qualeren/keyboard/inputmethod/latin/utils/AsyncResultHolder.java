package com.qualeren.keyboard.inputmethod.latin.utils;

import app.core.DebugLogTree;
import app.core.TaggedLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Class for having an asynchronous result with expiration timeout.
 */
public class AsyncResultHolder<E> {

    /**
     * A latch of one means the first set() releases every waiting get().
     */
    public AsyncResultHolder(String name) {
        mName = name;
        mLatch = new CountDownLatch(1);
    }

    public final String mName;
    public final Object mLock = new Object();
    public final CountDownLatch mLatch;
    public Object mResult;

    /**
     * Get the result before timeout.  After timeout, the result will be ignored and
     * get() method will return null.
     */
    public final Object get(final long timeout) {
        try {
            // The timeout is in milliseconds. A null return can mean a timeout, an interrupt, or a
            // stored null.
            if (mLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                return mResult;
            }
        } catch (InterruptedException e) {
            // Log the interruption, tagged with this holder's name.
            TaggedLogger logger = DebugLogTree.forTag(mName);
            logger.error("Interrupted while waiting for the result", e);
        }
        return null;
    }

    /**
     * Sets the result once; later calls are ignored.
     **/
    public final void  set(final Object result) {
        synchronized (mLock) {
            // The count check under the lock makes the first set() win. mResult is written before
            // countDown(), so a get() that passes await() sees it.
            if (mLatch.getCount() > 0) {
                mResult = result;
                mLatch.countDown();
            }
        }
    }
}
