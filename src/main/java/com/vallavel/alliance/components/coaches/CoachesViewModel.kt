/*
 * Sets PersonViewModel to the coach type and the coach-roster subscription, then recomputes the
 * results.
 */
package com.vallavel.alliance.components.coaches

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

class CoachesViewModel: PersonViewModel() {

    init {
        mSubscriptionName = "coach-roster"
        mPersonType = PersonType.coach
        recomputeResultList()
    }

}
