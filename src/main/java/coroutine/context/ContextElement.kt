package coroutine.context

import coroutine.context.CoroutineContext.Element

internal interface ContextElement : Element {
    companion object Key : CoroutineContext.Key<ContextElement>

    @Suppress("UNCHECKED_CAST")
    override operator fun <E : Element> get(key: CoroutineContext.Key<E>): E? {
        /**
         * A SubKey matches only if this element's key falls under it and tryCast accepts this
         * element.
         */
        if (key is SubKey<*>) {
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        /**
         * A plain key matches by identity with the companion Key only.
         */
        return if (ContextElement === key) {
            this as E
        } else null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is SubKey<*>) {
            val elementIsSubKey = key.isSubKey(this.key)
            // Removes this element exactly when get would return it for the same SubKey.
            return if (elementIsSubKey && key.tryCast(this) != null) {
                EmptyCoroutineContext
            } else this
        }
        return if (ContextElement === key) EmptyCoroutineContext else this
    }
}
