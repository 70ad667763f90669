package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.redux.state.UserState

import java.lang.ref.WeakReference

import org.rekotlin.BlockSubscriber

/**
 * Provider for retrieving and setting user attributes as a simple key/value lookup
 * Attribute names are represented as Strings and the value should be simple data types like Strings, Ints and Booleans
 */
abstract class UserAttributeProvider {
  /**
   * A subscriber to the redux store to enable updating the core attribute provider when the user state changes in the redux store
   */
  protected val userSubscriber: BlockSubscriber<UserState> = BlockSubscriber { userState ->
    if (userState == null) return@BlockSubscriber

    // Null states are dropped before this point. Every non-null UserState the store delivers
    // triggers updateProviderAttributes, so implementations may be called repeatedly.
    val providerReference = WeakReference(this).get()
    providerReference?.updateProviderAttributes(userState)
  }

  /**
   * Return the UUID for this instance of the app
   */
  abstract fun getUUID(): String

  /**
   * Set an attribute key to the attribute provider
   * @param key The key for the attribute
   * @param value The value to set for the attribute
   */
  abstract fun setAttribute(key: String, value: Any)

  /**
   * Set a map of key/value pairs to be set as attributes
   * @param attributes A map of String keys and Any values to be set as attributes
   */
  abstract fun setAttributes(attributes: Map<String, Any>)

  /**
   * Retrieve an instance of the desired attribute
   * @param key The expected key of the attribute
   * @return An optional object matching the expected value
   */
  abstract fun getAttribute(key: String): Any?

  /**
   * Retrieve an instance of the desired attributes
   * @param keys The list of expected keys
   * @return A map of keys and their corresponding value. If an attribute is not found, the value will be null.
   */
  abstract fun getAttributes(keys: List<String>): Map<String, Any?>

  /**
   * Indicate if the desired attribute is present
   * @param key The expected key of the attribute
   * @return A boolean indicating if the attribute exists
   */
  abstract fun hasAttribute(key: String): Boolean

  /**
   * Remove a specific attribute
   * @param key The key of the attribute to be removed
   */
  abstract fun removeAttribute(key: String)

  /**
   * Remove a list of attributes in one call
   * @param keys The list of keys of the attributes to be removed
   */
  abstract fun removeAttributes(keys: List<String>)

  /**
   * Run a full clean up of the current state and clear all attributes from the provider
   */
  abstract fun clearAttributes()

  /**
   * Update the provider attributes with the new user state
   */
  abstract fun updateProviderAttributes(userState: UserState)
}
