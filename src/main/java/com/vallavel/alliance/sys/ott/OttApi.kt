/*
 * Declares suspend Retrofit endpoints for offers, receipts, users and their tags, each returning a
 * NetworkResponse with either the parsed body or an ErrorResponse. Every endpoint except offers
 * sends the caller's token in the Authorization header.
 */
package com.vallavel.alliance.sys.ott

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OttApi {
    @GET("users/access_tags")
    suspend fun accessTags(
        @Header("Authorization") token: String,

        @Query("language_code") languageCode: String
    ): NetworkResponse<AccessTagsResponse, ErrorResponse>

    @GET("users/entitlements")
    suspend fun entitlements(
        @Header("Authorization") token: String,

        @Query("language_code") languageCode: String
    ): NetworkResponse<UserEntitlementResponse, ErrorResponse>

    @GET("offers")
    suspend fun offers(

        @Query("locale") locale: String,

        @Query("language_code") languageCode: String
    ): NetworkResponse<OfferBook, ErrorResponse>

    /**
     * Posts the receipt as the body, and adds extras as query parameters without encoding them
     * again, so callers must encode the values. The default empty map adds no parameters.
     */
    @POST("offers/receipt")
    suspend fun receipt(
        @Header("Authorization") token: String,

        @Body data: ReceiptRequest,

        @QueryMap(encoded = true) extras: Map<String,String> = emptyMap()
    ): NetworkResponse<ReceiptResponse, ErrorResponse>

    @GET("users")
    suspend fun user(
        @Header("Authorization") token: String,

        @Query("language_code") languageCode: String
    ): NetworkResponse<UserResponse, ErrorResponse>

    /**
     * Requests the same path as entitlements and decodes the same response type.
     */
    @GET("users/entitlements")
    suspend fun userOffers(
        @Header("Authorization") token: String,

        @Query("language_code") languageCode: String
    ): NetworkResponse<UserEntitlementResponse, ErrorResponse>
}
