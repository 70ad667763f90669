/*
 * Inherits all loading and list-building behaviour from CheerleaderMediaViewModel, unchanged.
 */
package com.vallavel.alliance.components.cheerleaders

class CheerleaderArticleViewModel : CheerleaderMediaViewModel()
