// Stand-in for ReKotlin's subscriptions (org.rekotlin), not served by any registry: subscribers
// and the select/skipRepeats transforms, written from the app's callers.
package org.rekotlin

interface StoreSubscriber<S> {
    fun newState(state: S?)
}

/** A subscriber that hands every new (possibly null) state to [block]. */
class BlockSubscriber<S>(private val block: (S?) -> Unit) : StoreSubscriber<S> {
    override fun newState(state: S?) = block(state)
}

/** One step of a subscription chain: it receives values and passes them on to the next step. */
class Subscription<out T> internal constructor() {
    private var observer: ((@UnsafeVariance T) -> Unit)? = null

    internal fun newValue(value: @UnsafeVariance T) {
        observer?.invoke(value)
    }

    internal fun observe(block: (T) -> Unit) {
        observer = block
    }

    fun <U> select(selector: (T) -> U): Subscription<U> {
        val next = Subscription<U>()
        observe { next.newValue(selector(it)) }
        return next
    }

    /** Drops a value equal to the one before it; the first value always passes. */
    fun skipRepeats(): Subscription<T> {
        val next = Subscription<T>()
        var seen = false
        var last: T? = null
        observe { value ->
            if (!seen || last != value) next.newValue(value)
            seen = true
            last = value
        }
        return next
    }
}
