package app.layout.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.util.AppHelpers
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import kotlinx.coroutines.flow.Flow

/* The keyboard layout DAO's calls as Kotlin suspend functions and flows. */

private val LAYOUT_TABLES = arrayOf("flick_mappings", "key_definitions", "keyboard_layouts")

@Suppress("UNCHECKED_CAST")
fun KeyDefinitionDaoImpl.getAllLayouts(): Flow<List<CustomKeyboardLayout>> = CoroutinesRoom.createFlow(
    database, false, arrayOf("keyboard_layouts"),
    LayoutQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM keyboard_layouts ORDER BY createdAt ASC", 0), 0)
) as Flow<List<CustomKeyboardLayout>>

@Suppress("UNCHECKED_CAST")
suspend fun KeyDefinitionDaoImpl.getAllLayoutsOnce(): List<FullKeyboardLayout> = CoroutinesRoom.execute(
    database, true, CancellationSignal(),
    LayoutQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM keyboard_layouts ORDER BY createdAt ASC", 0), 6)
) as List<FullKeyboardLayout>

@Suppress("UNCHECKED_CAST")
fun KeyDefinitionDaoImpl.getFullLayoutById(id: Long): Flow<FullKeyboardLayout?> = CoroutinesRoom.createFlow(
    database, true, LAYOUT_TABLES, LayoutQueryCallable(this, layoutQuery(id), 2)
) as Flow<FullKeyboardLayout?>

suspend fun KeyDefinitionDaoImpl.getFullLayoutOneShot(id: Long): FullKeyboardLayout? =
    CoroutinesRoom.execute(database, true, CancellationSignal(), LayoutQueryCallable(this, layoutQuery(id), 4)) as FullKeyboardLayout?

private fun layoutQuery(id: Long) =
    RoomSQLiteQuery.acquire("SELECT * FROM keyboard_layouts WHERE layoutId = ?", 1).apply { bindLong(1, id) }

/** Runs [block] in one transaction, so a failure leaves none of its writes. */
suspend fun <R> KeyDefinitionDaoImpl.inTransaction(block: suspend () -> R): R = database.withTransaction(block)

/** Inserts the layout, then its keys, then their flicks keyed by the keys' keyIdentifier, in one transaction. */
suspend fun KeyDefinitionDaoImpl.insertFullLayout(
    layout: CustomKeyboardLayout,
    keys: List<KeyDefinition>,
    flicks: Map<String, List<FlickMapping>>
) = inTransaction { AppHelpers.updateKeyMappings(this, layout, keys, flicks) }

suspend fun KeyDefinitionDaoImpl.updateLayout(layout: CustomKeyboardLayout) {
    CoroutinesRoom.execute(database, true, LayoutSaveCallable(this, layout, 0))
}

/** Deletes the layout; its keys and their flicks go with it (ON DELETE CASCADE). */
suspend fun KeyDefinitionDaoImpl.deleteLayoutById(id: Long) {
    CoroutinesRoom.execute(database, true, LayoutIdUpdateCallable(this, id, 0))
}

/** Clears a layout's flicks and keys in one transaction. */
@Suppress("UNCHECKED_CAST")
suspend fun KeyDefinitionDaoImpl.deleteKeysAndFlicks(id: Long) {
    database.withTransaction(SuspendDaoCall(this, id, 0) as suspend () -> Any?)
}
