package com.vallavel.alliance.sys.providers

import android.content.Context
import android.content.res.Resources
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.PreferenceUtil
import java.util.Locale

/**
 * This class is responsible for handling all language and non-network, localized string requests
 */
class LanguageProvider private constructor(context: Context) {
    private val mAppContext: Context
    private var mLanguage: String?
    private fun getStringImpl(context: Context, key: String, shouldUppercase: Boolean): String {
        var res = key //set the default key in case the res can't be found/doesn't exist
        try {
            // An unknown key makes getIdentifier return 0, and getString(0) then throws
            // Resources.NotFoundException, so the caught case returns the key unchanged.
            res = context.getString(
                context.resources.getIdentifier(
                    key,
                    "string",
                    context.packageName
                )
            )
        } catch (e: Resources.NotFoundException) {
            // fall back to the key itself
        }
        if (shouldUppercase) res = res.uppercase(Locale.getDefault())
        return res
    }

    private fun getStringImpl(resId: Int, shouldUppercase: Boolean): String {
        return if (shouldUppercase) {
            mAppContext.getString(resId).uppercase(Locale.getDefault())
        } else {
            mAppContext.getString(resId)
        }
    }

    /** True when the device language differs from the stored one (false on first launch). */
    fun checkForLanguageChange(): Boolean {
        val lastKnownLanguage = PreferenceUtil.getString("preference_app_language", null)
        // This also runs on first launch, when nothing is stored yet. The language is saved before
        // the reload flags are set.
        if (lastKnownLanguage == null || lastKnownLanguage != localeLanguage) {
            updateLanguageSettingsImpl()
            // reset the last updated date and force the language data to reload
            PreferenceUtil.put("app_release_last_updated", null, true)
            PreferenceUtil.put("force_reload_language_data", true, true)
            return lastKnownLanguage != null
        }
        return false
    }

    private fun updateLanguageSettingsImpl() {
        mLanguage = localeLanguage
        PreferenceUtil.put("preference_app_language", mLanguage)
    }

    val localeLanguage: String
        /**
         * Convenience method for getting the current system locale and returning only
         * the language portion
         *
         * @return language portion of the locale
         */
        get() {
            val locale = Locale.getDefault()
            // Any unsupported device language falls back to "en", e.g. "de" gives "en". The region
            // is dropped, so fr-CA gives "fr".
            return if (SUPPORTED_LANAGUAGES.contains(locale.language.lowercase())) Locale.getDefault().language.lowercase() else DEFAULT_LANGUAGE
        }
    /**
     * This changes only through updateLanguageSettingsImpl, so it can differ from the device
     * locale until checkForLanguageChange runs.
     */
    val currentLanguageImpl: String
        get() = mLanguage ?: DEFAULT_LANGUAGE

    companion object {
        val SUPPORTED_LANAGUAGES = arrayOf("en", "fr", "es")
        private const val DEFAULT_LANGUAGE = "en"

        // static class implementation
        private var instance: LanguageProvider? = null

        @JvmStatic
        fun init(context: Context) {
            // This replaces any existing instance and holds only the application context.
            instance = LanguageProvider(context.applicationContext)
        }

        @JvmStatic
        fun get(): LanguageProvider {
            if (instance == null) {
                init(CoreModule.appContext)
            }
            return instance!!
        }

        @JvmStatic
        operator fun get(context: Context?): LanguageProvider {
            if (instance == null) {
                // The context matters only while no instance exists and is ignored afterwards.
                init(context ?: CoreModule.appContext)
            }
            return instance!!
        }

        @JvmStatic
        fun getString(key: String?, shouldUppercase: Boolean = false): String {
            var s = ""
            if (!key.isNullOrEmpty()) {
                // Keys are lowercased before lookup, so "Title" resolves "title" and a missing one
                // returns "title"; a null or empty key returns "" instead.
                s = getString(get().mAppContext, key.lowercase(), shouldUppercase)
            }
            return s
        }

        @JvmStatic
        fun getString(resId: Int, shouldUppercase: Boolean = false): String {
            // A resId of 0 returns "" instead of letting getString throw.
            return if (resId == 0) {
                ""
            } else get().getStringImpl(resId, shouldUppercase)
        }


        /*
        When a resource CANNOT be found, it returns the lowercased key instead
        */
        @JvmStatic
        fun getString(
            context: Context?,
            key: String?,
            shouldUppercase: Boolean = false
        ): String {
            var s = ""
            if (key != null && key != "") {
                // The instance is shared, but the lookup uses the passed context's resources, so
                // that context's configuration decides which translation resolves.
                s = if (context != null) {
                    get(context).getStringImpl(context, key.lowercase(), shouldUppercase)
                } else {
                    get().getStringImpl(CoreModule.appContext, key.lowercase(), shouldUppercase)
                }
            }
            return s
        }

        /**
         * Stores the current system language as the app language in the local SharedPreference
         */
        @JvmStatic
        fun updateLanguageSettings() {
            get().updateLanguageSettingsImpl()
        }

        /**
         * Convenience method for getting the current language on which the app is set
         */
        @JvmStatic
        val currentLanguage: String
            get() = get().currentLanguageImpl

        @JvmStatic
        fun getLanguageCode(): LanguageCode {
            val appLanguage = currentLanguage
            return when(appLanguage) {
                "en" -> LanguageCode.en
                "fr" -> LanguageCode.fr
                "es" -> LanguageCode.es
                else -> LanguageCode.en
            }
        }

        @JvmStatic
        fun getLanguageCode(code: String): LanguageCode {
            return when(code) {
                "en" -> LanguageCode.en
                "fr" -> LanguageCode.fr
                "es" -> LanguageCode.es
                else -> LanguageCode.en
            }
        }

        @JvmStatic
        val mediaLanguageCodeFromPersona:LanguageCode
            get() {
                val appLanguageCode = getLanguageCode().toString().lowercase() // ie. "en"
                val currentPersona = AppPersonaProvider.currentPersona
                // If the persona lacks the app language, its media default is used; anything
                // besides en, fr or es becomes en.
                val mediaLanguageCode = if (currentPersona.mediaAvailableLanguages.contains(appLanguageCode)) {
                    appLanguageCode
                } else {
                    currentPersona.mediaDefaultLanguage
                }
                return getLanguageCode(mediaLanguageCode)
            }
    }

    init {
        mAppContext = context.applicationContext
        // With nothing stored yet, the device language (or its "en" fallback).
        mLanguage =
            PreferenceUtil.getString("preference_app_language", null) ?: localeLanguage
    }
}
