/*
 * Turns untyped items into model objects by reading each item's __typename field through
 * reflection and handing the item to the matching model's box function. boxList runs box over
 * every non-null element and keeps only non-null results, so items of unknown type drop out.
 * Metadata passes from boxList through box but only reaches the photo and marketing card
 * converters.
 */
package com.vallavel.alliance.data.util

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Navigation
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.content.Player

import java.util.LinkedList

import timber.log.Timber

object ConversionUtil {

    fun boxList(items: List<Any?>?, metadata: Map<String, Any> = mutableMapOf()): List<Any> {
        val resultList = LinkedList<Any>()

        // A null list gives an empty list, not null.
        items?.let {
            for (item in items.filterNotNull()) {
                // Unknown types and conversions that return null are skipped, so the result can be
                // shorter than the input: three items with one unknown type give two.
                val boxedItem = box(item, metadata) ?: continue
                resultList.add(boxedItem)
            }
        }
        return resultList
    }

    /**
     * The marketing card converter receives the "group" metadata entry only when it is a
     * MarketingCardGroup, and null otherwise.
     */
    fun box(item: Any?, metadata: Map<String, Any> = mutableMapOf()): Any? {
        if (item == null) return null

        // The name is lowercased first, so "Player" and "PLAYER" both reach Player.box. A missing
        // or unreadable field gives an empty name, which falls to the else branch. Connection type
        // names share the converter of their element type.
        when (getValueForField(item, "__typename").toLowerCase()) {
            "player" -> return Player.box(item)
            "person" -> return Person.box(item)
            "menu" -> return Menu.box(item)
            "menuitem" -> return MenuTreeItem.box(item)
            "media" -> return Media.box(item)
            "photo" -> return Photo.box(item, metadata)
            "marketingcard" -> return MarketingCard.box(item, metadata["group"] as? MarketingCardGroup)
            "marketingcardgroup" -> return MarketingCardGroup.box(item)
            "modelpersonconnection" -> return Person.box(item)
            "modelplayerconnection" -> return Player.box(item)
            "modelgameconnection" -> return Game.box(item)
            "modelmediaconnection" -> return Media.box(item)
            "release" -> return AppStoreRelease.box(item)
            "game" -> return Game.box(item)
            "configuration" -> return Configuration.box(item)
            "navigation" -> return Navigation.box(item)
            "component" -> return Component.box(item)
            "persona" -> return Persona.box(item)
            "notificationchannel" -> return NotificationChannel.box(item)
            else -> Timber.i("Unknown item type ${getValueForField(item, "__typename")}")
        }
        // Reached only after the unknown-type log, since every matched branch returns.
        return null
    }

    /**
     * Looks only at fields declared on the item's own class, so an inherited field is not found. A
     * null value or any exception gives an empty string.
     */
    private fun getValueForField(item: Any, fieldName: String): String {
        return try {
            val field = item.javaClass.getDeclaredField(fieldName)
            // Needed so private fields can be read.
            field.isAccessible = true
            val value = field.get(item)
            value?.toString() ?: ""
        } catch (exception: Exception) {
            ""
        }
    }
}
