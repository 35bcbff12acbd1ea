/*
 * Keeps reusable instances in a fixed-size array used as a stack, so the last stored item is the
 * first one handed out. The constructor fixes both the capacity and mode. store and
 * releaseIfAbsent push onto the stack, and acquire pops from it.
 */
package app.pool

class ObjectPool<T : Any> {
    public val mode: Int
    private var size: Int = 0
    private val items: Array<Any?>

    public constructor(maxSize: Int) {
        mode = 1
        if (maxSize > 0) {
            val MAX_POOL_SIZE = maxSize
            items = arrayOfNulls(MAX_POOL_SIZE)
        } else {
            // For example, ObjectPool(0) or a negative size fails here instead of creating an
            // empty pool.
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    public constructor() {
        mode = 0
        // The no-argument pool holds at most 256 items.
        val MAX_POOL_SIZE = 256
        items = arrayOfNulls(MAX_POOL_SIZE)
    }

    // Both modes hand out the most recently stored item.
    public fun acquire(): T? {
        // Both branches pop the top slot and clear it, so the array never keeps a reference to an
        // item it handed out.
        when (mode) {
            0 -> {
                return if (size > 0) {
                    val index = size - 1
                    val foundItem = items[index]
                    items[index] = null
                    size--
                    foundItem as T?
                } else {
                    null
                }
            }

            else -> {
                return if (size > 0) {
                    val lastIndex = size - 1
                    val instance = items[lastIndex] as T
                    items[lastIndex] = null
                    size--
                    instance
                } else {
                    null
                }
            }
        }
    }

    public fun store(instance: T?) {
        if (size < items.size) {
            // When the pool is full, the instance is dropped silently; a stored null still takes a
            // slot and later comes back from acquire.
            items[size] = instance
            size++
        }
    }

    public fun releaseIfAbsent(instance: T): Boolean {
        // Checks by identity across every pooled slot; a duplicate throws, while a full pool
        // returns false.
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
