package app.inputtype

/** A keyboard the user can switch to. */
enum class ItemModel {
    TENKEY, QWERTY, CUSTOM
}
