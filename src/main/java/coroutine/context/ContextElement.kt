/*
 * Defines a context element that acts as its own one-element context, keyed by its companion Key.
 * Polymorphic keys go to the stdlib helpers, which match a base key against subtype elements. Any
 * other key matches only when it is the companion itself, which makes the unchecked cast hold.
 */
package coroutine.context

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
internal interface ContextElement : Element {
    companion object Key : CoroutineContext.Key<ContextElement>

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return getPolymorphicElement(key)
        }
        return if (ContextElement === key) {
            this as E
        } else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            return minusPolymorphicKey(key)
        }
        // Removing its own key leaves an empty context; any other key leaves the element
        // unchanged.
        return if (ContextElement === key) EmptyCoroutineContext else this
    }
}
