/*
 * Resolves configured display text for list items and checks whether a view type is one of the
 * marketing card layouts. Text comes from the component's string configuration; a placeholder in
 * that value is replaced by a property of the item through ReflectionUtil.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.ReflectionUtil
import org.apache.commons.lang3.StringUtils

object ListHelper {

    /**
     * When creating views, if the component itself is provided, we should
     * resolve the variable/text given in to the view item using reflection.
     */
    @JvmStatic
    fun resolveFieldByComponentAndItem(component: Component?, configKey: String, item: Any) : String {
        // A null component, or a missing key, leaves value null, and the method then returns "".
        var value : String? = component?.getStringConfigurationOrNull(configKey)

        if (value != null) {
            // Only the text between the first "{" and "}" is used, and only its last dot-separated
            // segment. For example, "{game.title}" looks up "title" on the item.
            if (ReflectionUtil.needToResolveParameter(value)) {
                value = ReflectionUtil.resolveParameterWithItem(
                    item, StringUtils.substringBetween(value, "{", "}")
                        .split(".")
                        .last()
                )
            }
        }

        return value ?: ""
    }

    @JvmStatic
    fun isMarketingCardView(viewType: Int): Boolean {
        // View types here are layout resource ids, so each marketing layout is matched by its
        // R.layout id.
        return viewType == R.layout.list_item_marketing_card ||
                viewType == R.layout.list_item_marketing_card_group ||
                viewType == R.layout.list_item_marketing_card_group_card
    }
}
