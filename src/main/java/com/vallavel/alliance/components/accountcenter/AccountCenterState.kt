/*
 * Holds observable header text and flags for the account center, rebuilt from configuration
 * components and the SSO login state. update first reads the SSO flags synchronously. It then
 * fills firstLine and secondLine through one of two setup paths. Last, it refreshes the stored
 * titles from the persona menu component. The auth path reads the isLoggedIn value that update has
 * just set.
 */
package com.vallavel.alliance.components.accountcenter

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil

class AccountCenterState {
    val isLoggedIn = MutableLiveData<Boolean>()
    val showMenu = MutableLiveData<Boolean>()
    val showAuth = MutableLiveData<Boolean>()
    val firstLine = MutableLiveData<String>()
    val secondLine = MutableLiveData<String>()
    var titleFirst: String = ""
    var titleSecond: String = ""

    fun update(
        isAuthEnabled: Boolean,
        mainAccountCenterComponent: Component?,
        mainPersonaMenuComponent: Component?
    ) {
        // These use setValue, so isLoggedIn is already current when setupForEnabledAuth reads it.
        // LiveData setValue requires update to be called on the main thread.
        showAuth.value = SSOProvider.isSSOEnabled()
        isLoggedIn.value = SSOProvider.ssoAuthProvider.isLoggedIn()

        if (isAuthEnabled) {
            setupForEnabledAuth(mainAccountCenterComponent)
        } else {
            setupNonAuthUI(mainAccountCenterComponent)
        }

        if (mainPersonaMenuComponent != null) {
            val accountCenterHeadingFirst =
                mainPersonaMenuComponent.getStringConfiguration("account_center_heading_first")
            titleFirst =
                if (accountCenterHeadingFirst != null) accountCenterHeadingFirst else titleFirst
            val accountCenterHeadingSecond =
                mainPersonaMenuComponent.getStringConfiguration("account_center_heading_second")
            // A missing heading keeps the previous title. A configured second title gains a leading
            // space, e.g. "Account" becomes " Account".
            titleSecond =
                if (accountCenterHeadingSecond != null) {
                    " " + accountCenterHeadingSecond
                } else {
                    titleSecond
                }
        }
    }

    private fun setupForEnabledAuth(component: Component?) {
        val isLoggedIn = isLoggedIn.value == true
        if (isLoggedIn) {

            // hydrate the parameters
            val user = UserProvider.user
            // The current user is passed to ReflectionUtil as the parameter source under the key
            // "user".
            val origins = mutableMapOf("user" to user)
            var messagePartA = ReflectionUtil.resolveParametersInString(
                component?.getStringConfiguration("top_line_logged_in_message_part_1"),
                origins
            )
            var messagePartB = ReflectionUtil.resolveParametersInString(
                component?.getStringConfiguration("top_line_logged_in_message_part_2"),
                origins
            )

            // An empty part 2 shows part 1 alone with no delimiter. Otherwise parts "Hi Ann" and
            // "Gold" with delimiter "|" give "Hi Ann | Gold".
            val textSpacer = messagePartB.isNotEmpty()

            // hydrate the logged in labels
            messagePartA = if (textSpacer) {
                "$messagePartA ${component?.getStringConfiguration("top_line_logged_in_delimiter")} $messagePartB"
            } else {
                messagePartA
            }

            // postValue delivers later on the main thread, unlike the setValue calls in update, so
            // observers see these lines after update returns. A second post before dispatch
            // replaces the first.
            firstLine.postValue(messagePartA)
            secondLine.postValue(
                component?.getStringConfiguration("bottom_line_logged_in_message") ?: "My Account"
            )
        } else {
            // Unlike the logged-in branch, no fallback text is supplied here.
            firstLine.postValue(component?.getStringConfigurationOrNull("top_line_logged_out_message"))
            secondLine.postValue(component?.getStringConfigurationOrNull("bottom_line_logged_out_message"))
        }
    }

    /**
     * Used when auth is disabled: shows the default messages whatever the login state.
     */
    private fun setupNonAuthUI(component: Component?) {
        firstLine.postValue(component?.getStringConfigurationOrNull("top_line_default_message"))
        secondLine.postValue(component?.getStringConfigurationOrNull("bottom_line_default_message"))
    }
}
