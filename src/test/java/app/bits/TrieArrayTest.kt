/*
 * Checks position and parentOf against counted ranks, and nodeOf and rank against listed
 * positions, over 300 seeded random bits.
 */
package app.bits

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.BitSet
import java.util.Random

class TrieArrayTest {
    @Test
    fun rankAndSelectAgreeWithCountingAcrossWordsAndPastTheStoredBits() {
        // A fixed seed makes the same bits, and any failure, repeat on every run.
        val random = Random(7)
        val bits = BitSet().apply { for (i in 0 until 300) if (random.nextBoolean()) set(i) }
        val array = TrieArray(bits)
        var ones = 0
        // Goes from -1 to 399, past the 300 bits set up, where every further bit reads as zero.
        for (i in -1 until 400) {
            if (i >= 0 && bits.get(i)) ones++
            assertEquals("rank1($i)", ones, array.position(i))
            assertEquals("rank0($i)", if (i < 0) 0 else i + 1 - ones, array.parentOf(i))
        }
        val onePositions = (0 until 300).filter { bits.get(it) }
        val zeroPositions = (0 until 400).filter { !bits.get(it) }
        assertEquals(-1, array.nodeOf(0))
        assertEquals(-1, array.rank(0))
        onePositions.forEachIndexed { k, p -> assertEquals("select1(${k + 1})", p, array.nodeOf(k + 1)) }
        zeroPositions.forEachIndexed { k, p -> assertEquals("select0(${k + 1})", p, array.rank(k + 1)) }
    }
}
