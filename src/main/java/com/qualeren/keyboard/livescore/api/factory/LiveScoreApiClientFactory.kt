package com.qualeren.keyboard.livescore.api.factory

import com.qualeren.keyboard.livescore.api.service.LiveScoreApiService

import eq.b_2

import nj.j_2

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import rp.b0_2
import rp.c0_2

class LiveScoreApiClientFactory(
    private val noNetworkInterceptor: j_2,
    private val loggingInterceptor: b_2,
    private val gsonConverterFactory: GsonConverterFactory
) {
    /**
     * Each call builds a new Retrofit instance and HTTP client; nothing is cached, so callers
     * should keep the returned service.
     */
    fun create(): LiveScoreApiService {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(createUrl())
            .addConverterFactory(gsonConverterFactory)
            .client(
                c0_2(
                    b0_2().apply {
                        a(noNetworkInterceptor)
                        a(loggingInterceptor)
                    }
                )
            ).build()
        return retrofit.create(LiveScoreApiService::class.java)
    }

    /**
     * Retrofit rejects a base URL without a trailing slash, and relative endpoint paths resolve
     * against it.
     */
    private fun createUrl() = "https://livescore.example/"
}
