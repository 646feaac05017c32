package userdict.actions

import androidx.room.RoomDatabase
import app.data.UserWordRepository
import com.obvino.markdownhelperkeyboard.database.AppDatabase
import androidx.room.withTransaction as roomTransaction

/** The database the word actions run their transactions on. */
val UserWordRepository.database: AppDatabase get() = dao.db

/** Runs block in one transaction on db (room-ktx's withTransaction, in the form the word actions call). */
suspend fun <R> withTransaction(db: RoomDatabase, block: suspend () -> R): R = db.roomTransaction(block)
