package keyboard

/** One setting of the key being edited: the key's label, or the text of one flick direction. */
data class SettingItem(@JvmField val id: String, val title: String, val value: String)
