/*
 * Holds compile-time string names for twenty-one SDK integrations. The VersionableProvider example
 * passes one of them as the sdk argument to Pref.getTechConfig.
 */
package com.vallavel.alliance.sys.providers.constants

object SDK {
    const val JUDO: String = "judo"
    const val CLEENG: String = "cleeng"
    const val FANNEX: String = "fannex"
    const val TRACKING: String = "tracking"
    const val MAPS: String = "maps"
    const val FIREBASE_DATASTORE: String = "firebase_datastore"
    const val PSDK: String = "psdk"
    const val IGOTIT: String = "i_got_it"
    /**
     * Some values differ from their constant names: NOTIFICATIONS is "notification" and
     * FIREBASE_MESSAGES is "firebase_messaging". Match on the value, not the name.
     */
    const val NOTIFICATIONS: String = "notification"
    const val FIREBASE_MESSAGES: String = "firebase_messaging"
    const val ROUTING = "routing"
    const val FANMAKER: String = "fanmaker"
    /**
     * This value, "loyalty", is not the same string as ProviderKey.LOYALTY.
     */
    const val LOYALTY = "loyalty"
    const val PURCHASE = "purchase"
    const val ADOBE: String = "adobe"
    const val VENUENEXT: String = "venuenext"
    const val ZAPPAR: String = "zappar"
    const val RUSHSPORTS: String = "rushsports"
    const val GAMEPLAYER: String = "gameplayer"
    const val ROVER: String = "rover"
    const val SUPERSTADIUM: String = "superstadium"
}
