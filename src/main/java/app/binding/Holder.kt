/*
 * Holds a target object with optional start, stop and error handlers, as a Bindable.
 */
package app.binding

import ji.q_2

class Holder(
    private val target: Any?,
    private val onStart: q_2?,
    private val onStop: q_2?,
    private val onError: q_2? = null
) : Bindable
