/*
 * Checks that a content notification pushed into the sync's content repository reaches the content
 * SDK's LiveData once the main looper runs. The test reaches the repository through
 * ComponentHolder.sync and casts it to EventSubjectHolder, so it can push straight into its
 * subject.
 */
package com.qualeren.sdk.content

import android.os.Looper
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MochaContentSdkTest {
    @Test
    fun newContentReachesTheLiveDataOnTheMainThread() {
        // The content SDK that the program's start built, over the notifier it hands the sync.
        val sdk = MochaSdk.Content()
        val notifier = ComponentHolder.sync.contentRepository as EventSubjectHolder
        // The first idle lets the SDK's subscription settle before anything is pushed.
        shadowOf(Looper.getMainLooper()).idle()
        // Any vibe type will do here, so the first value of the enum is used.
        val update = ContentNotification("sync-1", setOf(Vibe.Type.values().first()))
        notifier.subject.onNext(update)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(update, sdk.newContentLiveData.value)
    }
}
