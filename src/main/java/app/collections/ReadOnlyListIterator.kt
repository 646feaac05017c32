package app.collections

/**
 * ReadOnlyList's list iterator (kotlin.collections.AbstractList.ListIteratorImpl, which is private
 * there): the plain iterator of kind 0 that starts at index and can also walk backward.
 */
class ReadOnlyListIterator(private val list: ReadOnlyList, index: Int) : MultiIterator(0, list), ListIterator<Any?> {
    init {
        if (index < 0 || index > list.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${list.size}")
        }
        this.index = index
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun previousIndex(): Int = index - 1
}
