package app.data

/** Minimal stand-in (helper A) with the agreed member; the KEYBOARDS branch's version replaces it. */
interface ListConsumer {
    fun accept(list: List<*>)
}
