package com.vallavel.alliance.sys.providers.interfaces

/**
 * The name comes first and the version second. The return type is non-null, so use empty strings
 * when no version is known.
 */
interface VersionableProvider {

    /**
     * Indicate the provider name mapped to their version, optional for use if desired.
     * Used to help provide specificity when performing customer support requests (Extremely helpful for triaging issues)
     *
     * ### Example Implementations
     * ("Rover", Pref.getTechConfig(sdk = SDK.ROVER)) // uses preference (versioning) only if available
     * ("", "") // If no version is available
     * ("Rover", "3.0.0") // Versions are bundled and defined explicitly
     *
     * @return Pair <Provider Name, Provider Version>
     */
    fun getVersionInformation(): Pair<String, String>
}
