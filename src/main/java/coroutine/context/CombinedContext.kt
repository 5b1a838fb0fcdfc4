/*
 * Stores a coroutine context as an immutable chain of nodes. Each node holds one element plus
 * everything added before it in left, and the far end of the chain is a bare Element. get searches
 * from the newest element back toward the oldest. fold visits the oldest element first. minusKey
 * rebuilds only the nodes in front of the removed element. Equality ignores order.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {
    private fun contains(element: Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            // Reaching a left that is not combined means the last element, which is cast to
            // Element; minusKey keeps this true by returning the bare element instead of building
            // a node with an empty left.
            if (next is CombinedContext) cur = next else return contains(next as Element)
        }
    }

    private fun size(): Int {
        var cur = this
        // Starts at 2 because this node and its left each hold at least one element; [A, B, C] has
        // two nodes and counts 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Recursively this is the sum of all element hashes, so it does not depend on order and agrees
     * with equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If the newest element matches, dropping this node is enough.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // An unchanged left returns this node itself; removing B from [A, B, C] builds one
            // node holding A and C.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
}
