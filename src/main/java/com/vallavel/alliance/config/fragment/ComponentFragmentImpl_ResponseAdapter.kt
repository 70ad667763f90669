/*
 * Parses and writes ComponentFragment JSON, whose base fields come from a second pass over the
 * same object. fromJson first picks out __typename and navigations, then rewinds and hands the
 * whole object to the BaseComponentFragment adapter. Each navigations element goes through the
 * Navigation adapter, which does the same two-pass read for NavigationFragment. toJson writes its
 * own keys and then lets the base adapter append its fields to the same object.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ComponentFragmentImpl_ResponseAdapter {
  object ComponentFragment : Adapter<com.vallavel.alliance.config.fragment.ComponentFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.ComponentFragment {
      var __typename: String? = null
      var navigations: List<com.vallavel.alliance.config.fragment.ComponentFragment.Navigation>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each navigation so Navigation.fromJson can rewind it. A JSON null
          // for the array yields a null list.
          1 -> navigations = Navigation.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The reader passed in must support rewind. This restarts the current object so the base
      // adapter can read its eight fields, which selectName did not match here.
      reader.rewind()
      val baseComponentFragment = BaseComponentFragmentImpl_ResponseAdapter.BaseComponentFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.ComponentFragment(
        __typename = __typename!!,
        navigations = navigations,
        baseComponentFragment = baseComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.ComponentFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("navigations")
      Navigation.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.navigations)
      // Base fields go into the same object after navigations, so the written JSON is flat rather
      // than nested.
      BaseComponentFragmentImpl_ResponseAdapter.BaseComponentFragment.toJson(writer, customScalarAdapters, value.baseComponentFragment)
    }

    /**
     * Holds just the two keys this adapter reads itself. Keys of the base fragment are left to the
     * second pass.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "navigations"
    )
  }

  object Navigation : Adapter<com.vallavel.alliance.config.fragment.ComponentFragment.Navigation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.ComponentFragment.Navigation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered navigation object so NavigationFragment's adapter reads it from its
      // first key.
      reader.rewind()
      val navigationFragment = NavigationFragmentImpl_ResponseAdapter.NavigationFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.ComponentFragment.Navigation(
        __typename = __typename!!,
        navigationFragment = navigationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.ComponentFragment.Navigation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      NavigationFragmentImpl_ResponseAdapter.NavigationFragment.toJson(writer, customScalarAdapters, value.navigationFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
