/*
 * Builds plain-text diagnostic dumps. `getDeviceData` lists the package, app version and `Build`
 * fields. `outputRelease` walks a release into its components, each configuration, navigations and
 * their menu items, then the personas. Runs of dashes at the start of each line show nesting
 * depth. Configuration values are shown, cut short or replaced with `{HIDDEN}`, depending on
 * case-insensitive substring checks on the configuration's system name.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import android.os.Build
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Navigation
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.util.android.PackageUtils
import org.apache.commons.lang3.StringUtils

object ConfigOutputUtil {

    fun getDeviceData(context: Context?): String {
        val sb = StringBuilder()
            .append("Device and App Information\n")

        // A null context prints "null" here through the string template.
        sb.append("App Package: ${context?.packageName}\n")

        sb.append("App Version: ${PackageUtils.getVersionInformation(context)}\n")
            .append("Manufacturer: ${Build.MANUFACTURER}\n")
            .append("Model: ${Build.MODEL}\n")
            .append("Version: ${Build.VERSION.RELEASE}\n")
            .append("SDK Level: ${Build.VERSION.SDK_INT}\n\n")

        return sb.toString()
    }

    fun outputRelease(release: AppStoreRelease): String {
        // Components come before personas. Personas in a release are listed by lookup key only.
        var output = "Release ${release.id}\n"
        output += outputComponents(release.components)
        output += outputPersonas(release.personas)

        return output
    }

    private fun outputComponents(components: List<Component>): String {
        val sb = StringBuilder()

        sb.append("---Components\n")
        for (component in components) {
            sb.append(outputComponent(component))
        }

        return sb.toString()
    }

    fun outputPersonas(personas: Map<String, Persona>): String {
        val sb = StringBuilder()
        sb.append("---Personas\n")
        for (persona in personas) {
            // Map keys are ignored, and each persona prints just a "------Persona key" line
            // because both flags are false.
            sb.append(outputPersona(persona.value, "------", false, false))
        }

        return sb.toString()
    }

    /**
     * The prefix applies only to the Persona header line. Its components and menu keep their own
     * fixed indentation.
     */
    fun outputPersona(persona: Persona, prefix: String = "", includeComponents: Boolean = true, includeMenu: Boolean = true): String {
        val sb = StringBuilder()
        sb.append("${prefix}Persona ${persona.lookupKey}\n")

        if (includeComponents) {
            sb.append(outputComponents(persona.components))
        }
        if (includeMenu) {
            sb.append(outputMenu(persona.menu))
        }

        return sb.toString()
    }

    private fun outputComponent(component: Component, prefix: String = ""): String {
        val sb = StringBuilder()
        // `outputComponents` passes no prefix, so component lines always start with six dashes.
        sb.append("${prefix}------Component ${component.lookupKey}\n")

        for (config in component.configurations.values) {
            sb.append("${prefix}---------Configuration: ${config.systemName} - ${config.castValueAs} - ")
            when {
                // A name matching both rules, such as "password_key", is hidden. Only the first 10
                // characters are printed; a value of 10 or fewer shows its first half.
                shouldObfuscate(config.systemName) && !shouldHide(config.systemName) -> {
                    // Worked example: a 14-character value prints its first 10 characters, and a
                    // 6-character value prints 3. A null value counts as length 0.
                    val length = config.value?.length ?: 0
                    sb.append(StringUtils.substring(config.value, 0, if (length > 10) 10 else length / 2))
                }
                // Reached by names that match only the hide rule, or both rules.
                shouldHide(config.systemName) -> {
                    sb.append("{HIDDEN}")
                }
                else -> {
                    // A null value is appended as the text "null".
                    sb.append(config.value)
                }
            }
            sb.append("\n")
        }

        // The Navigations heading is written only when the component has at least one navigation.
        if (component.navigations.isNotEmpty()) {
            sb.append(outputNavigations(component.navigations, prefix))
        }

        return sb.toString()
    }

    private fun outputNavigations(navigations: Map<String, Navigation>, prefix: String = ""): String {
        val sb = StringBuilder()
        sb.append("${prefix}---------Navigations\n")
        for (nav in navigations.values) {
            sb.append("${prefix}------------Navigation - ${nav.navigationType} - ${nav.id}\n")
            if (nav.menu.isNotEmpty()) {
                // Menu items here use a fixed "------" prefix, so they line up at twelve dashes,
                // level with the Navigation lines above them.
                sb.append(outputMenuItems(nav.menu, "------"))
            }
        }

        return sb.toString()
    }

    private fun outputMenu(menu: Menu, prefix: String = ""): String {
        val sb = StringBuilder()
        sb.append("${prefix}---Menu ${menu.id}\n")
        if (menu.menuItems.isNotEmpty()) {
            // Items take the menu's own prefix, so with the default they print as "------MenuItem"
            // under "---Menu".
            sb.append(outputMenuItems(menu.menuItems, prefix))
        }

        return sb.toString()
    }

    private fun outputMenuItems(items: List<MenuTreeItem>, prefix: String = ""): String {
        val sb = StringBuilder()
        for (item in items) {
            sb.append("${prefix}------MenuItem ${item.id} - ${item.displayName} - ${item.deepLink}\n")
        }

        return sb.toString()
    }

    private fun shouldObfuscate(name: String): Boolean {
        // Case-insensitive substring match, so "api_key" and "AccessToken" match, and so does any
        // name merely containing "key", such as "monkey".
        return name.contains("key", true) || name.contains("token", true)
    }

    private fun shouldHide(name: String): Boolean {
        // Also case-insensitive: "my_app_id" and "UserPassword" both match.
        return name.contains("app_id", true) || name.contains("password", true)
    }
}
