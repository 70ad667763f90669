/*
 * Severity levels for breadcrumbs, where NONE leaves the level unset.
 */
package com.vallavel.alliance.sys.util.logging

enum class CrumbLevel { NONE, DEBUG, INFO, WARNING, ERROR, FATAL }
