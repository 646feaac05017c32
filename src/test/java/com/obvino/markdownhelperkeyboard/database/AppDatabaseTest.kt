/*
 * Opens the Room AppDatabase with every migration in AppMigration.ALL and checks its schema from
 * sqlite_master. One test covers a fresh install, one migrates a hand-built version 1 file and
 * keeps its row, and one refuses a version 12 file whose tables do not match. Main-thread queries
 * are allowed so the tests can query the database directly on the Robolectric thread.
 */
package com.obvino.markdownhelperkeyboard.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.compat.CompatWrapper
import migrations.AppMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * allowMainThreadQueries is needed because the tests run their queries on the main thread,
     * which Room otherwise refuses.
     */
    private fun open(name: String) = Room.databaseBuilder(context, AppDatabase::class.java, name)
        .addMigrations(*AppMigration.ALL).allowMainThreadQueries().build()

    /**
     * Filters out SQLite's internal objects such as sqlite_sequence, which AUTOINCREMENT creates;
     * generateSequence stops at the first null, that is when the cursor runs out of rows.
     */
    private fun names(db: SupportSQLiteDatabase, type: String) =
        db.query("SELECT name FROM sqlite_master WHERE type = '$type' AND name NOT LIKE 'sqlite%'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }

    @Test
    fun aFreshInstallCreatesTheTenTablesAndPassesValidation() {
        // Asking for writableDatabase is what makes Room create the file and its schema.
        val db = open("fresh.db").openHelper.writableDatabase
        // Twelve names in all: the ten app tables plus room_master_table and android_metadata.
        assertEquals(
            setOf("learn_table", "clicked_symbol_history", "user_word", "keyboard_layouts", "key_definitions",
                "flick_mappings", "user_template", "clipboard_history", "romaji_maps", "ng_word",
                "room_master_table", "android_metadata"),
            names(db, "table")
        )
        assertEquals(
            setOf("index_learn_table_input", "index_user_word_reading", "index_key_definitions_ownerLayoutId",
                "index_user_template_reading", "index_ng_word_yomi"),
            names(db, "index")
        )
        assertTrue(CompatWrapper.validateSchema(db).isValid)
        assertEquals(12, db.version)
        // Foreign keys are on for the connection that writes (reads may use another one).
        db.beginTransaction()
        db.query("PRAGMA foreign_keys").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        db.endTransaction()
    }

    @Test
    fun aVersionOneDatabaseIsMigratedToTwelveWithItsRowsKept() {
        // The databases folder may not exist yet, so it is made before SQLite creates the file.
        val file = context.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // The version 1 learn_table has no leftId column; the migrations must add it.
            execSQL("CREATE TABLE `learn_table` (`input` TEXT NOT NULL, `out` TEXT NOT NULL, `score` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
            execSQL("CREATE INDEX `index_learn_table_input` ON `learn_table` (`input`)")
            execSQL("INSERT INTO learn_table (input, out, score) VALUES ('きょう', '今日', 3000)")
            // Setting user_version to 1 makes Room run every migration from 1 up to 12 when it
            // opens the file.
            version = 1
            close()
        }
        val db = open("old.db").openHelper.writableDatabase
        assertEquals(12, db.version)
        assertTrue(CompatWrapper.validateSchema(db).isValid)
        // leftId, added by the migrations, is null for the row that already existed, while input,
        // out and score are kept.
        db.query("SELECT out, score, leftId FROM learn_table WHERE input = 'きょう'").use {
            assertTrue(it.moveToFirst())
            assertEquals("今日", it.getString(0))
            assertEquals(3000, it.getInt(1))
            assertTrue(it.isNull(2))
        }
        // Throws unless the migrations created ng_word.
        db.execSQL("INSERT INTO ng_word (yomi, tango) VALUES ('a', 'b')")
    }

    @Test
    fun aDatabaseWhoseSchemaDoesNotMatchIsRefused() {
        val file = context.getDatabasePath("wrong.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `learn_table` (`input` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
            // At version 12 no migration runs, so Room only validates the tables and throws
            // IllegalStateException for this learn_table.
            version = 12
            close()
        }
        try {
            open("wrong.db").openHelper.writableDatabase
            fail("opened a database with a wrong schema")
        } catch (e: IllegalStateException) {
            // The full message is passed as the assertion text, so a failure shows what Room
            // reported.
            assertTrue(e.message!!, e.message!!.startsWith("Pre-packaged database has an invalid schema: learn_table("))
        }
    }
}
