@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.animation.TimeInterpolator
import android.content.Context
import android.database.Cursor
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.core.graphics.PathParser
import androidx.core.os.BundleCompat
import androidx.room.CoroutinesRoom
import androidx.room.util.TableInfo
import androidx.savedstate.keyOrValueNotFoundError
import androidx.sqlite.db.SupportSQLiteDatabase
import app.layout.dao.BulkInsertCallable
import app.layout.dao.KeyDefinitionDaoImpl
import app.layout.dao.LayoutIdUpdateCallable
import app.layout.dao.LayoutSaveCallable
import app.database2.DeleteItemCallable
import app.romaji.RomajiDao
import app.database.dao.RomajiQueryCallable
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition
import java.io.IOException

abstract class AppHelpers {
    abstract fun onStateChanged(state: Int)

    abstract fun applyTypeface(typeface: Typeface, synchronous: Boolean)

    companion object {
        @JvmField
        var ownerThread: Thread? = null

        @JvmStatic
        fun checkState(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            // The message is formatted only when the check fails, so checkState(false, "size %d",
            // 3) throws IllegalStateException("size 3") and a passing check costs no formatting.
            if (!expression) {
                throw IllegalStateException(String.format(errorMessageTemplate, *errorMessageArgs))
            }
        }

        /**
         * Extension of [Bundle.equals].
         * Will deeply compare nested [Bundle]s and array types.
         */
        @JvmStatic
        fun bundlesEqual(bundle: Bundle, other: Bundle): Boolean {
            // The same instance is equal at once, and bundles of different sizes are unequal
            // before any value is read.
            if (bundle === other) {
                return true
            }
            if (bundle.size() != other.size()) {
                return false
            }
            // Keys come only from bundle. With equal sizes, a key missing from other reads as null
            // there, which fails unless bundle's value is null too.
            for (key in bundle.keySet()) {
                val value = bundle[key]
                val otherValue = other[key]
                // This covers identical references, two nulls, and values whose own equals already
                // matches, such as Strings or boxed numbers.
                if (value === otherValue || value == otherValue) {
                    continue
                }
                if (value == null || otherValue == null) {
                    return false
                }

                // Nested Bundles recurse, because Bundle.equals compares them by identity.
                if (value is Bundle && otherValue is Bundle) {
                    if (!bundlesEqual(value, otherValue)) {
                        return false
                    }
                    continue
                }

                // contentDeepEquals also compares arrays nested inside object arrays by content.
                if (value is Array<*> && otherValue is Array<*>) {
                    if (!value.contentDeepEquals(otherValue)) {
                        return false
                    }
                    continue
                }

                // Each primitive array type needs its own branch because contentEquals is
                // overloaded per element type; arrays of different element types fall through to
                // the end.
                if (value is ByteArray && otherValue is ByteArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is ShortArray && otherValue is ShortArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is IntArray && otherValue is IntArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is LongArray && otherValue is LongArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is FloatArray && otherValue is FloatArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is DoubleArray && otherValue is DoubleArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is CharArray && otherValue is CharArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                if (value is BooleanArray && otherValue is BooleanArray) {
                    if (!value.contentEquals(otherValue)) {
                        return false
                    }
                    continue
                }
                // The equal case already continued at the top, so any pair that reaches here, such
                // as an IntArray against a LongArray, returns false.
                return if (value == otherValue) {
                    continue
                } else {
                    false
                }
            }
            return true
        }

        /**
         * Extension of [Bundle.hashCode].
         * Will support nested [Bundle]s and array types.
         */
        @JvmStatic
        fun bundleHashCode(bundle: Bundle): Int {
            // Each value is folded in as 31 * hash + valueHash, using the same content rules as
            // bundlesEqual; key names are not hashed, and the result depends on the order keySet
            // yields. Example: a single IntArray [1] has contentHashCode 32, giving 31 * 1 + 32 =
            // 63.
            var hashCode = 1
            for (key in bundle.keySet()) {
                when (val value = bundle[key]) {
                    is Bundle -> {
                        hashCode = 31 * hashCode + bundleHashCode(value)
                        continue
                    }

                    is Array<*> -> {
                        hashCode = 31 * hashCode + value.contentDeepHashCode()
                        continue
                    }

                    is ByteArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is ShortArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is IntArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is LongArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is FloatArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is DoubleArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is CharArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }

                    is BooleanArray -> {
                        hashCode = 31 * hashCode + value.contentHashCode()
                        continue
                    }
                    else -> hashCode = 31 * hashCode + (value?.hashCode() ?: 0)
                }
            }
            return hashCode
        }

        @JvmStatic
        suspend fun delay(repository: KeyDefinitionDaoImpl, layoutId: Long) {
            // Runs LayoutIdUpdateCallable for layoutId with 2 and then with 1, each awaited in its
            // own transaction, so the second starts only after the first completes.
            CoroutinesRoom.execute(repository.database, true, LayoutIdUpdateCallable(repository, layoutId, 2))
            CoroutinesRoom.execute(repository.database, true, LayoutIdUpdateCallable(repository, layoutId, 1))
        }

        /**
         * Parses the control point at [index]; it must lie between 0 and 1.
         */
        @JvmStatic
        fun parseControlPoint(
            controlPoints: Array<String>, index: Int
        ): Float {
            // toFloat throws NumberFormatException for non-numeric text. The bounds are inclusive,
            // so 0 and 1 pass while 1.01 raises IllegalArgumentException.
            val value: Float = controlPoints[index].toFloat()
            require(!(value < 0 || value > 1)) {
                "Motion easing control point value must be between 0 and 1; instead got: $value"
            }
            return value
        }

        @JvmStatic
        fun intOrThrow(key: String, bundle: Bundle): Int {
            // getInt returns the default both for a missing key and for a non-int value, so
            // Int.MIN_VALUE is ambiguous and a second read with Int.MAX_VALUE separates the cases.
            // A stored MIN_VALUE comes back as MIN_VALUE and is returned, while a missing key
            // yields MAX_VALUE and raises the error.
            var value = bundle.getInt(key, Int.MIN_VALUE)
            if (value == Int.MIN_VALUE) {
                value = bundle.getInt(key, Int.MAX_VALUE)
                if (value == Int.MAX_VALUE) {
                    // keyOrValueNotFoundError cannot return normally here; the callers rely on this to treat the
                    // result as present.
                    keyOrValueNotFoundError(key)
                }
            }
            return value
        }

        @JvmStatic
        fun parcelableList(key: String, bundle: Bundle): ArrayList<Bundle> {
            // API 34 and above use the typed BundleCompat lookup with Bundle as the element class;
            // older levels use the deprecated untyped getter.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getParcelableArrayList(
                    bundle,
                    key,
                    Bundle::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Bundle>(key)
            }
            // list is null when the key is absent or holds another type. keyOrValueNotFoundError must not return,
            // or the non-null return below would not compile.
            if (list == null) {
                keyOrValueNotFoundError(key)
            }
            return list
        }

        // Saves the layout, then the key definitions tagged with its id, then the flick mappings
        // tagged with their key's new row id. Each write is a separate transaction, so earlier
        // rows are not rolled back if a later step fails.
        @JvmStatic
        suspend fun updateKeyMappings(
            repository: KeyDefinitionDaoImpl,
            layout: CustomKeyboardLayout,
            keyDefs: List<KeyDefinition>,
            flickMap: Map<String, List<FlickMapping>>
        ) {
            // 1) layout から ID を取得
            val layoutId = CoroutinesRoom.execute(
                repository.database, true, LayoutSaveCallable(
                    repository, layout, 1
                )
            ) as Long

            // 2) ID をセットしてまとめて挿入
            val defsWithId = keyDefs.map { it.copy(ownerLayoutId = layoutId) }
            // insertedIds is paired with defsWithId by position, so it must hold one id per
            // definition in input order; a shorter list throws IndexOutOfBoundsException while the
            // map is built.
            val insertedIds = CoroutinesRoom.execute(
                repository.database, true,
                BulkInsertCallable(repository, ArrayList(defsWithId), 1)
            ) as List<Long>

            // 3) keyIdentifier→id のマップ
            val keyIdToId =
                defsWithId.mapIndexed { i, def ->
                    def.keyIdentifier to insertedIds[i]
                }.toMap()

            // 4) flickMappings へキーの id を付与
            val flickWithId = keyIdToId.flatMap { (keyId, dbKeyId) ->
                flickMap[keyId]?.map { it.copy(ownerKeyId = dbKeyId) } ?: emptyList()
            }
            // Definitions that share a keyIdentifier collapse in toMap to the last one, so their
            // flicks attach only to that row. Flicks whose identifier is not among keyDefs are
            // dropped, and if none remain the final insert is skipped.
            if (flickWithId.isEmpty()) {
                return
            }

            // 5) flick をまとめて挿入
            CoroutinesRoom.execute(
                repository.database, true,
                BulkInsertCallable(repository, ArrayList(flickWithId), 0)
            )
        }

        @JvmStatic
        fun isFunctionCall(
            string: String, name: String,
        ): Boolean {
            // Only the outer shape is checked: isFunctionCall("path(M0,0 L1,1)", "path") is true,
            // and so is "path()"; the arguments are not validated.
            return string.startsWith("$name(") && string.endsWith(")")
        }

        // True only when the key is present and maps to null; plain get returns null for a missing
        // key as well.
        @JvmStatic
        fun hasNullValue(key: String, bundle: Bundle): Boolean =
            bundle.containsKey(key) && bundle.get(key) == null

        // Reads from the cursor's current position to its end and leaves closing to the caller.
        // Columns are found by name, so their order in the cursor does not matter. The list comes
        // back in ForeignKeyWithSequence's natural order.
        @JvmStatic
        fun readSequenceRows(c: Cursor): List<TableInfo.ForeignKeyWithSequence> {
            val idIdx = c.getColumnIndex("id")
            val seqIdx = c.getColumnIndex("seq")
            val fromIdx = c.getColumnIndex("from")
            val toIdx = c.getColumnIndex("to")
            return buildList {
                while (c.moveToNext()) add(
                    TableInfo.ForeignKeyWithSequence(
                        id = c.getInt(idIdx),
                        sequence = c.getInt(seqIdx),
                        from = c.getString(fromIdx),
                        to = c.getString(toIdx)
                    )
                )
            }.sorted()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIndexInfo(database: SupportSQLiteDatabase, indexName: String, isUnique: Boolean): TableInfo.Index? {
            // index_xinfo lists the key columns and also the auxiliary columns SQLite stores in
            // the index, including the rowid row.
            val cursor = database.query("PRAGMA index_xinfo(`$indexName`)")

            return cursor.use {
                val seqnoIndex = it.getColumnIndex("seqno")
                val cidIndex = it.getColumnIndex("cid")
                val nameIndex = it.getColumnIndex("name")
                val descIndex = it.getColumnIndex("desc")

                // If any of the four columns is absent, the result is null rather than an Index;
                // use still closes the cursor.
                if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    return@use null
                }

                val columns = sortedMapOf<Int, String>() // seqno順にソートするためTreeMap
                val orders = sortedMapOf<Int, String>() // seqno順にソートするためTreeMap

                while (it.moveToNext()) {
                    val cid = it.getInt(cidIndex)
                    // A negative cid marks the rowid or an expression, so those rows are skipped.
                    // Example: an index on (b DESC, a) yields seqno 0 b desc 1, seqno 1 a desc 0
                    // and seqno 2 cid -1, giving columns [b, a] and orders [DESC, ASC].
                    if (cid >= 0) {
                        val seqno = it.getInt(seqnoIndex)
                        val colName = it.getString(nameIndex)
                        val order = if (it.getInt(descIndex) > 0) "DESC" else "ASC"

                        columns[seqno] = colName
                        orders[seqno] = order
                    }
                }

                // Both maps use seqno keys, so the two value lists stay aligned column by column.
                TableInfo.Index(
                    name = indexName,
                    unique = isUnique,
                    columns = columns.values.toList(),
                    orders = orders.values.toList()
                )
            }
        }

        @JvmStatic
        fun resolveTypedValue(
            context: Context, attributeResId: Int,
        ): TypedValue? {
            val typedValue = TypedValue()
            // resolveRefs follows references to the final value; null means the theme does not
            // define the attribute.
            return if (context.theme.resolveAttribute(attributeResId, typedValue, /* resolveRefs= */ true)) {
                typedValue
            } else {
                null
            }
        }

        @JvmStatic
        fun resolveBoolean(
            context: Context, attributeResId: Int, defaultValue: Boolean
        ): Boolean {
            val value = resolveTypedValue(context, attributeResId)
            // Only a value typed as a boolean counts, and any nonzero data is true; a missing
            // attribute or any other type yields defaultValue.
            return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                value.data != 0
            } else defaultValue
        }

        @JvmStatic
        fun resolveInt(
            attributeResId: Int, defaultValue: Int, context: Context,
        ): Int {
            val value = resolveTypedValue(context, attributeResId)
            // Only TYPE_INT_DEC is accepted, so an integer stored as TYPE_INT_HEX, or any other
            // type, falls back to defaultValue.
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                value.data
            } else defaultValue
        }

        /**
         * Resolves an interpolator from a theme attribute. If it exists, the interpolator can be a
         * normal cubic bezier interpolator (e.g. "cubic-bezier(0.19,0.06,0.47,1.34)"), an
         * interpolator definition referenced as an "@interpolator/..." res identifier, or it can be a
         * path with path data defined like in a path motion specification (e.g. "path(M0.2,0.3
         * L0.1,0.4)").
         */
        @JvmStatic
        fun resolveInterpolator(
            context: Context, attributeResId: Int, defaultInterpolator: Interpolator,
        ): TimeInterpolator {
            val typedValue = TypedValue()
            // Only a missing attribute falls back to defaultInterpolator; the checks below throw
            // instead.
            if (!context.theme.resolveAttribute(attributeResId, typedValue, /* resolveRefs= */true)
            ) {
                return defaultInterpolator
            }

            // With references resolved, an @interpolator resource also arrives as TYPE_STRING
            // holding its file path, so both resource references and function strings pass this
            // check.
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for "
                            + "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing*"
                            + " attributes."
                )
            }

            val stringValue = typedValue.string.toString()
            if (!isFunctionCall(stringValue, "cubic-bezier") && !isFunctionCall(stringValue, "path")) {
                // We'll assume this is referencing an existing interpolator resource. Unfortunately, this
                // does not check whether this is an interpolator resource type, or even a resource type at
                // all.
                return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
            }
            if (isFunctionCall(stringValue, "cubic-bezier")) {
                // Skips "cubic-bezier(" and the closing ")"
                val controlPoints =
                    stringValue.substring(13, stringValue.length - 1)
                        .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // Example: "cubic-bezier(0.2,0,0,1)" leaves "0.2,0,0,1", which splits into four
                // points and builds PathInterpolator(0.2, 0, 0, 1). dropLastWhile removes the
                // empty piece a trailing comma leaves before the count is checked.
                require(controlPoints.size == 4) {
                    ("Motion easing theme attribute must have 4 control points if using bezier curve format; instead"
                            + " got: "
                            + controlPoints.size)
                }
                val x1Value = parseControlPoint(controlPoints, 0)
                val y1Value = parseControlPoint(controlPoints, 1)
                val x2Value = parseControlPoint(controlPoints, 2)
                val y2Value = parseControlPoint(controlPoints, 3)
                return PathInterpolator(x1Value, y1Value, x2Value, y2Value)
            }
            if (!isFunctionCall(stringValue, "path")) {
                throw IllegalArgumentException("Invalid motion easing type: $stringValue")
            }
            // Skips "path(" and the closing ")"
            val path = stringValue.substring(5, stringValue.length - 1)
            val interpolatorPath = Path()
            // createNodesFromPathData runs outside the try, so only errors from nodesToPath are
            // wrapped with the path text.
            val pathDataNodes = PathParser.createNodesFromPathData(path)
            try {
                PathParser.nodesToPath(pathDataNodes, interpolatorPath)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $path", e)
            }
            // PathInterpolator throws IllegalArgumentException unless the path starts at (0,0) and
            // ends at (1,1).
            return PathInterpolator(interpolatorPath)
        }

        @JvmStatic
        fun requireTypedValue(
            context: Context, attributeResId: Int, methodName: String,
        ): TypedValue {
            // Unlike resolveTypedValue, a missing attribute here throws IllegalArgumentException,
            // with a message naming methodName and the attribute's full resource name.
            return resolveTypedValue(context, attributeResId)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can "
                                + "either set the attribute in your theme or update your theme to inherit from "
                                + "Theme.MaterialComponents (or a descendant).",
                        methodName,
                        context.resources.getResourceName(attributeResId)
                    )
                )
        }

        @JvmStatic
        suspend fun processAfterDelay(dao: RomajiDao, id: Long) {
            // Runs RomajiQueryCallable with 5, then DeleteItemCallable for id with 1, each awaited
            // in its own transaction, so the delete starts only after the query completes.
            CoroutinesRoom.execute(dao.database, true, RomajiQueryCallable(5, dao))
            CoroutinesRoom.execute(dao.database, true, DeleteItemCallable(dao, id, 1))
        }

        @JvmStatic
        fun toSafeMap(bundle: Bundle): Map<String, Any?> {
            // The map is presized to the bundle's entry count and filled once, so keys later added
            // to or removed from the bundle do not change it.
            return buildMap(bundle.size()) {
                for (key in bundle.keySet()) {
                    put(key, bundle[key])
                }
            }
        }
    }
}
