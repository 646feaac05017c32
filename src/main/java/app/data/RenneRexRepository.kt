package app.data

import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRexDao

/**
 * The NG words: readings and the words never to be offered for them.
 */
class RenneRexRepository(private val dao: RenneRexDao) {
    val renneRexList = dao.all

    suspend fun wordsFor(yomi: String) = dao.findTango(yomi)

    suspend fun add(yomi: String, tango: String) = dao.insert(listOf(RenneRex(yomi = yomi, tango = tango)))

    suspend fun addAll(words: List<RenneRex>) = dao.insert(words)

    suspend fun remove(ngWord: RenneRex) = dao.delete(ngWord)

    suspend fun removeAll() = dao.deleteAll()
}
