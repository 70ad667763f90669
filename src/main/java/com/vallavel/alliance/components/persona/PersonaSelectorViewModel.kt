/*
 * Builds the persona selector list and tracks which item is selected. When the
 * "favorite_persona_selector" component exists, the list is filled inside getFavoritePersona's
 * callback: the favorite first, then left-rail personas, then a chooser item, deduplicated by
 * lookup key. Otherwise the list holds just the left-rail personas. Clicks move the selection and
 * emit a Uri through onClickDeepLink, gated by allowClicks.
 */
package com.vallavel.alliance.components.persona

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import top.defaults.drawabletoolbox.DrawableBuilder
import java.util.LinkedList

class PersonaSelectorViewModel : ConfigViewModel() {

    val livePersonaItems = MutableLiveData<List<Any>>()
    var selectedPersona: PersonaItem? = null
    /**
     * A shared white rectangle with 8px rounded corners, used behind persona items.
     */
    val personaBackground: Drawable = DrawableBuilder()
        .rectangle()
        .cornerRadius(8) // corner radius in px
        .solidColor(Color.WHITE)
        .build()
    var allowClicks = true
    /**
     * This is computed once at construction from all release personas, not from the left-rail
     * list.
     */
    var hasMultiplePersonas: Boolean = AppPersonaProvider.appStoreRelease.personas.size > 1

    init {
        ComponentProvider.releaseComponent("favorite_persona_selector")?.let {
            AppPersonaProvider.getFavoritePersona { favoritePersona: Persona ->
                val tempList = mutableListOf<PersonaItem>()
                tempList.add(PersonaItem(favoritePersona))
                tempList.addAll(getPersonaItemsFromPersonaList(AppPersonaProvider.appStoreRelease.leftRailPersonas))
                tempList.add(PersonaItem()) // the chooser item

                // distinctBy keeps first occurrences, so the favorite wins over its left-rail
                // copy. The chooser, whose key is null, is dropped if an earlier item also has a
                // null key.
                livePersonaItems.value = tempList.distinctBy { it.lookupKey }.toMutableList()
                // The selection comes from the isSelected flag that each PersonaItem set in its
                // init.
                selectedPersona = itemList.filterIsInstance<PersonaItem>().firstOrNull { it.isSelected }
            }
        } ?: run {
            val tempList = mutableListOf<Any>()
            tempList.addAll(getPersonaItemsFromPersonaList(AppPersonaProvider.appStoreRelease.leftRailPersonas))
            livePersonaItems.value = tempList
            // Fallback path: no chooser item is added and no deduplication is done.
            selectedPersona = itemList.filterIsInstance<PersonaItem>().firstOrNull { it.isSelected }
        }
    }

    /**
     * This is empty until livePersonaItems receives its first value.
     */
    override val itemList: List<Any> get() = livePersonaItems.value ?: emptyList()

    override fun handleItemClick(item: Any) {
        if (item is PersonaItem && allowClicks) {
            // Tapping a persona other than the selected one turns clicks off. Re-tapping the
            // current one keeps them on, as does the chooser via the next branch. Example: with
            // "a" selected, tapping "b" sets allowClicks to false.
            allowClicks = selectedPersona?.lookupKey == item.lookupKey
            if (item.isChooser) {
                // The chooser emits the literal "chooser" Uri rather than a persona deep link.
                onClickDeepLink.value = Uri.parse("chooser")
                allowClicks = true
            } else {
                // The previous item is cleared first, so at most one item stays flagged as
                // selected.
                selectedPersona?.setIsSelected(false)
                selectedPersona = item
                item.setIsSelected(true)
                // A null deepLink still changes the selection but emits nothing.
                item.deepLink?.let { onClickDeepLink.value = UriProvider.parseUri(it) }
            }
        }
    }

    /**
     * A null collection gives an empty list.
     */
    private fun getPersonaItemsFromPersonaList(items: Collection<Persona>?): List<PersonaItem> = items?.map { PersonaItem(it) } ?: LinkedList()
}
