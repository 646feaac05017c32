package app.data

import app.layout.dao.KeyDefinitionDaoImpl
import app.layout.dao.deleteKeysAndFlicks
import app.layout.dao.deleteLayoutById
import app.layout.dao.getAllLayouts
import app.layout.dao.getAllLayoutsOnce
import app.layout.dao.getFullLayoutById
import app.layout.dao.getFullLayoutOneShot
import app.layout.dao.inTransaction
import app.layout.dao.insertFullLayout
import app.layout.dao.updateLayout
import com.obvino.custom_keyboard.data.FlickAction
import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyActionMapper
import com.obvino.custom_keyboard.data.KeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FullKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.toDbStrings
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import java.util.UUID

class KeyboardLayoutRepository(private val layoutDao: KeyDefinitionDaoImpl) {

    /** Return true if any OTHER layout already has this name. (null excludeId => any layout with name) */
    suspend fun isLayoutNameTakenByOther(name: String, excludeId: Long?): Boolean {
        val existing = layoutDao.findLayoutByName(name) ?: return false
        val existingId = existing.layoutId
        // Only one layout per name is checked. A null excludeId counts any match as taken, and a
        // match on excludeId itself does not count.
        return excludeId == null || existingId != excludeId
    }

    suspend fun copyLayout(id: Long) {
        val full = layoutDao.getFullLayoutOneShot(id) ?: return
        val base = "${full.layout.name} (コピー)"
        // Append " (2)", " (3)", ... until the name is free
        var name = base
        var count = 2
        // Names run "X (コピー)", then "X (コピー) (2)", "X (コピー) (3)", so the first suffix is (2) and
        // an unsuffixed copy is tried first.
        while (layoutDao.findLayoutByName(name) != null) {
            name = "${base} (${count++})"
        }

        val newLayout = full.layout.copy(layoutId = 0, name = name, createdAt = System.currentTimeMillis())
        // Zeroed ids let the insert assign fresh ones, which is why flicks are grouped by
        // keyIdentifier rather than keyId. Keys sharing a keyIdentifier keep only the last one's
        // flicks.
        val newKeys = full.keysWithFlicks.map { it.key.copy(keyId = 0, ownerLayoutId = 0) }
        val newFlicks = full.keysWithFlicks.associate { it.key.keyIdentifier to it.flicks.map { f -> f.copy(ownerKeyId = 0) } }

        layoutDao.insertFullLayout(newLayout, newKeys, newFlicks)
    }

    fun observeFullLayout(id: Long): Flow<FullKeyboardLayout?> {
        return layoutDao.getFullLayoutById(id)
    }

    fun observeAllLayouts(): Flow<List<CustomKeyboardLayout>> = layoutDao.getAllLayouts()

    suspend fun getAllLayoutsOnce(): List<FullKeyboardLayout> = layoutDao.getAllLayoutsOnce()

    /** Clears the keys and flicks of the layout about to be saved again. */
    suspend fun prepareLayoutForSave(id: Long) = layoutDao.deleteKeysAndFlicks(id)

    suspend fun deleteLayout(id: Long) = layoutDao.deleteLayoutById(id)

    /** The id of the layout stored under this name, or null. */
    suspend fun findLayoutId(name: String): Long? = layoutDao.findLayoutByName(name)?.layoutId

    /** Stores a new name on the layout; a missing layout is left alone. */
    suspend fun renameLayout(id: Long, name: String) {
        val full = layoutDao.getFullLayoutOneShot(id) ?: return
        layoutDao.updateLayout(full.layout.copy(name = name))
    }

    // One transaction for the whole import: a layout that fails leaves none of the others.
    suspend fun saveAllLayouts(layouts: List<FullKeyboardLayout>) {
        layoutDao.inTransaction {
            layouts.forEach { full ->
                var name = full.layout.name
                var count = 1
                // The counter starts at 1 here, so a clash on "X" gives "X (1)", then "X (2)".
                while (layoutDao.findLayoutByName(name) != null) {
                    name = "${full.layout.name} (${count++})"
                }
                val newLayout = full.layout.copy(layoutId = 0, name = name, createdAt = System.currentTimeMillis())
                // Zeroed key ids get fresh rows, so importing a file exported from this database
                // does not take over the keys of the layouts it came from.
                val newKeys = full.keysWithFlicks.map { it.key.copy(keyId = 0) }
                val newFlicks = full.keysWithFlicks.associate { it.key.keyIdentifier to it.flicks }
                layoutDao.insertFullLayout(newLayout, newKeys, newFlicks)
            }
        }
    }

    suspend fun saveLayout(uiLayout: KeyboardLayout, name: String, layoutIdToUpdate: Long?) {
        Timber.d("saveLayout: uiLayout($uiLayout), name($name), layoutIdToUpdate($layoutIdToUpdate)")
        val dbLayout = CustomKeyboardLayout(
            layoutId = layoutIdToUpdate ?: 0,
            name = name,
            columnCount = uiLayout.columnCount,
            rowCount = uiLayout.rowCount,
            isRomaji = uiLayout.isRomaji
        )
        Timber.d("saveLayout: dbLayout($dbLayout)")

        val dbKeys = mutableListOf<KeyDefinition>()
        val dbFlicks = mutableMapOf<String, MutableList<FlickMapping>>()

        uiLayout.keys.forEach { uiKey ->
            val keyIdentifier = uiKey.keyId ?: UUID.randomUUID().toString()
            // Only special keys store an action; for every other key actionJson is null.
            val actionJson = if (uiKey.isSpecialKey) {
                KeyActionMapper.fromKeyAction(uiKey.action)
            } else {
                null
            }
            dbKeys.add(
                KeyDefinition(
                    0,
                    0,
                    uiKey.label,
                    uiKey.row,
                    uiKey.column,
                    uiKey.rowSpan,
                    uiKey.colSpan,
                    uiKey.keyType,
                    uiKey.isSpecialKey,
                    null,
                    keyIdentifier,
                    actionJson
                )
            )
            // The index is the position of the map in the key's list, and each direction in it
            // becomes one FlickMapping row. Keys with no flick maps get no entry in dbFlicks.
            uiLayout.flickKeyMaps[keyIdentifier]?.forEachIndexed { index, map ->
                map.forEach { (direction, action) ->
                    val actionStrings = action.toDbStrings()
                    dbFlicks.getOrPut(keyIdentifier) { mutableListOf() }.add(
                        FlickMapping(
                            0,
                            index,
                            direction,
                            actionStrings.first,
                            actionStrings.second
                        )
                    )
                }
            }
        }
        // Only a positive id is treated as an existing layout. A null or 0 id skips the update and
        // delete, so the layout is inserted as new.
        // The update, the delete and the insert run in one transaction.
        layoutDao.inTransaction {
            if (layoutIdToUpdate != null && layoutIdToUpdate > 0) {
                layoutDao.updateLayout(dbLayout)
                layoutDao.deleteLayoutById(layoutIdToUpdate)
            }
            layoutDao.insertFullLayout(dbLayout, dbKeys, dbFlicks)
        }
    }

    companion object {
        /**
         * Post-processing step after loading from DB.
         * Resolves each key's label (its own label, or the character of its TAP flick input when the label is empty),
         * applies it to the non-special keys and re-keys the flick maps by that label.
         */
        fun applyFlickLabels(dbLayout: KeyboardLayout): KeyboardLayout {
            // 1) Create a map of TAP input characters: [keyIdentifier -> char]
            val tapCharsMap = dbLayout.flickKeyMaps
                .mapNotNull { (keyIdentifier, flickMaps) ->
                    flickMaps.firstOrNull()?.get(FlickDirection.TAP)
                        ?.let { action ->
                            if (action is FlickAction.Input) {
                                // Only an Input action on TAP in the first flick map supplies a
                                // character. Other actions give the key no entry.
                                keyIdentifier to action.char
                            } else null
                        }
                }
                .toMap()

            // 2) Resolve the labels: [keyIdentifier -> own label, or the TAP character if the label is empty]
            val newLabelsMap = dbLayout.keys
                .associate { keyData ->
                    keyData.keyId to (if (keyData.label.isNotEmpty()) keyData.label else tapCharsMap[keyData.keyId])
                }
                .filterValues { it != null }

            // 3) Apply the resolved labels to the keys
            val updatedKeys = dbLayout.keys.map { keyData ->
                if (keyData.isSpecialKey) return@map keyData // If it is a special key, we do not touch its label (use the original label).

                newLabelsMap[keyData.keyId]?.let { newLabel ->
                    keyData.copy(label = newLabel)
                } ?: keyData // If there is no label for the key, leave it as is
            }

            // 4) Re-key the flick maps by the resolved label
            val newFlickLabels = dbLayout.flickKeyMaps
                .mapNotNull { (keyIdentifier, flickMaps) ->
                    newLabelsMap[keyIdentifier]?.let { it to flickMaps }
                }
                .toMap()


            // Flick maps whose key got no resolved label are dropped. Keys resolving to the same
            // label collide, and the last one wins. For example, a key with an empty label and TAP
            // Input "あ" is shown as "あ", and its flicks are keyed by "あ".
            return dbLayout.copy(keys = updatedKeys, flickKeyMaps = newFlickLabels)
        }
    }

}
