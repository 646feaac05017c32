@file:JvmName("RangeChecks")

package app.collections

/**
 * The range check of kotlin.collections.AbstractList.subList, which the standard library keeps
 * internal: a range outside 0..size throws IndexOutOfBoundsException, a reversed one
 * IllegalArgumentException.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}
