/*
 * Holds one persona selector entry read by Gson from JSON: a filter property, a filter value and a
 * section name.
 */
package com.vallavel.alliance.components.favoritepersona

import com.google.gson.annotations.SerializedName

class PersonaSelectorPersona {
    @SerializedName("persona_filter_property")
    var personaFilterProperty: String? = null

    @SerializedName("persona_filter_value")
    var personaFilterValue: String? = null

    @SerializedName("persona_grouping_name")
    var personaSectionName: String? = null
}
