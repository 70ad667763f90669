/*
 * Maps a component's "person_type" string configuration to a PersonType, or to null.
 */
package com.vallavel.alliance.data.util

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.configuration.Component

object ComponentUtil {

    fun getPersonTypeFromComponent(component: Component?) : PersonType? {
        // A null component yields a null configuration through the safe call, which then matches
        // no branch.
        val configuration = component?.getStringConfigurationOrNull("person_type")

        // Matching is exact and case-sensitive, so "Coach" or any unlisted value gives null.
        val personType : PersonType? = when (configuration) {
            "coach" ->  PersonType.coach
            "cheerleader" ->  PersonType.cheerleader
            else -> null
        }

        return personType
    }
}
