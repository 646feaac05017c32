package app.tasks

/**
 * The profile format versions of androidx.profileinstaller.ProfileVersion, which keeps them
 * package-private: "015", "001", "005", "009" and "010", each ending in a zero byte.
 */
object SdkKeys {
    @JvmField val API_31 = byteArrayOf(48, 49, 53, 0)
    @JvmField val API_24 = byteArrayOf(48, 48, 49, 0)
    @JvmField val API_26 = byteArrayOf(48, 48, 53, 0)
    @JvmField val API_27 = byteArrayOf(48, 48, 57, 0)
    @JvmField val API_28 = byteArrayOf(48, 49, 48, 0)
}
