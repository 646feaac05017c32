package app.data

/** Takes each new list of a screen's items. */
interface ListConsumer {
    fun accept(list: List<*>)
}
