/*
 * Turns each purchase action into a tracking snapshot. The action's class, and for some classes a
 * boolean flag, picks one PurchaseEventType, and the branch copies only the fields that event
 * uses. Every new PurchaseState is stamped with the FanReach source and the persona that is
 * current at dispatch time. Nothing from the previous state is carried over, so the state
 * describes only the latest purchase event. The branches fall into two groups: the tx_ and mo_
 * events, and the GA events, which also fill currency, value and items.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCartInteractionAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseInteractionAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseItemListAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseViewItemAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAbandonAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAction
import com.vallavel.alliance.sys.redux.actions.PurchaseAddPaymentAction
import com.vallavel.alliance.sys.redux.actions.PurchaseCartInteractionAction
import com.vallavel.alliance.sys.redux.actions.PurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.PurchaseInteractionAction
import com.vallavel.alliance.sys.redux.actions.PurchaseItemListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseRevenueCenterListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketBarcodeViewAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketDetailAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketListAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketManageAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleCancelledAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleEditedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketResaleInitiatedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferAcceptedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferCancelledAction
import com.vallavel.alliance.sys.redux.actions.PurchaseTicketTransferInitiatedAction
import com.vallavel.alliance.sys.redux.actions.PurchaseViewItemAction
import com.vallavel.alliance.sys.redux.state.PurchaseEventSource
import com.vallavel.alliance.sys.redux.state.PurchaseEventType
import com.vallavel.alliance.sys.redux.state.PurchaseState
import org.rekotlin.Action

// Every purchase action yields a fresh state holding its event and fields; other actions keep the
// current one
fun purchaseReducer(action: Action, state: PurchaseState?): PurchaseState? {
    // A non-purchase action returns the very same state object, null included. A null state
    // therefore stays null until the first purchase action arrives.
    if (action !is PurchaseAction) return state

    // Built fresh for every purchase action. Any field a branch below leaves unset keeps
    // PurchaseState's own default rather than the previous value.
    val s = PurchaseState(source = PurchaseEventSource.FanReach, persona = AppPersonaProvider.currentPersona.lookupKey)
    // The first matching `is` branch wins. There is no else branch, so a PurchaseAction that
    // matches no class still replaces the state, carrying only source and persona.
    when (action) {
        is PurchaseInteractionAction -> {
            // Two flags give three events, and isCheckout is checked first. With isCheckout false
            // the result is the view event whatever isMobileOrder holds. With isCheckout true,
            // isMobileOrder true gives mo_begin_checkout and false gives
            // tx_purchase_begin_checkout. For example, isCheckout=false with isMobileOrder=true
            // yields tx_purchase_view_event.
            s.event = when {
                !action.isCheckout -> PurchaseEventType.tx_purchase_view_event
                action.isMobileOrder -> PurchaseEventType.mo_begin_checkout
                else -> PurchaseEventType.tx_purchase_begin_checkout
            }
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.attractionId = action.attractionId
            s.attractionName = action.attractionName
            s.venueId = action.venueId
            s.venueName = action.venueName
        }
        is PurchaseCompleteAction -> {
            // isMobileOrder chooses between the mobile-order and the ticket completion event.
            // Unlike the GA completion branch below, this one copies quantity and discount.
            s.event = if (action.isMobileOrder) PurchaseEventType.mo_purchase else PurchaseEventType.tx_purchase_complete_order
            s.orderId = action.orderId
            s.isResale = action.isResale
            s.quantity = action.quantity
            s.basePriceTotal = action.basePriceTotal
            s.grandTotal = action.grandTotal
            s.discount = action.discount
            s.tips = action.tips
            s.tax = action.tax
            s.currencyCode = action.currencyCode
        }
        is PurchaseAbandonAction -> {
            // An abandonment records only which event was left and dismissReason.
            s.event = PurchaseEventType.tx_purchase_abandonment
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.dismissReason = action.dismissReason
        }
        is PurchaseAddPaymentAction -> s.event = PurchaseEventType.tx_add_payment
        is PurchaseTicketListAction -> s.event = PurchaseEventType.tx_ticket_list
        is PurchaseTicketManageAction -> {
            // Ticket management keeps event identity, quantity, eventInfo and orderId, but no
            // prices.
            s.event = PurchaseEventType.tx_ticket_manage
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.quantity = action.quantity
            s.eventInfo = action.eventInfo
            s.orderId = action.orderId
        }
        is PurchaseTicketDetailAction -> {
            // The detail and barcode-view events each record eventId alone.
            s.event = PurchaseEventType.tx_ticket_detail
            s.eventId = action.eventId
        }
        is PurchaseTicketBarcodeViewAction -> {
            s.event = PurchaseEventType.tx_ticket_barcode_view
            s.eventId = action.eventId
        }
        is PurchaseTicketTransferInitiatedAction -> {
            // A transfer start carries quantity and price. A cancelled transfer carries only the
            // two transfer ids, and an accepted transfer carries nothing beyond the event.
            s.event = PurchaseEventType.tx_ticket_transfer_initiated
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.eventInfo = action.eventInfo
            s.quantity = action.quantity
            s.price = action.price
        }
        is PurchaseTicketTransferCancelledAction -> {
            s.event = PurchaseEventType.tx_ticket_transfer_cancelled
            s.transferId = action.transferId
            s.transferOrderId = action.transferOrderId
        }
        is PurchaseTicketTransferAcceptedAction -> s.event = PurchaseEventType.tx_ticket_transfer_accepted
        is PurchaseTicketResaleInitiatedAction -> {
            // The initiated, edited and cancelled resale branches share the event and artist
            // fields. Only edit and cancel copy postingId. The cancel branch drops quantity, price
            // and every fee field.
            s.event = PurchaseEventType.tx_ticket_post_resale
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.eventInfo = action.eventInfo
            s.quantity = action.quantity
            s.price = action.price
            s.buyerFees = action.buyerFees
            s.originalPrice = action.originalPrice
            s.sellerPayout = action.sellerPayout
            s.sellerFees = action.sellerFees
            s.artistId = action.artistId
            s.artistName = action.artistName
        }
        is PurchaseTicketResaleEditedAction -> {
            s.event = PurchaseEventType.tx_ticket_edit_resale
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.eventInfo = action.eventInfo
            s.quantity = action.quantity
            s.price = action.price
            s.buyerFees = action.buyerFees
            s.originalPrice = action.originalPrice
            s.sellerPayout = action.sellerPayout
            s.sellerFees = action.sellerFees
            s.artistId = action.artistId
            s.artistName = action.artistName
            s.postingId = action.postingId
        }
        is PurchaseTicketResaleCancelledAction -> {
            s.event = PurchaseEventType.tx_ticket_cancel_resale
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.eventInfo = action.eventInfo
            s.artistId = action.artistId
            s.artistName = action.artistName
            s.postingId = action.postingId
        }
        is PurchaseRevenueCenterListAction -> {
            // The revenue center list records only the category being listed.
            s.event = PurchaseEventType.mo_revenue_center_list
            s.itemCategory = action.itemCategory
        }
        is PurchaseItemListAction -> {
            // This action maps to mo_revenue_center_detail, not to an item-list event. The GA
            // item-list action further down maps to view_item_list.
            s.event = PurchaseEventType.mo_revenue_center_detail
            s.itemId = action.itemId
            s.itemName = action.itemName
            s.itemCategory = action.itemCategory
            s.itemListName = action.itemListName
        }
        is PurchaseViewItemAction -> {
            // Viewing an item keeps item identity, variant and price, but no quantity.
            s.event = PurchaseEventType.mo_view_item
            s.itemId = action.itemId
            s.itemName = action.itemName
            s.itemCategory = action.itemCategory
            s.itemVariant = action.itemVariant
            s.price = action.price
        }
        is PurchaseCartInteractionAction -> {
            // isAdded true gives mo_add_to_cart and false gives mo_remove_from_cart. The quantity
            // copied is the action's own.
            s.event = if (action.isAdded) PurchaseEventType.mo_add_to_cart else PurchaseEventType.mo_remove_from_cart
            s.itemId = action.itemId
            s.itemName = action.itemName
            s.itemCategory = action.itemCategory
            s.itemVariant = action.itemVariant
            s.price = action.price
            s.quantity = action.quantity
        }
        is GAPurchaseItemListAction -> {
            // From here on the GA branches fill currency, value and items, which the earlier
            // branches never set.
            s.event = PurchaseEventType.view_item_list
            s.itemListId = action.itemListId
            s.itemListName = action.itemListName
            s.items = action.items
        }
        is GAPurchaseViewItemAction -> {
            s.event = PurchaseEventType.view_item
            s.currency = action.currency
            s.value = action.value
            s.items = action.items
        }
        is GAPurchaseCartInteractionAction -> {
            // isAdded picks add_to_cart or remove_from_cart, the same split as the mobile-order
            // cart branch above.
            s.event = if (action.isAdded) PurchaseEventType.add_to_cart else PurchaseEventType.remove_from_cart
            s.currency = action.currency
            s.value = action.value
            s.items = action.items
        }
        is GAPurchaseInteractionAction -> {
            // isCheckout false gives select_item rather than a view event, unlike the non-GA
            // interaction branch.
            s.event = if (action.isCheckout) PurchaseEventType.begin_checkout else PurchaseEventType.select_item
            s.eventId = action.eventId
            s.eventName = action.eventName
            s.date = action.date
            s.attractionId = action.attractionId
            s.attractionName = action.attractionName
            s.venueId = action.venueId
            s.venueName = action.venueName
            s.currency = action.currency
            s.value = action.value
            s.items = action.items
        }
        is GAPurchaseCompleteAction -> {
            // Unlike the non-GA completion branch, this one copies neither quantity nor discount.
            s.event = PurchaseEventType.purchase
            s.orderId = action.orderId
            s.isResale = action.isResale
            s.basePriceTotal = action.basePriceTotal
            s.grandTotal = action.grandTotal
            s.tips = action.tips
            s.tax = action.tax
            s.currencyCode = action.currencyCode
            s.items = action.items
            // GA4 reads a purchase's id, value and currency from these fields.
            s.transactionId = action.orderId
            // value takes grandTotal, not basePriceTotal. orderId and currencyCode are stored
            // twice, so changing one copy alone leaves the pair out of step.
            s.value = action.grandTotal
            s.currency = action.currencyCode
        }
    }
    // Returned even when no branch matched.
    return s
}
