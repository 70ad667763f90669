package com.vallavel.alliance.sys.extensions

/**
 * Returns if this nullable String is null or not equal the parameter otherString
 */
fun String?.isNullOrNotEqual(otherString: String?, ignoreCase: Boolean = false): Boolean {
    // A null receiver counts as not equal, even when otherString is also null.
    if (this == null) {
        return true
    }
    return !this.equals(otherString, ignoreCase)
}

/**
 * Converts from an String with a query format to a Map of key value pairs
 */
fun String?.toQueryMap(): Map<String, String>? {
    if (this == null) {
        return null
    }
    // No '=' gives an empty map; only a null receiver gives null.
    if (!this.contains("=")) {
        return mutableMapOf()
    }

    val mapping = mutableMapOf<String, String>()
    val parts = this.split("=")
    // Only one pair is produced: "a=1" maps "a" to "1".
    mapping[parts.first()] = parts.last()

    return mapping
}

/**
 * Split A String Into a Set and leave out any duplicates
 */
fun String?.splitToSet(delimiter: String): Set<String>? {
    // A null receiver gives null; an empty string gives a set holding one empty string.
    val result = this?.split(delimiter)
    return result?.toSet()
}
