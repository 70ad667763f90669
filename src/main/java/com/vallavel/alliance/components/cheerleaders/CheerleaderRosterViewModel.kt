/*
 * Sets up PersonViewModel for cheerleaders by setting the subscription name and person type, then
 * recomputes its results.
 */
package com.vallavel.alliance.components.cheerleaders

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

class CheerleaderRosterViewModel: PersonViewModel() {

    init {
        mSubscriptionName = "cheerleader-roster"
        mPersonType = PersonType.cheerleader
        recomputeResultList()
    }

}
