package com.jalbedor.tappatext.data.api

import com.jalbedor.tappatext.data.api.models.input.Error
import com.jalbedor.tappatext.data.api.models.input.JalbedorTextPromptResponse
import com.jalbedor.tappatext.data.api.models.output.JalbedorTextPromptBody
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The AI completion service: a prompt of a type (chat, fixit, translate...) and a style goes out,
 * an OpenAI-shaped result with choices and token usage comes back.
 */
interface JalbedorTextApi {
    @POST("prompt/{type}/{style}")
    suspend fun sendPrompt(
        @Path("type") promptType: String,
        @Path("style") promptStyle: String,
        @Body body: JalbedorTextPromptBody,
    ): JalbedorTextPromptResponse

    companion object {
        /** Where the completion server lives; the setting `jalbedor.completion.url` points elsewhere. */
        const val DEFAULT_BASE_URL = "https://completion.example/"

        fun baseUrl(): String = System.getProperty("jalbedor.completion.url") ?: DEFAULT_BASE_URL

        fun create(client: OkHttpClient, moshi: Moshi, baseUrl: String = baseUrl()): JalbedorTextApi =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .build()
                .create(JalbedorTextApi::class.java)

        /** The server's error message of a failed call ({"error":{"message":...}}), or null. */
        fun errorMessage(error: HttpException, moshi: Moshi): String? =
            runCatching {
                error.response()?.errorBody()?.string()?.let { moshi.adapter(Error::class.java).fromJson(it) }?.error?.message
            }.getOrNull()
    }
}
