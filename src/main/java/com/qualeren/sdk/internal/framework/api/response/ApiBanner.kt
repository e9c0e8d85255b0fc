package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.database.BannerEntity
import ha.H_2
import ha.o_2
import ha.t_2
import ia.e_2

@t_2(generateAdapter = true)
data class ApiBanner(
    @o_2(name = "uid") val uid: String?,
    @o_2(name = "created_at") val createdAt: Long?,
    @o_2(name = "name") val name: String?,
    @o_2(name = "imageUrl") val imageUrl: String?,
    @o_2(name = "link") val link: String?,
    @o_2(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {

    override fun uid(): String? = uid

    /**
     * uid is evaluated first, so a null uid throws MochaSdkException before the banner is
     * serialised through its own adapter.
     */
    fun toDatabaseBanner(moshi: H_2): BannerEntity {
        return BannerEntity(
            id = 0,
            uid = uid ?: throw MochaSdkException("ApiBanner Missing: uid"),
            serialisedBanner = moshi.b<ApiBanner>(ApiBanner::class.java, e_2.a, null).f(this)
        )
    }
}
