/*
 * Reads and writes ReleaseFragment JSON, with a second adapter for its nested app_release object.
 * The outer adapter reads scalar fields directly and hands app_release to App_release through
 * obj(true).nullable(). That wrapper buffers the object, so App_release can read __typename,
 * rewind, and let AppReleaseFragment's adapter read the same object again from its start. toJson
 * mirrors this: it writes __typename, then delegates the rest of app_release to the fragment
 * adapter.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReleaseFragmentImpl_ResponseAdapter {
  object ReleaseFragment : Adapter<com.vallavel.alliance.config.fragment.ReleaseFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.ReleaseFragment {
      var __typename: String? = null
      var id: String? = null
      var app_release: com.vallavel.alliance.config.fragment.ReleaseFragment.App_release? = null
      var should_force_update: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so the rewind in App_release.fromJson can work;
          // nullable() maps a JSON null to a null app_release.
          2 -> app_release = App_release.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> should_force_update = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename makes the !! throw; id, app_release and should_force_update may all
      // be null.
      return com.vallavel.alliance.config.fragment.ReleaseFragment(
        __typename = __typename!!,
        id = id,
        app_release = app_release,
        should_force_update = should_force_update
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.ReleaseFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("app_release")
      App_release.obj(true).nullable().toJson(writer, customScalarAdapters, value.app_release)
      writer.name("should_force_update")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.should_force_update)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "app_release",
      "should_force_update"
    )
  }

  /**
   * Reads one JSON object two ways: this adapter keeps only __typename, and the whole object is
   * then parsed again as an AppReleaseFragment.
   */
  object App_release : Adapter<com.vallavel.alliance.config.fragment.ReleaseFragment.App_release> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.ReleaseFragment.App_release {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above stopped partway through the object. rewind returns to its start so the
      // fragment adapter sees every field, __typename included; this relies on the buffering that
      // the caller's obj(true) provides.
      reader.rewind()
      val appReleaseFragment = AppReleaseFragmentImpl_ResponseAdapter.AppReleaseFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.ReleaseFragment.App_release(
        __typename = __typename!!,
        appReleaseFragment = appReleaseFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.ReleaseFragment.App_release) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, not into a nested
      // object.
      AppReleaseFragmentImpl_ResponseAdapter.AppReleaseFragment.toJson(writer, customScalarAdapters, value.appReleaseFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
