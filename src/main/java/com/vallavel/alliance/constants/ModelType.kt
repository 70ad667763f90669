/*
 * Holds lowercase model type strings; these are plain vals, not compile-time constants.
 */
package com.vallavel.alliance.constants

object ModelType {

    val MEDIA = "media"
    val GAME = "game"
    val PLAYER = "player"
    val PERSON = "person"
}
