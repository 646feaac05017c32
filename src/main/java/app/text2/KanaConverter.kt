package app.text2

/**
 * Host of the six suspend conversions whose frames are AContinuation, BContinuation, WContinuation,
 * XContinuation, YContinuation and ZContinuation. Only their signatures are known: the first
 * commit holds the frames but not the bodies, so a call fails until they are written.
 */
class KanaConverter {
    suspend fun convertA(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?): Any? =
        TODO("convertA is not in the first commit")

    suspend fun convertB(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?): Any? =
        TODO("convertB is not in the first commit")

    suspend fun convertW(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO("convertW is not in the first commit")

    suspend fun convertX(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO("convertX is not in the first commit")

    suspend fun convertY(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO("convertY is not in the first commit")

    suspend fun convertZ(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO("convertZ is not in the first commit")
}
