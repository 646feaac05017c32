/*
 * Holds a ShortArray, IntArray and BitSet that readState reads, in that order, from an
 * ObjectInputStream and then closes.
 */
package app.state2

import java.io.IOException
import java.io.ObjectInputStream
import java.util.BitSet

class SerializedState {
    lateinit var shorts: ShortArray
    lateinit var ints: IntArray
    lateinit var bits: BitSet

    @Throws(IOException::class, ClassNotFoundException::class)
    fun readState(inputStream: ObjectInputStream) {
        try {
            shorts = inputStream.readObject() as ShortArray
            ints = inputStream.readObject() as IntArray
            bits = inputStream.readObject() as BitSet
        } finally {
            // Close errors are swallowed, so only failures from reading or casting propagate.
            try {
                inputStream.close()
            } catch (ignore: Exception) {
            }
        }
    }
}
