/*
 * Runs JalbedorTextApi against a local CompletionServer that allows two sessions, started when the
 * test object is built and closed after each test. The API is created over the server's URL with a
 * plain OkHttp client and a Moshi instance, and errorMessage reuses that Moshi to read the message
 * from a failed call. sendPrompt takes an action name, a second string and a prompt body. Failed
 * calls raise retrofit's HttpException, which the failure helper turns into the server's message
 * text.
 */
package com.jalbedor.tappatext

import com.jalbedor.tappatext.data.api.JalbedorTextApi
import com.jalbedor.tappatext.data.api.models.output.JalbedorTextPromptBody
import com.jalbedor.tappatext.data.api.models.output.Params
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.completion.CompletionServer

@RunWith(RobolectricTestRunner::class)
class JalbedorTextApiTest {
    private val server = CompletionServer(sessionLimit = 2).start()
    private val moshi = Moshi.Builder().build()
    private val api = JalbedorTextApi.create(OkHttpClient(), moshi, server.url)

    @After fun stop() = server.close()

    @Test fun fixPromptComesBackCorrectedWithUsage() = runBlocking {
        val response = api.sendPrompt("fixit", "default", JalbedorTextPromptBody("i  think so"))
        assertEquals("I think so.", response.result.choices.first().text)
        // The token total comes from the server's usage block.
        assertEquals(6, response.result.usage.totalTokens)
    }

    @Test fun translateSendsTheLanguageParam() = runBlocking {
        val response = api.sendPrompt("translate", "default", JalbedorTextPromptBody("Hello friend", params = Params("es")))
        assertEquals("Hola amigo", response.result.choices.first().text)
    }

    @Test fun errorsAndTheSessionLimitCarryTheServerMessage() = runBlocking {
        // A translate prompt without Params is rejected, and that rejection does not count toward
        // the limit of two: two chat prompts still succeed and the third is refused.
        assertEquals("translate_to_lang is required", failure { api.sendPrompt("translate", "x", JalbedorTextPromptBody("hi")) })
        api.sendPrompt("chat", "x", JalbedorTextPromptBody("one"))
        api.sendPrompt("chat", "x", JalbedorTextPromptBody("two"))
        assertEquals("session limit reached", failure { api.sendPrompt("chat", "x", JalbedorTextPromptBody("three")) })
    }

    /**
     * Returns the server's message when the call throws HttpException; any other exception
     * propagates, and a call that succeeds fails the test.
     */
    private suspend fun failure(call: suspend () -> Unit): String? {
        try { call() } catch (e: HttpException) { return JalbedorTextApi.errorMessage(e, moshi) }
        fail("expected an HTTP error"); return null
    }
}
