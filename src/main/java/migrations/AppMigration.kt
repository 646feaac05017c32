package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One schema step of the app's database. The open helper (app.database.ComplexColor.onUpgrade) runs
 * the statements of each step by its kind, in path order, so migrate() itself has nothing to do.
 */
class AppMigration(@JvmField val kind: Int, startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
    }

    companion object {
        /**
         * Version 1 held learn_table alone. Each step runs on a schema that already has what it
         * alters: keyboard_layouts and key_definitions (kind 5) come before kinds 0 and 6, user_word
         * (kind 3) before its index (kind 4).
         */
        @JvmField
        val ALL = arrayOf<Migration>(
            AppMigration(2, 1, 2),
            AppMigration(3, 2, 3),
            AppMigration(4, 3, 4),
            AppMigration(5, 4, 5),
            AppMigration(0, 5, 6),
            AppMigration(6, 6, 7),
            AppMigration(7, 7, 8),
            AppMigration(8, 8, 9),
            AppMigration(9, 9, 10),
            AppMigration(10, 10, 11),
            AppMigration(1, 11, 12)
        )
    }
}
