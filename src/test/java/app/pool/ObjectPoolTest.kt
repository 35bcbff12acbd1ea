/*
 * Checks ObjectPool's capacity, its last-in-first-out order, and its refusal of a double release
 * or a zero size.
 */
package app.pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ObjectPoolTest {
    @Test
    fun releasedItemsComeBackLastInFirstOutAndTheCapacityHolds() {
        val pool = ObjectPool<StringBuilder>(2)
        val first = StringBuilder("a")
        val second = StringBuilder("b")
        assertTrue(pool.releaseIfAbsent(first))
        assertTrue(pool.releaseIfAbsent(second))
        // With capacity 2 already filled, a third release is refused and returns false.
        assertFalse(pool.releaseIfAbsent(StringBuilder("c")))
        assertSame(second, pool.acquire())
        assertSame(first, pool.acquire())
        // An empty pool answers null instead of creating an item.
        assertNull(pool.acquire())
    }

    @Test
    fun releasingAnItemTwiceAndABadSizeAreRefused() {
        // The default capacity is at least 1, since one item is accepted.
        val pool = ObjectPool<Any>()
        val item = Any()
        pool.releaseIfAbsent(item)
        assertEquals("Already in the pool!", assertThrows(IllegalStateException::class.java) { pool.releaseIfAbsent(item) }.message)
        assertThrows(IllegalArgumentException::class.java) { ObjectPool<Any>(0) }
    }
}
