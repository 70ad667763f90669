/*
 * Tracking action describing viewed content; every field is optional and defaults to null, so
 * callers name only the fields they have.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.redux.state.TrackingContentType

/**
 * The generated equals and copy cover all six fields, including the component and contentItem
 * objects.
 */
data class ContentViewedAnalyticsAction(val id: String? = null,
                                        val name: String? = null,
                                        val title: String? = null,
                                        val contentType: TrackingContentType? = null,
                                        val component: Component? = null,
                                        val contentItem: IContent? = null) : TrackingAction
