/*
 * Binds a clipboard history item to Room's INSERT OR REPLACE statement. The item's type is stored
 * as its name and its bitmap as PNG bytes, and null text or a null image is stored as SQL NULL.
 */
package app.database.adapters

import android.graphics.Bitmap
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.database2.DaoRegistry
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl
import java.io.ByteArrayOutputStream

/**
 * Inserts a clipboard history item; an item with the id of a stored one replaces it. The bitmap is
 * stored as PNG.
 */
class ClipboardHistoryInsertAdapter(
    private val owner: DaoRegistry,
    database: AppDatabase_Impl,
    private val kind: Int
) : EntityInsertionAdapter<ClipboardHistoryItem>(database) {

    /**
     * nullif(?, 0) binds an id of 0 as NULL, so an item with id 0 never replaces a stored row with
     * id 0.
     */
    override fun createQuery() =
        "INSERT OR REPLACE INTO `clipboard_history` (`id`,`itemType`,`textData`,`imageData`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ClipboardHistoryItem) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.itemType.name)
        entity.textData?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        entity.imageData?.let {
            val stream = ByteArrayOutputStream()
            // PNG is lossless and ignores the quality of 100; the bitmap is compressed again on
            // every insert.
            it.compress(Bitmap.CompressFormat.PNG, 100, stream)
            statement.bindBlob(4, stream.toByteArray())
        } ?: statement.bindNull(4)
        statement.bindLong(5, entity.timestamp)
    }
}
