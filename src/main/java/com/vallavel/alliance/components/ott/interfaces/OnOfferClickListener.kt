package com.vallavel.alliance.components.ott.interfaces

import com.vallavel.alliance.sys.ott.OfferData

/**
 * Told when the user picks an offer to buy.
 */
interface OnOfferClickListener {
    fun onClick(offer: OfferData)
}
