/*
 * Fetches offers, entitlements, user profile and access tags, and posts purchase receipts, through
 * a Retrofit API whose base URL comes from a resource string. init must run before any suspend
 * call, because it sets the context, the slash-terminated endpoint and the ottApi instance that
 * every call goes through. Each call branches on the three NetworkResponse cases: Success returns
 * the parsed body, and a ServerError with code 401 forces an SSO logout. Other failures return an
 * empty, default or success=false object. Authenticated calls send a header built from the user's
 * stored token at call time, and logErredResponse joins server error messages into one warning.
 */
package com.vallavel.alliance.sys.ott

import android.content.Context
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import java.util.Locale
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CleengNetworkProvider: SSONetworkProvider {

    /**
     * Reading this or ottApi before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mAppContext: Context
    private var mEndpoint: String = ""
    private lateinit var ottApi: OttApi

    /**
     * The custom getter reads the stored token on every access, so a token that changes after init
     * is still sent without calling init again.
     */
    private val mHeaderToken get() = "Token token=${UserProvider.allianceCleengToken}"

    fun init(context: Context) {

        mAppContext = context.applicationContext

        // Retrofit resolves relative paths against a base URL ending in "/", so the slash is
        // appended when missing: "host/v1" becomes "host/v1/" and paths then resolve under v1
        // instead of replacing it.
        mEndpoint = ResourceProvider.getString("CLEENG_API_ENDPOINT") ?: ""
        if (! mEndpoint.endsWith("/"))
            mEndpoint += "/"

        // NetworkResponseAdapterFactory makes the OttApi suspend methods return a NetworkResponse
        // for HTTP errors, so callers branch on the result instead of catching them; Gson parses
        // both success and error bodies.
        val retrofitOtt = Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(NetworkClientFactory.getCleengNetworkClient(mAppContext))
            .baseUrl(mEndpoint)
            .build()

        ottApi = retrofitOtt.create(OttApi::class.java)
    }

    override suspend fun getOffers(): OfferBook {

        RemoteLogger.logger?.breadcrumb("Start of the Offer Network Fetch")

        // The locale arrives as Locale.toString(), for example "en_US". The value named token is
        // the current language from LanguageProvider, and unlike the other calls this one passes
        // no mHeaderToken.
        val locale = Locale.getDefault().toString()
        val token = LanguageProvider.currentLanguage

        val response = ottApi.offers(locale, token)

        return when (response) {

            is NetworkResponse.Success -> {
                val offerBook = response.body

                // Only the offer ids are logged, and a null data list appears as "null".
                RemoteLogger.logger?.breadcrumb("Get Offers Network Request Success: ${offerBook.data?.map{ it.offerId }}")

                offerBook
            }

            is NetworkResponse.ServerError -> {

                // On a 401 the user is logged out and nothing is logged; any other server code is
                // recorded as a breadcrumb and as a warning.
                if(response.code == 401) {

                    // If the authentication token is invalid, force log the user out.
                    SSOProvider.logoutUserForInvalidAuthenticationToken()

                } else {
                    RemoteLogger.logger?.breadcrumb("Get Offers Network Returned With Server Error ${response.code}")

                    logErredResponse("getOffers()", response.body?.error)

                }

                // Callers receive success=false with an empty list, never a null book.
                OfferBook(
                    success = false,
                    data = listOf()
                )
            }
            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Get Offers Network Returned With Non-Server Error")

                logErredResponse("getOffers()", response.body?.error)

                OfferBook(
                    success = false,
                    data = listOf()
                )
            }
        }
    }

    override suspend fun getUserEntitlements(): List<String> {
        RemoteLogger.logger?.breadcrumb("Starting Get User Entitlements")

        val token = LanguageProvider.currentLanguage

        return when (val response = ottApi.userOffers(mHeaderToken, token)) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("User Entitlements Retrieved")
                // A success body without data yields an empty list, the same value the failure
                // branches return.
                response.body.data?.activeOfferIds ?: listOf()
            }

            is NetworkResponse.ServerError -> {

                if(response.code == 401) {

                    // If the authentication token is invalid, force log the user out.
                    SSOProvider.logoutUserForInvalidAuthenticationToken()

                }

                // Unlike getOffers, the error messages are logged even after a 401 logout.
                logErredResponse("getUserEntitlements()", response.body?.error)

                listOf()
            }

            is NetworkResponse.Error -> {
                logErredResponse("getUserEntitlements()", response.body?.error)
                listOf()
            }
        }
    }

    override suspend fun getUser(): UserInfo {
        RemoteLogger.logger?.breadcrumb("User Data Network Request Started")

        val token = LanguageProvider.currentLanguage

        return when (val response = ottApi.user(mHeaderToken, token)) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("User Data Network Request Success!")

                // Each name and email field can be null when the body has no data.
                UserInfo(response.body.data?.firstName, response.body.data?.lastName, response.body.data?.email)
            }

            is NetworkResponse.ServerError -> {
                // Server errors here log a breadcrumb only for non-401 codes and never pass the
                // body's error messages to logErredResponse.
                when (response.code) {

                    401 -> {
                        SSOProvider.logoutUserForInvalidAuthenticationToken()
                    }

                    else -> {
                        RemoteLogger.logger?.breadcrumb("User Data Network Request Server Error!!!")
                    }
                }

                // Every failure returns a UserInfo built with its default constructor, never null.
                UserInfo()
            }

            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("User Data Network or Parsing Error!!!")

                logErredResponse("getUser()", response.body?.error)

                UserInfo()
            }

        }
    }

    override suspend fun getAccessTags(): AccessTagsResponse {
        RemoteLogger.logger?.breadcrumb("Access Tags Network Request Started")

        val token = LanguageProvider.currentLanguage

        return when(val response = ottApi.accessTags(mHeaderToken, token)) {
            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("Access Tags Network Request Success! Tags: ${response.body.data}")

                response.body
            }
            is NetworkResponse.ServerError -> {

                if(response.code == 401) {
                    // If the authentication token is invalid, force log the user out.
                    SSOProvider.logoutUserForInvalidAuthenticationToken()
                }

                RemoteLogger.logger?.breadcrumb("Access Tags Network Request Failure!!!")
                logErredResponse("getAccessTags()", response.body?.error)

                AccessTagsResponse(
                    success = false,
                    data = listOf()
                )
            }
            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Access Tags Network Error!!!")
                logErredResponse("getAccessTags()", response.body?.error)
                AccessTagsResponse(
                    success = false,
                    data = listOf()
                )
            }
        }
    }

    override suspend fun postReceipt(purchase: ReceiptRequest, queryParams: Map<String, String>?): ReceiptResponse {
        RemoteLogger.logger?.breadcrumb("Sending Receipt Request with receipt $purchase")

        // A null queryParams map is sent as an empty map, so OttApi always receives a non-null
        // map.
        return when (val response = ottApi.receipt(mHeaderToken, purchase, queryParams ?: mapOf())) {

            is NetworkResponse.Success -> {
                RemoteLogger.logger?.breadcrumb("Receipt Response Successful ${response.body}")
                response.body
            }

            is NetworkResponse.ServerError -> {

                if(response.code == 401) {

                    // If the authentication token is invalid, force log the user out.
                    SSOProvider.logoutUserForInvalidAuthenticationToken()

                }

                // Only the first server message is surfaced, both in the log and as
                // message.
                RemoteLogger.logger?.breadcrumb("Receipt Handshake Response Failed with code ${response.code}!!! Error: ${response.body?.error?.messages?.firstOrNull()}")

                // The message is null when the error body, its error or its message list is
                // missing or empty.
                ReceiptResponse(
                    success = false,
                    message = response.body?.error?.messages?.firstOrNull()
                )
            }

            is NetworkResponse.Error -> {
                RemoteLogger.logger?.breadcrumb("Receipt Handshake Response Failed!!! Error: ${response.body?.error?.messages?.firstOrNull()}")
                logErredResponse("postReceipt()", response.body?.error)
                ReceiptResponse(
                    success = false,
                    message = response.body?.error?.messages?.firstOrNull()
                )
            }
        }
    }

    /**
     * A missing error object logs nothing at all, even though the request failed.
     */
    private fun logErredResponse(method: String, error: Errors?) {
        if(error == null)
            return

        val messages = StringBuilder()

        // Messages are joined with ", " and no separator follows the last one, so ["a", "b"] gives
        // "a, b"; a null or empty list logs an empty Errors text.
        error.messages?.forEachIndexed { index, message ->
            if (index == error.messages?.lastIndex) {
                messages.append(message)
            } else {
                messages.append("$message, ")
            }
        }

        RemoteLogger.logger?.w("Method: $method success=false. Errors: $messages")
    }

    private fun logFailedResponse(method: String, code: Int) {

        RemoteLogger.logger?.w("Method: $method server error. Code: $code")

    }
}
