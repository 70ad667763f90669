/*
 * Converts the JSON response of PersonaQuery to and from its Kotlin model. Data reads the three
 * top-level keys and passes each nested object to GetSinglePersona, GetSinglePersonaComponent or
 * GetSinglePersonaMenu. Each of those reads only __typename, rewinds to the start of the same
 * object and lets the matching fragment adapter read it again. That rewind needs the object
 * buffered, which the obj(true) wrappers in Data provide. Writing goes the same way: Data names
 * each key, and each nested adapter writes __typename before the fragment adds its fields.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.fragment.ComponentFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.MenuFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.PersonaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PersonaQuery_ResponseAdapter {
  public object Data : Adapter<PersonaQuery.Data> {
    /**
     * List order fixes the index selectName returns: getSinglePersona is 0,
     * getSinglePersonaComponents 1, getSinglePersonaMenu 2, matching the when branches below.
     * Reordering one without the other sends a key to the wrong adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getSinglePersona", "getSinglePersonaComponents", "getSinglePersonaMenu")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.Data {
      // A key that never appears leaves its field null, so a response holding only
      // getSinglePersonaMenu yields Data with the other two fields null.
      var _getSinglePersona: PersonaQuery.GetSinglePersona? = null
      var _getSinglePersonaComponents: List<PersonaQuery.GetSinglePersonaComponent>? = null
      var _getSinglePersonaMenu: PersonaQuery.GetSinglePersonaMenu? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object so GetSinglePersona.fromJson can rewind over it,
          // and nullable() turns a JSON null into a Kotlin null.
          0 -> _getSinglePersona = GetSinglePersona.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The list may be null, but its entries may not.
          1 -> _getSinglePersonaComponents = GetSinglePersonaComponent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _getSinglePersonaMenu = GetSinglePersonaMenu.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return PersonaQuery.Data(
        getSinglePersona = _getSinglePersona,
        getSinglePersonaComponents = _getSinglePersonaComponents,
        getSinglePersonaMenu = _getSinglePersonaMenu
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PersonaQuery.Data
    ) {
      // All three keys are always written, in RESPONSE_NAMES order, with JSON null for a null
      // field.
      writer.name("getSinglePersona")
      GetSinglePersona.obj(true).nullable().toJson(writer, customScalarAdapters, value.getSinglePersona)
      writer.name("getSinglePersonaComponents")
      GetSinglePersonaComponent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.getSinglePersonaComponents)
      writer.name("getSinglePersonaMenu")
      GetSinglePersonaMenu.obj(true).nullable().toJson(writer, customScalarAdapters, value.getSinglePersonaMenu)
    }
  }

  public object GetSinglePersona : Adapter<PersonaQuery.GetSinglePersona> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.GetSinglePersona {
      var __typename: String? = null
      // Only __typename is captured on this pass; the other keys of the object are left for the
      // fragment adapter after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the current object so the fragment adapter sees every key,
      // __typename included; this relies on the buffered reader that obj(true) creates in Data.
      reader.rewind()
      val personaFragment = PersonaFragmentImpl_ResponseAdapter.PersonaFragment.fromJson(reader, customScalarAdapters)

      // The !! throws if the object carried no __typename.
      return PersonaQuery.GetSinglePersona(
        __typename = __typename!!,
        personaFragment = personaFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PersonaQuery.GetSinglePersona
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No beginObject here: the fragment's fields land in the same object as __typename, which
      // the obj wrapper around this adapter opens and closes.
      PersonaFragmentImpl_ResponseAdapter.PersonaFragment.toJson(writer, customScalarAdapters, value.personaFragment)
    }
  }

  public object GetSinglePersonaComponent : Adapter<PersonaQuery.GetSinglePersonaComponent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.GetSinglePersonaComponent {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The component object is read a second time, in full, by the component fragment adapter.
      val componentFragment = ComponentFragmentImpl_ResponseAdapter.ComponentFragment.fromJson(reader, customScalarAdapters)

      return PersonaQuery.GetSinglePersonaComponent(
        __typename = __typename!!,
        componentFragment = componentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PersonaQuery.GetSinglePersonaComponent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ComponentFragmentImpl_ResponseAdapter.ComponentFragment.toJson(writer, customScalarAdapters, value.componentFragment)
    }
  }

  public object GetSinglePersonaMenu : Adapter<PersonaQuery.GetSinglePersonaMenu> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery.GetSinglePersonaMenu {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The menu fragment adapter reads the rewound menu object from its first key.
      val menuFragment = MenuFragmentImpl_ResponseAdapter.MenuFragment.fromJson(reader, customScalarAdapters)

      return PersonaQuery.GetSinglePersonaMenu(
        __typename = __typename!!,
        menuFragment = menuFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PersonaQuery.GetSinglePersonaMenu
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MenuFragmentImpl_ResponseAdapter.MenuFragment.toJson(writer, customScalarAdapters, value.menuFragment)
    }
  }
}
