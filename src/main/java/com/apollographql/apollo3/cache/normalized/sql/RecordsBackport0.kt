/*
 * Declares an empty class with no members, state, or behavior.
 */
package com.apollographql.apollo3.cache.normalized.sql

class RecordsBackport0
