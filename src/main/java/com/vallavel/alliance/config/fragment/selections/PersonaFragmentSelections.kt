/*
 * Defines the compiled selections for a persona fragment as one flat list of nineteen fields, with
 * no nested objects or fragment spreads. Apart from __typename, every field is nullable: one ID,
 * one Int, one Boolean and fifteen strings. None of the other selection objects here nest this
 * root.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLBoolean
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLInt
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

/**
 * Because the set is flat, a new persona field needs only another CompiledField appended to root,
 * with notNull() only where the value can never be null.
 */
public object PersonaFragmentSelections {
  /**
   * Colors, URLs and language fields all use the plain String type, with no custom scalars;
   * media_available_languages in particular is a single nullable String, not a list().
   */
  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), 
      CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
      )
      .build(), 
      CompiledField.Builder(
      name = "display_name", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "menu_label", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "logo_url", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "logo_background_color", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "is_shown_in_menu", 
      type = GraphQLBoolean.type
      )
      .build(), 
      CompiledField.Builder(
      name = "position", 
      type = GraphQLInt.type
      )
      .build(), 
      CompiledField.Builder(
      name = "initial_deep_link", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "lookup_key", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "team_code", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "team_source_id", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "team_primary_color", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "team_main_logo_url", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "league_code", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "media_league_code", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "media_team_code", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "media_available_languages", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "media_default_language", 
      type = GraphQLString.type
      )
      .build())
}
