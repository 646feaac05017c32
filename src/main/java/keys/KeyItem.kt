package keys

import com.obvino.custom_keyboard.data.KeyData

/** A key of the layout being edited, as the editor's selection and change listeners pass it. */
class KeyItem(val key: KeyData)
