/*
 * Wraps one of several unrelated objects in a single class and picks the behaviour from an integer
 * type fixed by the constructor. The wrapped objects include platform content info and its
 * builder, input content info, an emoji text-view helper, a window-metrics calculator,
 * accessibility collection info, and either an array or a suspend block exposed as a Flow.
 * Accessors cast the stored value to the class they need, so a wrapper must only be used through
 * the methods that match how it was built. The companion also holds the database schema:
 * createAllTables issues the CREATE statements, and validateSchema rebuilds the same tables as
 * TableInfo descriptions and compares them with what is in the database. Both must be edited
 * together, because any column, key or index that differs makes validation fail. The file-level
 * suppression lets the code reach library members that are not normally visible, such as
 * SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.app.Activity
import androidx.core.view.ContentInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * Each instance holds one wrapped object in value. Only toString and collect look at type; every
 * other method casts value without checking type, so it throws ClassCastException when the wrapper
 * was built for something else.
 */
class CompatWrapper : Flow<Any?> {

    fun performCommand(i: Int, i1: Int, bundle: Bundle?): Boolean {
        return false
    }

    fun getChildAt(i: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    @JvmField
    var value: Any?

    constructor(type: Int, value: Any?) {
        // Stores the caller's type and object unchanged, with no check that they fit together. The
        // companion factories go through this constructor with types 11 and 12.
        this.value = null
        this.type = type
        this.value = value
    }

    constructor(view: View, layout_view: View, type: Int) {
        this.value = null
        // Only layout_view is kept in value, under whatever type the caller passes.
        this.type = type
        this.value = layout_view
    }

    constructor(type: Int, is_select: Boolean) {
        this.value = null
        // The wrapper ends up holding null, so any accessor that casts value throws instead of
        // returning.
        this.type = type
        this.value = null
    }

    /**
     * Holds the window metrics calculator, for computeWindowMetrics.
     */
    constructor(type: Int) {
        this.value = null
        this.type = type
        // Whatever type is passed, only the else branch exists, so value always becomes the shared
        // calculator from getOrCreate.
        when (type) {
            else -> {
                value = WindowMetricsCalculator.getOrCreate()
                // single-bit masks 1 to 128; the list itself is not kept
                arrayListOf(1, 2, 4, 8, 16, 32, 64, 128)
            }
        }
    }

    constructor(textView: TextView) {
        this.value = null
        // The type is fixed at 19 no matter how the helper is used later.
        this.type = 19
        value = EmojiTextViewHelper(textView)
    }

    /**
     * InputContentInfoCompat picks its implementation by API level itself.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        // Type 14. contentUri and description are forced non-null with !!, so a null for either
        // throws NullPointerException before the wrapper is built. linkUri may stay null.
        this.value = null
        type = 14
        value = when {
            else -> InputContentInfoCompat(contentUri!!, description!!, linkUri)
        }
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        this.value = null
        // Type 25 marks a stored flow block. collect runs it in its else branch, because only 23
        // is handled differently there.
        type = 25
        value = block
    }

    constructor(uri_content_info: ContentInfo) {
        this.value = null
        // Type 10 is the case that toString and the ContentInfo getters expect.
        type = 10
        value = uri_content_info
    }

    constructor(clip: ClipData, source: Int) {
        this.value = null
        // Type 9 holds a mutable ContentInfo.Builder seeded with the clip and source. The setters
        // below change it, and build turns it into a ContentInfoCompat. Platform ContentInfo
        // exists only from API 31, so this constructor and the type-10 path need a device at that
        // level.
        type = 9
        value = ContentInfo.Builder(clip, source)
    }

    /**
     * Set once by every constructor and never changed afterwards.
     */
    val type: Int

    /**
     * Only type 10 gets the ContentInfoCompat{...} form, which embeds ContentInfo's own text.
     * Every other type falls back to the default class-name-and-hash string.
     */
    override fun toString(): String {
        return when (type) {
            10 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Returns the stored platform object itself, not a copy built from it. value must be a
     * ContentInfo (type 10).
     */
    fun getWrapped(): ContentInfo {
        return value as ContentInfo
    }

    /**
     * These getters read straight from the platform ContentInfo on each call and cache nothing.
     */
    fun getClip(): ClipData {
        return (value as ContentInfo).clip
    }

    fun getFlags(): Int {
        return (value as ContentInfo).flags
    }

    fun getSource(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Builds a new platform ContentInfo from the builder's current state and wraps it. Setter
     * calls made afterwards only affect later builds.
     */
    fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((value as ContentInfo.Builder).build())
    }

    /**
     * The setters change the held builder in place and return Unit, so they cannot be chained.
     * value must be a ContentInfo.Builder (type 9).
     */
    fun setExtras(extras: Bundle?) {
        (value as ContentInfo.Builder).setExtras(extras)
    }

    fun setLinkUri(linkUri: Uri?) {
        (value as ContentInfo.Builder).setLinkUri(linkUri)
    }

    /**
     * The flags are passed through as given; the platform defines what their bits mean.
     */
    fun setFlags(flags: Int) {
        (value as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * `value` must be a WindowMetricsCalculator.
     */
    fun computeWindowMetrics(host: Activity): WindowMetrics {
        // Each call measures the activity's window as it is at that moment, so a result taken
        // before a resize or rotation no longer fits afterwards.
        return (value as WindowMetricsCalculator).computeCurrentWindowMetrics(host)
    }

    fun getItem(i: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Type 23 emits the array elements in order, and an empty array completes without emitting.
     * Every other type runs the stored block.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Dispatch depends on type alone. Only 23 is treated as an array; every other type goes to
        // the block branch.
        when (this.type) {
            23 -> {
                // value must be an Array, or the cast throws here. emit suspends for each element,
                // so the collector paces the loop, and an exception from the collector stops the
                // elements that remain.
                for (element: Any? in value as Array<*>) {
                    collector.emit(element)
                }
            }

            else -> {
                // Wraps the collector the same way the flow { } builder does, so an emit from a
                // coroutine context other than the collecting one is rejected.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    // value must be the block stored by the block constructor (type 25). The cast
                    // is unchecked, so any other object fails here as a ClassCastException.
                    @Suppress("UNCHECKED_CAST")
                    (value as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The finally clause runs even when the block throws or is cancelled, so the
                    // wrapper's intercepted continuation is always released.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    /**
     * Holds factories for accessibility wrappers and the schema code; none of these use instance
     * state.
     */
    companion object {

        /**
         * Type 11. The hierarchical argument is always passed as false, and selectionMode goes to
         * the platform unchanged.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): CompatWrapper {
            return CompatWrapper(
                11,
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            )
        }

        /**
         * Type 12. The argument order differs from the platform call: selected comes first here
         * but last in obtain, and the heading flag is always false.
         */
        @JvmStatic
        fun obtainCollectionItemInfo(
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int
        ): CompatWrapper {
            return CompatWrapper(
                12,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    false,
                    selected
                )
            )
        }

        /**
         * IF NOT EXISTS lets these statements run on a database that already has some of the
         * tables. Every column, nullability, primary-key position, index and foreign key here must
         * match validateSchema. Any difference makes validation return a mismatch.
         */
        @JvmStatic
        fun createAllTables(db: SupportSQLiteDatabase) {
            // `id` has no NOT NULL, unlike the other tables. validateSchema expects notNull false
            // for it.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `learn_table` (" +
                        "`input` TEXT NOT NULL, " +
                        "`out` TEXT NOT NULL, " +
                        "`score` INTEGER NOT NULL, " +
                        "`leftId` INTEGER, " +
                        "`rightId` INTEGER, " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT)"

            )
            // A plain non-unique index on input. validateSchema expects exactly this
            // single-column, ascending, non-unique index.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_learn_table_input` ON `learn_table` (`input`)"
            )

            // AUTOINCREMENT NOT NULL here makes validateSchema expect notNull true and primary-key
            // position 1 for this id.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `clicked_symbol_history` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`mode` TEXT NOT NULL, " +
                        "`symbol` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL" +
                        ")"

            )

            // user_word table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_word` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`word` TEXT NOT NULL, " +
                        "`reading` TEXT NOT NULL, " +
                        "`posIndex` INTEGER NOT NULL, " +
                        "`posScore` INTEGER NOT NULL" +
                        ")"

            )
            // Speeds up lookups by reading. The name must equal index_user_word_reading, because
            // validateSchema compares indices by name as well as by columns.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_word_reading` ON `user_word` (`reading`)")

            // keyboard_layouts ---
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `keyboard_layouts` (" +
                        "`layoutId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`columnCount` INTEGER NOT NULL, " +
                        "`rowCount` INTEGER NOT NULL, " +
                        "`isRomaji` INTEGER NOT NULL, " +
                        "`createdAt` INTEGER NOT NULL" +
                        ")"
            )

            // When SQLite foreign keys are enabled, ownerLayoutId must name an existing
            // keyboard_layouts row, and ON DELETE CASCADE removes a layout's keys along with it.
            // drawableResId and action are the only nullable columns.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `key_definitions` (" +
                        "`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`ownerLayoutId` INTEGER NOT NULL, " +
                        "`label` TEXT NOT NULL, " +
                        "`row` INTEGER NOT NULL, " +
                        "`column` INTEGER NOT NULL, " +
                        "`rowSpan` INTEGER NOT NULL, " +
                        "`colSpan` INTEGER NOT NULL, " +
                        "`keyType` TEXT NOT NULL, " +
                        "`isSpecialKey` INTEGER NOT NULL, " +
                        "`drawableResId` INTEGER, " +
                        "`keyIdentifier` TEXT NOT NULL, " +
                        "`action` TEXT, " +
                        "FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")"
            )
            // Indexes the foreign-key column; this is the one index validateSchema expects for
            // key_definitions.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_key_definitions_ownerLayoutId` ON `key_definitions` (`ownerLayoutId`)")

            // This table has no id column. The composite key allows one mapping per key, state and
            // direction, so inserting a duplicate triple fails. Deleting a key definition cascades
            // here, so deleting a layout removes its keys and then their mappings.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `flick_mappings` (" +
                        "`ownerKeyId` INTEGER NOT NULL, " +
                        "`stateIndex` INTEGER NOT NULL, " +
                        "`flickDirection` TEXT NOT NULL, " +
                        "`actionType` TEXT NOT NULL, " +
                        "`actionValue` TEXT, " +
                        "PRIMARY KEY(`ownerKeyId`, `stateIndex`, `flickDirection`), " +
                        "FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")"
            )

            // user_template table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_template` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`word` TEXT NOT NULL, " +
                        "`reading` TEXT NOT NULL, " +
                        "`posIndex` INTEGER NOT NULL, " +
                        "`posScore` INTEGER NOT NULL" +
                        ")"
            )
            // Same shape as the user_word index, so the two tables stay in step with their
            // validateSchema entries.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_template_reading` ON `user_template` (`reading`)")

            // --- clipboard_history ---
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `clipboard_history` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`itemType` TEXT NOT NULL, " +
                        "`textData` TEXT, " +
                        "`imageData` BLOB, " +
                        "`timestamp` INTEGER NOT NULL" +
                        ")"
            )

            // --- romaji_maps ---
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `romaji_maps` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`mapData` TEXT NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, " +
                        "`isDeletable` INTEGER NOT NULL" +
                        ")"
            )

            // ng_word has three columns; yomi and tango must both be non-null.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ng_word` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`yomi` TEXT NOT NULL, " +
                        "`tango` TEXT NOT NULL" +
                        ")"
            )
            // Non-unique index on yomi, expected by validateSchema under exactly this name.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_ng_word_yomi` ON `ng_word` (`yomi`)")

            // Created last, after every entity table; identity_hash has no NOT NULL. Room's open
            // helper reads this table to compare the stored schema hash.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
            )
            // INSERT OR REPLACE overwrites the row with the same id, so running createAllTables
            // again leaves one hash row rather than failing or adding a second.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfddaf72690f644a954fa8aaffdc52cc')")

        }

        /**
         * Tables are checked in a fixed order, and the first mismatch is returned with the
         * expected and found descriptions. Later tables are then not checked. Success is
         * RoomOpenHelper.ValidationResult(true, null).
         */
        @JvmStatic
        fun validateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            // Column arguments are name, declared type, notNull, primary-key position (0 means not
            // part of the key), default value and a created-from flag. Each map key must equal its
            // column name so that the comparison lines up with what TableInfo.read returns.
            val learnColumns = HashMap<String, TableInfo.Column>(6)
            learnColumns.put("input", TableInfo.Column("input", "TEXT", true, 0, null, 1))
            learnColumns.put("out", TableInfo.Column("out", "TEXT", true, 0, null, 1))
            learnColumns.put("score", TableInfo.Column("score", "INTEGER", true, 0, null, 1))
            learnColumns.put("leftId", TableInfo.Column("leftId", "INTEGER", false, 0, null, 1))
            learnColumns.put("rightId", TableInfo.Column("rightId", "INTEGER", false, 0, null, 1))
            // learn_table is the only table whose id is described as nullable; it is still
            // primary-key position 1.
            learnColumns.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
            // Empty sets are still passed because TableInfo equality also compares foreign keys
            // and indices, so a table that had gained either would not match.
            val learnForeignKeys = HashSet<TableInfo.ForeignKey>(0)
            val learnIndices = HashSet<TableInfo.Index>(1)
            // The Index arguments are name, unique, columns and orders: here non-unique, one
            // column, ascending, matching the CREATE INDEX in createAllTables.
            learnIndices.add(
                TableInfo.Index(
                    "index_learn_table_input",
                    false,
                    Arrays.asList("input"),
                    Arrays.asList("ASC")
                )
            )
            val learnExpected = TableInfo("learn_table", learnColumns, learnForeignKeys, learnIndices)
            // Reads the live table's columns, foreign keys and indices from the database for
            // comparison with the expected description.
            val learnFound = TableInfo.read(db, "learn_table")
            // A match nests into the next table's check, and this table's else branch at the
            // bottom reports the mismatch. The order is learn_table, clicked_symbol_history,
            // user_word, keyboard_layouts, key_definitions, flick_mappings, user_template,
            // clipboard_history, romaji_maps, ng_word.
            if (learnExpected == learnFound) {
                val symbolColumns = HashMap<String, TableInfo.Column>(4)
                symbolColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                symbolColumns.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null, 1))
                symbolColumns.put("symbol", TableInfo.Column("symbol", "TEXT", true, 0, null, 1))
                symbolColumns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val symbolForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                val symbolIndices = HashSet<TableInfo.Index>(0)
                val symbolExpected = TableInfo("clicked_symbol_history", symbolColumns, symbolForeignKeys, symbolIndices)
                val symbolFound = TableInfo.read(db, "clicked_symbol_history")
                // Same pattern for clicked_symbol_history: four non-null columns with id as the
                // single key column, no foreign keys and no indices.
                if (symbolExpected == symbolFound) {
                    val userWordColumns = HashMap<String, TableInfo.Column>(5)
                    userWordColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                    userWordColumns.put("word", TableInfo.Column("word", "TEXT", true, 0, null, 1))
                    userWordColumns.put("reading", TableInfo.Column("reading", "TEXT", true, 0, null, 1))
                    userWordColumns.put("posIndex", TableInfo.Column("posIndex", "INTEGER", true, 0, null, 1))
                    userWordColumns.put("posScore", TableInfo.Column("posScore", "INTEGER", true, 0, null, 1))
                    val userWordForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                    val userWordIndices = HashSet<TableInfo.Index>(1)
                    userWordIndices.add(
                        TableInfo.Index(
                            "index_user_word_reading",
                            false,
                            Arrays.asList("reading"),
                            Arrays.asList("ASC")
                        )
                    )
                    val userWordExpected = TableInfo("user_word", userWordColumns, userWordForeignKeys, userWordIndices)
                    val userWordFound = TableInfo.read(db, "user_word")
                    // From here on, keyboard_layouts, key_definitions and flick_mappings return
                    // early on a mismatch instead of nesting. The result is the same kind of
                    // first-mismatch report.
                    if (userWordExpected == userWordFound) {
                        // keyboard_layouts
                        val keyboardLayoutsMap = HashMap<String, TableInfo.Column>(6)
                        keyboardLayoutsMap.put("layoutId", TableInfo.Column("layoutId", "INTEGER", true, 1, null, 1))
                        keyboardLayoutsMap.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                        keyboardLayoutsMap.put(
                            "columnCount",
                            TableInfo.Column("columnCount", "INTEGER", true, 0, null, 1)
                        )
                        keyboardLayoutsMap.put(
                            "rowCount",
                            TableInfo.Column("rowCount", "INTEGER", true, 0, null, 1)
                        )
                        keyboardLayoutsMap.put(
                            "isRomaji",
                            TableInfo.Column("isRomaji", "INTEGER", true, 0, null, 1)
                        )
                        keyboardLayoutsMap.put(
                            "createdAt",
                            TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1)
                        )
                        val keyboardLayoutsForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                        val keyboardLayoutsIndices = HashSet<TableInfo.Index>(0)
                        val expectedKeyboardLayouts =
                            TableInfo("keyboard_layouts", keyboardLayoutsMap, keyboardLayoutsForeignKeys, keyboardLayoutsIndices)
                        val foundKeyboardLayouts = TableInfo.read(db, "keyboard_layouts")
                        if (expectedKeyboardLayouts != foundKeyboardLayouts) {
                            // The message names the table and an entity class in parentheses, then
                            // the expected and found descriptions on separate lines, so the
                            // difference can be read off directly.
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "keyboard_layouts(com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout).\n Expected:\n$expectedKeyboardLayouts\n Found:\n$foundKeyboardLayouts"
                            )
                        }

                        // key_definitions
                        val keyDefinitionsMap = HashMap<String, TableInfo.Column>(12)
                        keyDefinitionsMap.put("keyId", TableInfo.Column("keyId", "INTEGER", true, 1, null, 1))
                        keyDefinitionsMap.put(
                            "ownerLayoutId",
                            TableInfo.Column("ownerLayoutId", "INTEGER", true, 0, null, 1)
                        )
                        keyDefinitionsMap.put("label", TableInfo.Column("label", "TEXT", true, 0, null, 1))
                        keyDefinitionsMap.put("row", TableInfo.Column("row", "INTEGER", true, 0, null, 1))
                        keyDefinitionsMap.put("column", TableInfo.Column("column", "INTEGER", true, 0, null, 1))
                        keyDefinitionsMap.put("rowSpan", TableInfo.Column("rowSpan", "INTEGER", true, 0, null, 1))
                        keyDefinitionsMap.put("colSpan", TableInfo.Column("colSpan", "INTEGER", true, 0, null, 1))
                        keyDefinitionsMap.put(
                            "keyType",
                            TableInfo.Column("keyType", "TEXT", true, 0, null, 1)
                        )
                        keyDefinitionsMap.put(
                            "isSpecialKey",
                            TableInfo.Column("isSpecialKey", "INTEGER", true, 0, null, 1)
                        )
                        keyDefinitionsMap.put(
                            "drawableResId",
                            TableInfo.Column("drawableResId", "INTEGER", false, 0, null, 1)
                        )
                        keyDefinitionsMap.put(
                            "keyIdentifier",
                            TableInfo.Column("keyIdentifier", "TEXT", true, 0, null, 1)
                        )
                        keyDefinitionsMap.put(
                            "action",
                            TableInfo.Column("action", "TEXT", false, 0, null, 1)
                        )
                        // The ForeignKey arguments are referenced table, onDelete, onUpdate, local
                        // columns and referenced columns. CASCADE on delete and NO ACTION on
                        // update must match the key_definitions CREATE statement word for word.
                        val keyDefinitionsForeignKeys = HashSet<TableInfo.ForeignKey>(1)
                        keyDefinitionsForeignKeys.add(
                            TableInfo.ForeignKey(
                                "keyboard_layouts",
                                "CASCADE",
                                "NO ACTION",
                                Arrays.asList("ownerLayoutId"),
                                Arrays.asList("layoutId")
                            )
                        )
                        val keyDefinitionsIndices = HashSet<TableInfo.Index>(1)
                        keyDefinitionsIndices.add(
                            TableInfo.Index(
                                "index_key_definitions_ownerLayoutId",
                                false,
                                Arrays.asList("ownerLayoutId"),
                                Arrays.asList("ASC")
                            )
                        )
                        val expectedKeyDefinitions =
                            TableInfo("key_definitions", keyDefinitionsMap, keyDefinitionsForeignKeys, keyDefinitionsIndices)
                        val foundKeyDefinitions = TableInfo.read(db, "key_definitions")
                        if (expectedKeyDefinitions != foundKeyDefinitions) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "key_definitions(com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition).\n Expected:\n$expectedKeyDefinitions\n Found:\n$foundKeyDefinitions"
                            )
                        }

                        // flick_mappings
                        val flickMappingsMap = HashMap<String, TableInfo.Column>(5)
                        // Key positions 1, 2 and 3 give each column's place in the composite
                        // primary key. They must follow the order inside PRIMARY KEY(...) in
                        // createAllTables; for example, swapping stateIndex to 3 would report a
                        // mismatch.
                        flickMappingsMap.put("ownerKeyId", TableInfo.Column("ownerKeyId", "INTEGER", true, 1, null, 1))
                        flickMappingsMap.put("stateIndex", TableInfo.Column("stateIndex", "INTEGER", true, 2, null, 1))
                        flickMappingsMap.put(
                            "flickDirection",
                            TableInfo.Column("flickDirection", "TEXT", true, 3, null, 1)
                        )
                        flickMappingsMap.put(
                            "actionType",
                            TableInfo.Column("actionType", "TEXT", true, 0, null, 1)
                        )
                        flickMappingsMap.put(
                            "actionValue",
                            TableInfo.Column("actionValue", "TEXT", false, 0, null, 1)
                        )
                        val flickMappingsForeignKeys = HashSet<TableInfo.ForeignKey>(1)
                        flickMappingsForeignKeys.add(
                            TableInfo.ForeignKey(
                                "key_definitions",
                                "CASCADE",
                                "NO ACTION",
                                Arrays.asList("ownerKeyId"),
                                Arrays.asList("keyId")
                            )
                        )
                        // flick_mappings declares no separate index, so the expected set stays
                        // empty even though the table has foreign keys.
                        val flickMappingsIndices = HashSet<TableInfo.Index>(0)
                        val expectedFlickMappings =
                            TableInfo("flick_mappings", flickMappingsMap, flickMappingsForeignKeys, flickMappingsIndices)
                        val foundFlickMappings = TableInfo.read(db, "flick_mappings")
                        if (expectedFlickMappings != foundFlickMappings) {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "flick_mappings(com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping).\n Expected:\n$expectedFlickMappings\n Found:\n$foundFlickMappings"
                            )
                        }
                        // user_template mirrors user_word column for column. The two tables differ
                        // only in name and index name, so a change to one does not carry over to
                        // the other.
                        val templateColumns = HashMap<String, TableInfo.Column>(5)
                        templateColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                        templateColumns.put("word", TableInfo.Column("word", "TEXT", true, 0, null, 1))
                        templateColumns.put("reading", TableInfo.Column("reading", "TEXT", true, 0, null, 1))
                        templateColumns.put("posIndex", TableInfo.Column("posIndex", "INTEGER", true, 0, null, 1))
                        templateColumns.put("posScore", TableInfo.Column("posScore", "INTEGER", true, 0, null, 1))
                        val templateForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                        val templateIndices = HashSet<TableInfo.Index>(1)
                        templateIndices.add(
                            TableInfo.Index(
                                "index_user_template_reading",
                                false,
                                Arrays.asList("reading"),
                                Arrays.asList("ASC")
                            )
                        )
                        val templateExpected = TableInfo("user_template", templateColumns, templateForeignKeys, templateIndices)
                        val templateFound = TableInfo.read(db, "user_template")
                        // On a match, clipboard_history and romaji_maps return early on a
                        // mismatch, and ng_word decides the final result.
                        if (templateExpected == templateFound) {
                            // clipboard_history
                            val clipboardMap = HashMap<String, TableInfo.Column>(5)
                            clipboardMap.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                            clipboardMap.put("itemType", TableInfo.Column("itemType", "TEXT", true, 0, null, 1))
                            clipboardMap.put("textData", TableInfo.Column("textData", "TEXT", false, 0, null, 1))
                            // Both textData and imageData are nullable, so a row may carry either
                            // kind of payload; BLOB must match the declared type exactly.
                            clipboardMap.put("imageData", TableInfo.Column("imageData", "BLOB", false, 0, null, 1))
                            clipboardMap.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                            val clipboardForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                            val clipboardIndices = HashSet<TableInfo.Index>(0)
                            val expectedClipboard =
                                TableInfo("clipboard_history", clipboardMap, clipboardForeignKeys, clipboardIndices)
                            val foundClipboard = TableInfo.read(db, "clipboard_history")
                            if (expectedClipboard != foundClipboard) {
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "clipboard_history(com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem).\n Expected:\n$expectedClipboard\n Found:\n$foundClipboard"
                                )
                            }

                            // romaji_maps
                            val romajiMap = HashMap<String, TableInfo.Column>(5)
                            romajiMap.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                            romajiMap.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                            romajiMap.put("mapData", TableInfo.Column("mapData", "TEXT", true, 0, null, 1))
                            romajiMap.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, 1))
                            romajiMap.put("isDeletable", TableInfo.Column("isDeletable", "INTEGER", true, 0, null, 1))
                            val romajiForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                            val romajiIndices = HashSet<TableInfo.Index>(0)
                            val expectedRomaji =
                                TableInfo("romaji_maps", romajiMap, romajiForeignKeys, romajiIndices)
                            val foundRomaji = TableInfo.read(db, "romaji_maps")
                            if (expectedRomaji != foundRomaji) {
                                return RoomOpenHelper.ValidationResult(
                                    false,
                                    "romaji_maps(com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity).\n Expected:\n$expectedRomaji\n Found:\n$foundRomaji"
                                )
                            }
                            // Expected description of ng_word: id as the key plus non-null yomi
                            // and tango.
                            val renneRexColumns = HashMap<String, TableInfo.Column>(3)
                            renneRexColumns.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                            renneRexColumns.put("yomi", TableInfo.Column("yomi", "TEXT", true, 0, null, 1))
                            renneRexColumns.put("tango", TableInfo.Column("tango", "TEXT", true, 0, null, 1))
                            val renneRexForeignKeys = HashSet<TableInfo.ForeignKey>(0)
                            val renneRexIndices = HashSet<TableInfo.Index>(1)
                            renneRexIndices.add(
                                TableInfo.Index(
                                    "index_ng_word_yomi",
                                    false,
                                    Arrays.asList("yomi"),
                                    Arrays.asList("ASC")
                                )
                            )
                            val renneRexExpected = TableInfo("ng_word", renneRexColumns, renneRexForeignKeys, renneRexIndices)
                            val renneRexFound = TableInfo.read(db, "ng_word")
                            // Only when every earlier table has matched and this last one matches
                            // too is the result ValidationResult(true, null).
                            return if (renneRexExpected == renneRexFound) {
                                RoomOpenHelper.ValidationResult(true, null)
                            } else {
                                RoomOpenHelper.ValidationResult(
                                    false,
                                    "ng_word(com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex).\n Expected:\n" + renneRexExpected + "\n Found:\n" + renneRexFound
                                )
                            }
                        } else {
                            return RoomOpenHelper.ValidationResult(
                                false,
                                "user_template(com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate).\n Expected:\n" + templateExpected + "\n Found:\n" + templateFound
                            )

                        }
                    } else {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "user_word(com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord).\n Expected:\n" + userWordExpected + "\n Found:\n" + userWordFound
                        )
                    }
                } else {
                    return RoomOpenHelper.ValidationResult(
                        false,
                        "clicked_symbol_history(com.obvino.data.clicked_symbol.ClickedSymbol).\n Expected:\n" + symbolExpected + "\n Found:\n" + symbolFound
                    )
                }
            } else {
                return RoomOpenHelper.ValidationResult(
                    false,
                    "learn_table(com.obvino.markdownhelperkeyboard.learning.database.LearnEntity).\n Expected:\n" + learnExpected + "\n Found:\n" + learnFound
                )
            }
        }
    }
}
