/*
 * Declares Retrofit suspend endpoints for competitions and team fixtures, chosen either by a
 * bundle-identifier header or by an explicit team id.
 */
package com.qualeren.keyboard.livescore.api.service

import com.qualeren.keyboard.livescore.api.model.CompetitionsResponse
import com.qualeren.keyboard.livescore.api.model.LiveScoreResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface LiveScoreApiService {

    @GET("competitions")
    suspend fun getCompetitions(): CompetitionsResponse

    /**
     * The path keeps the fixed segment AUTO, so only the header value changes between calls.
     */
    @GET("teams/AUTO/fixtures")
    suspend fun getFixtures(@Header("X-App-Bundle-Identifier") bundleIdentifier: String): LiveScoreResponse

    @GET("teams/{teamId}/fixtures")
    suspend fun getDebugFixtures(@Path("teamId") teamId: Int): LiveScoreResponse
}
