/*
 * Converts the JSON response of ReleaseQuery to and from its Kotlin model. Data reads getRelease,
 * getGlobalComponents and getAllPersonas and passes each nested object to GetRelease,
 * GetGlobalComponent or GetAllPersona. Each nested adapter takes __typename, rewinds the buffered
 * object and hands it to the release, component or persona fragment adapter for its remaining
 * fields. On write, Data emits every key and each nested adapter writes __typename followed by the
 * fragment's fields into the same object.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.config.fragment.ComponentFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.PersonaFragmentImpl_ResponseAdapter
import com.vallavel.alliance.config.fragment.ReleaseFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ReleaseQuery_ResponseAdapter {
  public object Data : Adapter<ReleaseQuery.Data> {
    /**
     * The when below uses these positions: getRelease 0, getGlobalComponents 1, getAllPersonas 2.
     * Any key change here must be mirrored there.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getRelease", "getGlobalComponents", "getAllPersonas")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.Data {
      // Each field stays null unless its key is read, so an empty response object produces Data
      // with all three fields null.
      var _getRelease: ReleaseQuery.GetRelease? = null
      var _getGlobalComponents: List<ReleaseQuery.GetGlobalComponent>? = null
      var _getAllPersonas: List<ReleaseQuery.GetAllPersona>? = null
      // Keys may come in any order. The loop stops when selectName finds no further key from
      // RESPONSE_NAMES.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the release object so GetRelease can rewind it; a JSON null becomes
          // a null getRelease.
          0 -> _getRelease = GetRelease.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Each list entry is buffered on its own, since GetGlobalComponent rewinds within that
          // entry only.
          1 -> _getGlobalComponents = GetGlobalComponent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // A nullable list of personas whose entries may not be null.
          2 -> _getAllPersonas = GetAllPersona.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ReleaseQuery.Data(
        getRelease = _getRelease,
        getGlobalComponents = _getGlobalComponents,
        getAllPersonas = _getAllPersonas
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReleaseQuery.Data
    ) {
      // Null fields are still written, as JSON null, so the output always carries all three keys.
      writer.name("getRelease")
      GetRelease.obj(true).nullable().toJson(writer, customScalarAdapters, value.getRelease)
      writer.name("getGlobalComponents")
      GetGlobalComponent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.getGlobalComponents)
      writer.name("getAllPersonas")
      GetAllPersona.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.getAllPersonas)
    }
  }

  public object GetRelease : Adapter<ReleaseQuery.GetRelease> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.GetRelease {
      var __typename: String? = null
      // This pass keeps only __typename; the fragment adapter reads the other keys after the
      // rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets to the first key of this object so the release fragment reads it from the start;
      // without the buffering from obj(true) the reader could not go back.
      reader.rewind()
      val releaseFragment = ReleaseFragmentImpl_ResponseAdapter.ReleaseFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the object lacked __typename, so an entry without it fails the
      // whole parse.
      return ReleaseQuery.GetRelease(
        __typename = __typename!!,
        releaseFragment = releaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReleaseQuery.GetRelease
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The release fragment writes its fields straight after __typename, inside the object the
      // obj wrapper opened.
      ReleaseFragmentImpl_ResponseAdapter.ReleaseFragment.toJson(writer, customScalarAdapters, value.releaseFragment)
    }
  }

  public object GetGlobalComponent : Adapter<ReleaseQuery.GetGlobalComponent> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.GetGlobalComponent {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in GetRelease, scoped to this one list entry.
      reader.rewind()
      val componentFragment = ComponentFragmentImpl_ResponseAdapter.ComponentFragment.fromJson(reader, customScalarAdapters)

      return ReleaseQuery.GetGlobalComponent(
        __typename = __typename!!,
        componentFragment = componentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReleaseQuery.GetGlobalComponent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ComponentFragmentImpl_ResponseAdapter.ComponentFragment.toJson(writer, customScalarAdapters, value.componentFragment)
    }
  }

  public object GetAllPersona : Adapter<ReleaseQuery.GetAllPersona> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery.GetAllPersona {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Reads the rewound persona entry again, now through the persona fragment adapter.
      val personaFragment = PersonaFragmentImpl_ResponseAdapter.PersonaFragment.fromJson(reader, customScalarAdapters)

      return ReleaseQuery.GetAllPersona(
        __typename = __typename!!,
        personaFragment = personaFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReleaseQuery.GetAllPersona
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Persona fields follow __typename in the same object.
      PersonaFragmentImpl_ResponseAdapter.PersonaFragment.toJson(writer, customScalarAdapters, value.personaFragment)
    }
  }
}
