/*
 * Body of getTags: the AppUser to compute tags for.
 */
package com.vallavel.alliance.sys.hivemind

data class TagRequest(val user: AppUser)
