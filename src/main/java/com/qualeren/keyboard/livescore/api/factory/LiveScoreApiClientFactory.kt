/*
 * Builds the live-score Retrofit service on a new OkHttp client that carries the injected offline
 * and logging interceptors, and decodes responses with the injected Gson converter.
 */
package com.qualeren.keyboard.livescore.api.factory

import com.qualeren.keyboard.livescore.api.service.LiveScoreApiService

import okhttp3.logging.HttpLoggingInterceptor

import app.core.OfflineInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient

class LiveScoreApiClientFactory(
    private val noNetworkInterceptor: OfflineInterceptor,
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val gsonConverterFactory: GsonConverterFactory
) {
    fun create(): LiveScoreApiService {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(createUrl())
            .addConverterFactory(gsonConverterFactory)
            .client(
                OkHttpClient.Builder().apply {
                        // The offline interceptor is added first, so it runs before logging, and a
                        // call it stops never reaches the logger.
                        addInterceptor(noNetworkInterceptor)
                        addInterceptor(loggingInterceptor)
                    }.build()
            ).build()
        return retrofit.create(LiveScoreApiService::class.java)
    }

    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so a livescore.url override
     * must end in one.
     */
    private fun createUrl() = System.getProperty("livescore.url") ?: "https://livescore.example/"
}
