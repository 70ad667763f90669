/*
 * Retrofit suspend calls to HiveMind that return NetworkResponse, so callers branch on a success
 * value or an error value typed with RetrofitErrorBody.
 */
package com.vallavel.alliance.sys.hivemind

import com.vallavel.alliance.data.models.configuration.ConfigurationUpdate
import com.vallavel.alliance.data.models.extras.RetrofitErrorBody
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The HiveMind REST service. Every call takes its full url.
 */
interface HiveMindApi {
    @GET
    suspend fun getConfigurationLastUpdated(@Url url: String): NetworkResponse<ConfigurationUpdate, RetrofitErrorBody>

    /**
     * Posts the AppUser wrapped in a TagRequest.
     */
    @POST
    suspend fun getTags(@Url url: String, @Body request: TagRequest): NetworkResponse<HiveMindTagResponse, RetrofitErrorBody>

    @POST
    suspend fun getInVenue(@Url url: String, @Body request: InVenueRequest): NetworkResponse<InVenueResponse, RetrofitErrorBody>
}
