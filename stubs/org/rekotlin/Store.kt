// Stand-in for ReKotlin's Store (org.rekotlin), not served by any registry: a redux store with a
// reducer, a middleware chain and subscriptions, written from the app's callers.
package org.rekotlin

typealias DispatchFunction = (Action) -> Unit
typealias Reducer<State> = (action: Action, state: State?) -> State
typealias Middleware<State> = (DispatchFunction, () -> State?) -> (DispatchFunction) -> DispatchFunction

/**
 * Middlewares wrap in list order: the first one sees an action first, the reducer last. Without
 * an initial state the reducer builds one from [StoreInit]. Subscribers get the current state on
 * subscribing and then every state the reducer returns.
 */
class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    middleware: List<Middleware<State>> = emptyList()
) {
    var state: State = state ?: reducer(StoreInit, null)
        private set

    private val subscriptions = mutableListOf<Pair<StoreSubscriber<*>, Subscription<State>>>()

    private val dispatchFunction: DispatchFunction =
        middleware.foldRight({ action: Action -> reduce(action) }) { step, next ->
            step({ action -> dispatch(action) }, { this.state })(next)
        }

    fun dispatch(action: Action) = dispatchFunction(action)

    private fun reduce(action: Action) = synchronized(this) {
        state = reducer(action, state)
        subscriptions.toList().forEach { it.second.newValue(state) }
    }

    /** [transform] narrows what the subscriber gets, e.g. `{ it.select { s -> s.part }.skipRepeats() }`. */
    fun <S> subscribe(subscriber: StoreSubscriber<S>, transform: ((Subscription<State>) -> Subscription<S?>)? = null) {
        val root = Subscription<State>()
        @Suppress("UNCHECKED_CAST")
        val end = transform?.invoke(root) ?: root as Subscription<S?>
        end.observe { subscriber.newState(it) }
        synchronized(this) {
            subscriptions.removeAll { it.first === subscriber }
            subscriptions.add(subscriber to root)
            root.newValue(state)
        }
    }

    fun unsubscribe(subscriber: StoreSubscriber<*>) {
        synchronized(this) { subscriptions.removeAll { it.first === subscriber } }
    }
}

/** The action a store without an initial state reduces once to build it. */
object StoreInit : Action
