/*
 * Bridges an Rx subject into LiveData. On construction it subscribes to the notifier's subject and
 * republishes each event as the value of newContentLiveData. The subscription stays active until
 * finalize disposes it.
 */
package com.qualeren.sdk.content

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

@Keep
class MochaContentSdk internal constructor(
    contentNotifier: EventSubjectHolder,
) {
    private var disposable: Disposable? = null

    /**
     * This is exposed read-only; only the subscriber writes to it, through a cast to
     * MutableLiveData. Setting value requires the main thread, hence observeOn.
     */
    val newContentLiveData: LiveData<ContentNotification> = MutableLiveData()

    init {
        disposable = contentNotifier.subject
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                (newContentLiveData as MutableLiveData).value = it as ContentNotification
            }
    }

    @Suppress("ProtectedInFinal", "Unused")
    protected fun finalize() {
        disposable?.dispose()
    }

    companion object

}
