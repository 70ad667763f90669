/*
 * Turns person query results into a `Person` model for display and analytics. `box` picks the
 * person fragment out of either a people-list item or a single-person result, then copies each of
 * its fields into a new instance. The only change is that the id is turned into a string. Input of
 * any other type, or null, gives null. `accessibilityText` is always empty and `isHidden` is
 * always false, whatever the data.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.interfaces.Trackable
import kotlin.jvm.JvmStatic

class Person : Trackable, IContent {
    override var id = ""
    /**
     * Stays at the `UNKNOWN__` value until `box` copies the fragment's type.
     */
    var personType: PersonType = PersonType.UNKNOWN__
    var firstName: String? = null
    var lastName: String? = null
    override var analyticsTitle: String? = null
    override var analyticsId: String? = null
    var leagueCode: String? = null
    var teamCode: String? = null
    var title: String? = null
    var titleTranslationKey: String? = null
    var fullName: String? = null
    var college: String? = null
    var tenure: String? = null
    var homeTown: String? = null
    var biography: String? = null
    var webUrl: String? = null
    var headshotImageUrl: String? = null
    var imageUrl: String? = null
    var deeplinkUrl: String? = null
    var groupBy: String? = null
    /**
     * Defaults to 0 and is copied as-is from the fragment, so people built without `box` all share
     * this order.
     */
    var orderBy = 0
    /**
     * Fixed at an empty string; nothing here sets it for a person.
     */
    override val accessibilityText: String = ""

    override val isHidden: Boolean get() {
        return false
    }

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Person? {

            val fragment: PersonFragment? = getFragmentFromItem(pItem)
            val person = fragment?.run {
                val pPerson = Person()
                // The fragment id is converted with `toString()`, so any non-string id type
                // becomes its string form.
                pPerson.id = this.id.toString()
                pPerson.personType = this.personType
                pPerson.leagueCode = this.leagueCode
                pPerson.teamCode = this.teamCode
                pPerson.analyticsId = this.analyticsId
                pPerson.analyticsTitle = this.analyticsTitle
                pPerson.firstName = this.firstName
                pPerson.lastName = this.lastName
                pPerson.fullName = this.fullName
                pPerson.biography = this.biography
                pPerson.homeTown = this.homeTown
                pPerson.college = this.college
                pPerson.tenure = this.tenure
                pPerson.title = this.title
                pPerson.titleTranslationKey = this.titleTranslationKey
                pPerson.headshotImageUrl = this.headshotImageUrl
                pPerson.imageUrl = this.imageUrl
                pPerson.deeplinkUrl = this.deeplinkUrl
                pPerson.webUrl = this.webUrl
                pPerson.groupBy = this.groupBy
                pPerson.orderBy = this.orderBy
                pPerson
            }

            return person ?: null
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): PersonFragment? {
            // Only the list item and single-person result types are recognised; anything else
            // makes `box` return null.
            when (mItem) {
                is PersonsQuery.Item -> return mItem.personFragment
                is PersonQuery.GetPerson -> return mItem.personFragment
                else -> return null
            }
        }
    }
}
