/*
 * Declares a class whose only member, position, is always zero.
 */
package com.vallavel.alliance.data.models.extras

class ListPlaceHolder {
  val position = 0
}
