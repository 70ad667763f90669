/*
 * Auth action that the auth reducer handles by setting loggedIn to false.
 */
package com.vallavel.alliance.sys.redux.actions

class UserLoggedOut : AuthAction
