package com.vallavel.alliance.sys.redux

import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.StateType

// Action wrapping a function that receives dispatch and a state getter
data class Thunk<State : StateType>(val body: (DispatchFunction, () -> State) -> Unit) : Action
