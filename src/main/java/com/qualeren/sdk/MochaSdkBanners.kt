package com.qualeren.sdk

import androidx.annotation.Keep
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.internal.repository.banners.BannerStore
import com.qualeren.sdk.internal.di.ComponentHolder as ViewBindings

@Keep
class MochaSdkBanners private constructor() {

    companion object {
        /**
         * Each read builds a new instance, which fetches a repository from the provider again.
         */
        val shared: MochaSdkBanners
            get() = MochaSdkBanners()

        /** Made once by MochaSdk.start, after the repositories component is stored. */
        internal fun create(): MochaSdkBanners = MochaSdkBanners()
    }

    internal lateinit var bannersRepository: BannerStore

    init {
        bannersRepository = ViewBindings.repository.bannersRepositoryProvider.get()
    }

    /**
     * Returns a list of all available banners.
     * Synchronous, need to be called on a background thread.
     */
    fun getAllBanners(): List<Banner> {
        // The thread check runs first, before the repository is touched.
        ImageUrlUtils.checkBackgroundThread()

        return bannersRepository.getAllBanners()
    }

    /**
     * Returns a banner with the specified UID, or null if not found.
     * Synchronous, need to be called on a background thread.
     */
    fun getBanner(uid: String): Banner? {
        ImageUrlUtils.checkBackgroundThread()

        return bannersRepository.getBannerByUid(uid)
    }
}
