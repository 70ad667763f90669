// Stand-in for ReKotlin (org.rekotlin), not served by any registry: the marker types the app's
// actions and states implement.
package org.rekotlin

interface Action

interface StateType
