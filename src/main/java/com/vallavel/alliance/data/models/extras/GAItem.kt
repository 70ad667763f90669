/*
 * Holds one item's details as nullable read-only values, set once by one of three constructors.
 * Each constructor sets the fields it does not take to null, so readers must handle null for any
 * of them.
 */
package com.vallavel.alliance.data.models.extras

class GAItem {

    val itemId: String?
    val itemName: String?
    val itemCategory: String?
    val itemVariant: String?
    val currency: String?
    val price: Double?
    val quantity: Long?
    val discount: Double?

    constructor(
            itemId: String?,
            itemName: String?
    ) {
        // Only the id and name are set; every other field stays null.
        this.itemId = itemId
        this.itemName = itemName
        this.itemCategory = null
        this.itemVariant = null
        this.currency = null
        this.price = null
        this.quantity = null
        this.discount = null
    }

    constructor(
            itemId: String?,
            itemName: String?,
            itemCategory: String?,
            itemVariant: String?,
            currency: String?,
            price: Double?,
            quantity: Long?,
            discount: Double?
    ) {
        // Every value is stored as given, and nothing checks price, quantity or discount for range
        // or sign.
        this.itemId = itemId
        this.itemName = itemName
        this.itemCategory = itemCategory
        this.itemVariant = itemVariant
        this.currency = currency
        this.price = price
        this.quantity = quantity
        this.discount = discount
    }

    constructor(
            itemId: String?,
            itemName: String?,
            currency: String?,
            price: Double?,
            quantity: Long?
    ) {
        // Pricing values are set, while category, variant and discount stay null.
        this.itemId = itemId
        this.itemName = itemName
        this.itemCategory = null
        this.itemVariant = null
        this.currency = currency
        this.price = price
        this.quantity = quantity
        this.discount = null
    }
}
