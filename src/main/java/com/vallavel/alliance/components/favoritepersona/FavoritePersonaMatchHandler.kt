package com.vallavel.alliance.components.favoritepersona

import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.state.updateFavoriteTeamId
import com.vallavel.alliance.sys.util.PreferenceUtil
import timber.log.Timber

// Runs once the current persona matches the chosen favorite: records the choice,
// updates the favorite team and moves the picker on.
internal class FavoritePersonaMatchHandler(private val favPersona: Persona, private val fragment: PersonaListingFragment) : (Persona) -> Unit {
    /**
     * Uses favPersona, not the persona passed in, for the team id and the navigation target.
     */
    override fun invoke(it: Persona) {
        Timber.i("Current persona was updated to match favorite persona")

        // Records that a choice was made before the team id is updated and the screen is left.
        PreferenceUtil.put("has_user_chosen_favorite_persona", true)
        CoreModule.mainStore.dispatchMainThread(updateFavoriteTeamId(favPersona.combinedTeamAndLeagueCode))
        val activity = fragment.activity
        // Only the picker activity moves on; in any other host the choice is saved but nothing
        // navigates.
        if (activity is PersonaPickerActivity) {
            activity.loadNextActivity(favPersona)
        }
    }
}
