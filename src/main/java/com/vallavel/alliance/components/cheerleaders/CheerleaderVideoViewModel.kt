/*
 * Adds nothing to CheerleaderMediaViewModel and serves only as a separate view model type.
 */
package com.vallavel.alliance.components.cheerleaders

class CheerleaderVideoViewModel: CheerleaderMediaViewModel() {


}
