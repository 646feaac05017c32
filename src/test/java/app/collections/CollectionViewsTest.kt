package app.collections

import androidx.collection.SparseArrayCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionViewsTest {
    @Test
    fun reversedListReadsThroughBackwardAndActsAsAList() {
        val items = mutableListOf(1, 2, 3, 4)
        val reversed = ReversedList(items)
        assertEquals(listOf(4, 3, 2, 1), reversed)
        assertEquals(listOf(4, 3, 2, 1).hashCode(), reversed.hashCode())
        assertEquals(listOf(4, 3, 2, 1), reversed.iterator().asSequence().toList())
        assertEquals(2, reversed.lastIndexOf(2))
        // subList is a window over the view, read through its own list iterator
        val window = reversed.subList(1, 3)
        assertEquals(listOf(3, 2), window)
        val backward = window.listIterator(2)
        assertEquals(2, backward.previous())
        assertEquals(3, backward.previous())
        assertFalse(backward.hasPrevious())
        items.add(5)
        assertEquals(5, reversed[0])
        val error = runCatching { reversed[5] }.exceptionOrNull()
        assertEquals("Element index 5 must be in range [0..4].", error?.message)
        assertTrue(runCatching { reversed.subList(3, 1) }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { reversed.subList(0, 6) }.exceptionOrNull() is IndexOutOfBoundsException)
        assertTrue(runCatching { reversed.set(0, 9) }.exceptionOrNull() is UnsupportedOperationException)
    }

    @Test
    fun setHelpersKeepOrderAndPickTheSetForTheCount() {
        assertEquals(listOf("a", "b", "c"), SetUtils.plusElement(linkedSetOf("a", "b"), "c").toList())
        assertEquals(listOf("a", "b", "c"), SetUtils.plusElements(linkedSetOf("a", "b"), linkedSetOf("b", "c")).toList())
        assertSame(emptySet<Any>(), SetUtils.setOf())
        assertEquals(setOf("x"), SetUtils.setOf("x"))
        assertEquals(listOf("x", "y"), SetUtils.setOf("x", "y", "x").toList())
    }

    @Test
    fun multiIteratorWalksArraysAndSparseArrayValues() {
        val sparse = SparseArrayCompat<String>().apply { put(7, "seven"); put(2, "two") }
        assertEquals(listOf("two", "seven"), MultiIterator(3, sparse).asSequence().toList())
        val array = MultiIterator(arrayOf<Any>("a"))
        assertEquals("a", array.next())
        assertTrue(runCatching { array.next() }.exceptionOrNull() is NoSuchElementException)
        assertEquals(1, array.index)
    }
}
