/*
 * Declares KanaConverter's six suspend conversions. Each takes a KanaConverter, an index and seven
 * nullable strings, and each returns Any?.
 */
package app.text2

/**
 * Host of the six suspend conversions whose frames are AContinuation, BContinuation, WContinuation,
 * XContinuation, YContinuation and ZContinuation. They have no bodies: every call throws
 * NotImplementedError.
 */
class KanaConverter {
    suspend fun convertA(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?): Any? =
        TODO()

    suspend fun convertB(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?): Any? =
        TODO()

    /**
     * From convertW on, the parameter list ends with a Boolean flag, so calls to W, X, Y and Z
     * pass one more argument than calls to A and B.
     */
    suspend fun convertW(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO()

    suspend fun convertX(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO()

    suspend fun convertY(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO()

    suspend fun convertZ(converter: KanaConverter?, index: Int, a: String?, b: String?, c: String?, d: String?, e: String?, f: String?, g: String?, flag: Boolean): Any? =
        TODO()
}
