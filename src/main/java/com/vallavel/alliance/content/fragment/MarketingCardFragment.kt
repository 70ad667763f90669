/*
 * Holds one marketing card as parsed from a response: id and order are required, and every other
 * field may be null.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

data class MarketingCardFragment(
  val id: String,
  val analyticsId: String?,
  val analyticsTitle: String?,
  val adaReaderTitle: String?,
  val order: Int,
  val imageUrl: String?,
  val url: String?,
  val code: String?,
  val contentType: String?
) : Fragment.Data
