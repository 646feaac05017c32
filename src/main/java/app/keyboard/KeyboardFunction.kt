package app.keyboard

import androidx.recyclerview.widget.ListAdapter

/** A keyboard list's observer (FunctionObserverAdapter mode 1): gives each list to the screen's adapter. */
class KeyboardFunction(private val adapter: ListAdapter<Any, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) = adapter.submitList(list as List<Any>?)
}
