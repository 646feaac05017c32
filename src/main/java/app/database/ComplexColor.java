/*
 * Serves two roles, chosen by the constructor used. Built by inflate, it holds a gradient Shader
 * or a ColorStateList parsed from a color XML resource, with a default color. Built with a
 * DatabaseConfiguration and a CompatWrapper, it is the open-helper callback for a Room database at
 * version 12. In that role, onCreate and onOpen check the schema and the stored identity hash, and
 * onUpgrade and onDowngrade find a chain of migrations and run their SQL, or fall back to dropping
 * and recreating the tables. The shader field carries the configuration until onOpen clears it,
 * and colorStateList carries the wrapper whose value is the database instance whose callbacks are
 * notified.
 */
package app.database;

import kotlin.collections.EmptyList;
import app.compat.CompatWrapper;
import androidx.room.RoomOpenHelper;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import androidx.core.R;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabase.MigrationContainer;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import migrations.AppMigration;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ComplexColor extends SupportSQLiteOpenHelper.Callback {
    // Holds the Shader for colors, or the database configuration for the open helper.
    public Object shader;
    /**
     * Holds the ColorStateList for colors, or the CompatWrapper for the open helper; the wrapper's
     * value field is the database instance whose callbacks get notified.
     */
    public final Object colorStateList;
    /**
     * The color used when no state matches, and 0 for a gradient; the database constructor stores
     * the version 12 here.
     */
    public int defaultColor;

    /**
     * Color constructor. The int goes both to the superclass, which takes it as the callback's
     * version, and into defaultColor.
     */
    public ComplexColor(Shader shader, ColorStateList colorStateList, int i) {
        super(i);
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.defaultColor = i;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Counts schema objects other than android_metadata, to tell a fresh file from one that
        // already holds tables.
        Cursor query = frameworkSQLiteDatabase.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
        boolean z;
        try {
            // Counts as empty only when the row reads 0; a missing row counts as not empty, so
            // validation runs.
            z = query.moveToFirst() && query.getInt(0) == 0;
        } catch (Throwable th) {
            // On failure the cursor is closed with the throwable attached and the error is
            // rethrown; on success it is closed just below.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(query, th);
            }
        }
        query.close();
        CompatWrapper compatWrapper = (CompatWrapper) this.colorStateList;
        // Tables are created first; only a database that already had tables is then validated, so
        // an empty file is never rejected here.
        CompatWrapper.createAllTables(frameworkSQLiteDatabase);
        if (!z) {
            RoomOpenHelper.ValidationResult validation = CompatWrapper.validateSchema(frameworkSQLiteDatabase);
            if (!validation.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validation.expectedFoundMsg);
            }
        }
        // Records the schema identity hash in row 42, which onOpen later compares.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfddaf72690f644a954fa8aaffdc52cc')");
        // Each registered RoomDatabase.Callback is told that the database was created.
        ArrayList callbacks = ((AppDatabase_Impl) compatWrapper.value).callbacks;
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onCreate(frameworkSQLiteDatabase);
            }
        }
    }

    /**
     * True only for a color-state-list color: a gradient is never stateful, and neither is a
     * missing list.
     */
    public boolean isStateful() {
        Shader shader = (Shader) this.shader;
        return shader == null && ((ColorStateList) this.colorStateList) != null && ((ColorStateList) this.colorStateList).isStateful();
    }

    /**
     * Parses color resource i. The root tag picks the result: selector gives a ColorStateList with
     * its default color, gradient gives a Shader with default color 0, and any other tag throws.
     */
    public static ComplexColor inflate(Resources resources, int i, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser xml = resources.getXml(i);
        AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
        int next;
        // Skips prolog events up to the first start tag; reaching the document end first means
        // there is no root tag, which is rejected.
        do {
            next = xml.next();
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
        if (next != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            ColorStateList colorStateList = ColorStateListInflaterCompat.createFromXmlInner(resources, xml, asAttributeSet, theme);
            return new ComplexColor(null, colorStateList, colorStateList.getDefaultColor());
        }
        String gradientName = xml.getName();
        if (!gradientName.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + gradientName);
        }
        // Each attribute below is read from its styleable index only when the matching android
        // attribute is on the tag; otherwise it stays 0, so a missing type means linear and a
        // missing tileMode means clamp.
        TypedArray array = TypedArrayUtils.obtainAttributes(resources, theme, asAttributeSet, R.styleable.GradientColor);
        float startX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
                ? array.getFloat(8, 0.0F) : 0.0F;
        float startY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null
                ? array.getFloat(9, 0.0F) : 0.0F;
        float endX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
                ? array.getFloat(10, 0.0F) : 0.0F;
        float endY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
                ? array.getFloat(11, 0.0F) : 0.0F;
        float centerX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null
                ? array.getFloat(3, 0.0F) : 0.0F;
        float centerY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null
                ? array.getFloat(4, 0.0F) : 0.0F;
        int gradientType = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
                ? array.getInt(2, 0) : 0;
        int startColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
                ? array.getColor(0, 0) : 0;
        // Kept separately because a center color of 0 is a valid value and can't be told apart
        // from an absent one by value alone.
        boolean hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int centerColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                ? array.getColor(7, 0) : 0;
        int endColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
                ? array.getColor(1, 0) : 0;
        int tileMode = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
                ? array.getInt(6, 0) : 0;
        float gradientRadius = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
                ? array.getFloat(5, 0.0F) : 0.0F;
        // Recycled before the child loop, which obtains its own array for each item.
        array.recycle();
        // Items are direct children, one level below the gradient tag; the loop ends at the
        // gradient's closing tag or at the document end.
        int innerDepth = xml.getDepth() + 1;
        XmlPullParser parser = xml;
        ArrayList<Float> offsets = new ArrayList<>(20);
        ArrayList<Integer> colors = new ArrayList<>(20);
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            // Only item tags count; other child tags are passed over.
            if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray itemArray = TypedArrayUtils.obtainAttributes(resources, theme, asAttributeSet, R.styleable.GradientColorItem);
                boolean hasColor = itemArray.hasValue(0);
                boolean hasOffset = itemArray.hasValue(1);
                // Both values must be given; an item with a color but no offset throws instead of
                // guessing a position.
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int color = itemArray.getColor(0, 0);
                float offset = itemArray.getFloat(1, 0.0F);
                itemArray.recycle();
                // Colors and offsets are added in pairs, so the two lists keep the same length and
                // document order.
                colors.add(Integer.valueOf(color));
                offsets.add(Float.valueOf(offset));
            }
        }
        // Child items take priority over startColor, centerColor and endColor. Example: with no
        // items and a center color, the colors are {start, center, end} at offsets {0, 0.5, 1}.
        ColorStops colorStops = colors.size() > 0 ? new ColorStops(colors, offsets) : null;
        if (colorStops == null) {
            if (hasCenterColor) {
                colorStops = new ColorStops(startColor, centerColor, endColor);
            } else {
                colorStops = new ColorStops(startColor, endColor);
            }
        }
        Shader shader;
        // Type 1 is radial, 2 is sweep, and any other value is linear.
        if (gradientType != 1) {
            if (gradientType != 2) {
                // Tile mode 1 maps to REPEAT, 2 to MIRROR, and anything else to CLAMP; for
                // example, tileMode 2 gives MIRROR.
                Shader.TileMode mode = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                        : Shader.TileMode.REPEAT;
                shader = new LinearGradient(startX, startY, endX, endY, (int[]) colorStops.colors, (float[]) colorStops.offsets, mode);
            } else {
                // A sweep gradient takes only the center and the stops, with no tile mode or end
                // points.
                shader = new SweepGradient(centerX, centerY, (int[]) colorStops.colors, (float[]) colorStops.offsets);
            }
        } else {
            // A radial gradient needs a positive radius; the default 0 from a missing attribute is
            // rejected here.
            if (gradientRadius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            Shader.TileMode mode = tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                    : Shader.TileMode.REPEAT;
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colorStops.colors, (float[]) colorStops.offsets, mode);
        }
        return new ComplexColor(shader, null, 0);
    }

    /**
     * Deletes the database file at path str unless it names the in-memory database. The loop trims
     * characters at or below space from both ends: i moves forward to the first visible character,
     * then length moves back from the end. Example: '  a.db ' gives i 2 and length 5, so 'a.db' is
     * non-empty and the path as given is deleted. A path of only spaces is skipped.
     */
    public static void deleteDatabaseFile(String str) {
        if (!str.equalsIgnoreCase(":memory:")) {
            boolean z;
            int length = str.length() - 1;
            boolean z2 = false;
            int i = 0;
            while (i <= length) {
                char charAt = str.charAt(!z2 ? i : length);
                if (charAt < ' ' || charAt == ' ') {
                    z = true;
                } else {
                    z = false;
                }
                if (!z2) {
                    if (!z) {
                        z2 = true;
                    } else {
                        i++;
                    }
                } else if (!z) {
                    break;
                } else {
                    length--;
                }
            }
            if (str.subSequence(i, length + 1).toString().length() != 0) {
                Log.w("SupportSQLite", "deleting the database file: ".concat(str));
                try {
                    // Failures are logged and swallowed, so the caller continues whether or not
                    // the file was removed.
                    SQLiteDatabase.deleteDatabase(new File(str));
                } catch (Exception e) {
                    Log.w("SupportSQLite", "delete failed: ", e);
                }
            }
        }
    }

    public void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase frameworkSQLiteDatabase, int i, int i1) {
        // shader holds the configuration here. It is null once onOpen has run, which sends the
        // call to the fallback check below and its exception.
        DatabaseConfiguration configuration = (DatabaseConfiguration) this.shader;
        CompatWrapper compatWrapper = (CompatWrapper) this.colorStateList;
        if (configuration != null) {
            MigrationContainer migrationContainer = (MigrationContainer) configuration.migrationContainer;
            Iterable iterable;
            findPath: {
                // Builds a chain of migrations from old version i to new version i1. Equal
                // versions give an empty chain, so only the trigger cleanup, validation and hash
                // write run.
                if (i != i1) {
                    boolean upgrade = i1 > i;
                    ArrayList<Object> path = new ArrayList<>();
                    int current = i;
                    // Each step searches the migrations that start at current. Upgrading walks
                    // target versions from the highest down and takes the first in (current, i1];
                    // downgrading walks up and takes the first in [i1, current); either way each
                    // step goes as far as it can. Example: upgrading 9 to 12 with migrations 9→10
                    // and 9→12 takes 9→12 in one step.
                    while (upgrade ? current < i1 : current > i1) {
                        TreeMap map = (TreeMap) migrationContainer.getMigrations().get(current);
                        if (map != null) {
                            Iterator iterator = (upgrade ? map.descendingKeySet() : map.keySet()).iterator();
                            boolean found;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = false;
                                    break;
                                }
                                Integer targetVersion = (Integer) iterator.next();
                                int target = targetVersion;
                                if (upgrade) {
                                    if (current + 1 > target || target > i1) {
                                        continue;
                                    }
                                } else {
                                    if (i1 > target || target >= current) {
                                        continue;
                                    }
                                }
                                path.add(map.get(targetVersion));
                                current = targetVersion;
                                found = true;
                                break;
                            }
                            if (found) {
                                continue;
                            }
                        }
                        // A version with no registered migrations, or none that fits the range,
                        // leaves no chain, and the fallback below decides what happens.
                        iterable = null;
                        break findPath;
                    }
                    iterable = path;
                } else {
                    iterable = EmptyList.INSTANCE;
                }
            }
            if (iterable != null) {
                List triggerNames = CollectionsKt.createListBuilder();
                // Triggers whose names start with room_fts_content_sync_ are dropped before any
                // migration runs.
                Cursor query = frameworkSQLiteDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (query.moveToNext()) {
                        triggerNames.add(query.getString(0));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(query, th);
                    }
                }
                query.close();
                // The cursor is already closed when the DROP statements run, because the loop goes
                // over the list built from it.
                ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);
                while (iterator.hasNext()) {
                    String triggerName = (String) iterator.next();
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        frameworkSQLiteDatabase.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
                Iterator migrations = iterable.iterator();
                while (migrations.hasNext()) {
                    // Migrations run in chain order. Each kind selects a fixed set of statements,
                    // and any kind without its own case, including values above 9, runs the
                    // default.
                    switch (((AppMigration) migrations.next()).kind) {
                        case 0:
                            frameworkSQLiteDatabase.execSQL("ALTER TABLE keyboard_layouts ADD COLUMN isRomaji INTEGER NOT NULL DEFAULT 0");
                            continue;
                        case 1:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ng_word` (\n  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  `yomi` TEXT NOT NULL,\n  `tango` TEXT NOT NULL\n)");
                            frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ng_word_yomi`\nON `ng_word`(`yomi`)");
                            continue;
                        case 2:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `clicked_symbol_history` (\n  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  `mode` TEXT NOT NULL,\n  `symbol` TEXT NOT NULL,\n  `timestamp` INTEGER NOT NULL\n)");
                            continue;
                        case 3:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_word` (\n  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  `word` TEXT NOT NULL,\n  `reading` TEXT NOT NULL,\n  `posIndex` INTEGER NOT NULL,\n  `posScore` INTEGER NOT NULL\n)");
                            continue;
                        case 4:
                            frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_user_word_reading` ON `user_word`(`reading`)");
                            continue;
                        case 5:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `keyboard_layouts` (\n    `layoutId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n    `name` TEXT NOT NULL, \n    `columnCount` INTEGER NOT NULL, \n    `rowCount` INTEGER NOT NULL, \n    `createdAt` INTEGER NOT NULL\n)");
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `key_definitions` (\n    `keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n    `ownerLayoutId` INTEGER NOT NULL, \n    `label` TEXT NOT NULL, \n    `row` INTEGER NOT NULL, \n    `column` INTEGER NOT NULL, \n    `rowSpan` INTEGER NOT NULL, \n    `colSpan` INTEGER NOT NULL, \n    `keyType` TEXT NOT NULL, \n    `isSpecialKey` INTEGER NOT NULL, \n    `drawableResId` INTEGER, \n    `keyIdentifier` TEXT NOT NULL, \n    FOREIGN KEY(`ownerLayoutId`) REFERENCES `keyboard_layouts`(`layoutId`) ON DELETE CASCADE ON UPDATE NO ACTION\n)");
                            frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_key_definitions_ownerLayoutId` ON `key_definitions`(`ownerLayoutId`)");
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `flick_mappings` (\n    `ownerKeyId` INTEGER NOT NULL, \n    `stateIndex` INTEGER NOT NULL, \n    `flickDirection` TEXT NOT NULL, \n    `actionType` TEXT NOT NULL, \n    `actionValue` TEXT, \n    PRIMARY KEY(`ownerKeyId`, `stateIndex`, `flickDirection`), \n    FOREIGN KEY(`ownerKeyId`) REFERENCES `key_definitions`(`keyId`) ON DELETE CASCADE ON UPDATE NO ACTION\n)");
                            continue;
                        case 6:
                            frameworkSQLiteDatabase.execSQL("ALTER TABLE `key_definitions` ADD COLUMN `action` TEXT");
                            continue;
                        case 7:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_template` (\n  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  `word` TEXT NOT NULL,\n  `reading` TEXT NOT NULL,\n  `posIndex` INTEGER NOT NULL,\n  `posScore` INTEGER NOT NULL\n)");
                            frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_user_template_reading` ON `user_template`(`reading`)");
                            continue;
                        case 8:
                            frameworkSQLiteDatabase.execSQL("ALTER TABLE `learn_table` ADD COLUMN `leftId` INTEGER");
                            frameworkSQLiteDatabase.execSQL("ALTER TABLE `learn_table` ADD COLUMN `rightId` INTEGER");
                            continue;
                        case 9:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `clipboard_history` (\n  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  `itemType` TEXT NOT NULL,\n  `textData` TEXT,\n  `imageData` BLOB,\n  `timestamp` INTEGER NOT NULL\n)");
                            continue;
                        default:
                            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `romaji_maps` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `name` TEXT NOT NULL,\n    `mapData` TEXT NOT NULL,\n    `isActive` INTEGER NOT NULL,\n    `isDeletable` INTEGER NOT NULL\n)");
                            continue;
                    }
                }
                // After the chain has run, the schema must match the expected one, or opening
                // fails.
                RoomOpenHelper.ValidationResult validation = CompatWrapper.validateSchema(frameworkSQLiteDatabase);
                if (!validation.isValid) {
                    throw new IllegalStateException("Migration didn't properly handle: " + validation.expectedFoundMsg);
                }
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfddaf72690f644a954fa8aaffdc52cc')");
                return;
            }
        }
        DatabaseConfiguration fallbackConfiguration = (DatabaseConfiguration) this.shader;
        // Throws when there is no configuration, or when the configuration requires a migration
        // for this version pair; otherwise the destructive fallback drops each table listed below.
        if (fallbackConfiguration == null || fallbackConfiguration.isMigrationRequired(i, i1)) {
            throw new IllegalStateException("A migration from " + i + " to " + i1
                    + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `learn_table`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `clicked_symbol_history`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_word`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `keyboard_layouts`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `key_definitions`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `flick_mappings`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_template`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `clipboard_history`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `romaji_maps`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ng_word`");
        // Each registered RoomDatabase.Callback is told of the destructive migration.
        ArrayList callbacks = ((AppDatabase_Impl) compatWrapper.value).callbacks;
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(frameworkSQLiteDatabase);
            }
        }
        // Recreates the tables after the callbacks have been told about the drop.
        CompatWrapper.createAllTables(frameworkSQLiteDatabase);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Whether the master table exists decides between the hash check and a first-time
        // validation.
        Cursor j = frameworkSQLiteDatabase.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'");
        boolean z;
        try {
            z = j.moveToFirst() && j.getInt(0) != 0;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(j, th);
            }
        }
        j.close();
        if (z) {
            Cursor identityCursor = frameworkSQLiteDatabase.query(new SimpleSQLiteQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"));
            String string;
            try {
                string = identityCursor.moveToFirst() ? identityCursor.getString(0) : null;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(identityCursor, th);
                }
            }
            identityCursor.close();
            // Two identity hashes are accepted; any other value, including null from a missing
            // row, throws.
            if (!("cfddaf72690f644a954fa8aaffdc52cc".equals(string) || "8ca264e4da05ef93585a5f6bd35f8be2".equals(string))) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: cfddaf72690f644a954fa8aaffdc52cc, found: " + string);
            }
        } else {
            // Without the master table, the existing schema is validated and the hash is written,
            // as in onCreate.
            RoomOpenHelper.ValidationResult validation = CompatWrapper.validateSchema(frameworkSQLiteDatabase);
            if (!validation.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + validation.expectedFoundMsg);
            }
            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfddaf72690f644a954fa8aaffdc52cc')");
        }
        CompatWrapper compatWrapper = (CompatWrapper) this.colorStateList;
        // Foreign keys are switched on before the database instance and its callbacks see the
        // connection, so the cascades declared on key_definitions and flick_mappings apply.
        frameworkSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
        AppDatabase appDatabase = (AppDatabase_Impl) compatWrapper.value;
        ((AppDatabase_Impl) appDatabase).onDatabaseOpened(frameworkSQLiteDatabase);
        ArrayList callbacks = ((AppDatabase_Impl) compatWrapper.value).callbacks;
        if (callbacks != null) {
            Iterator iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onOpen(frameworkSQLiteDatabase);
            }
        }
        // Drops the configuration after the first open, so a later onUpgrade finds none and
        // throws.
        this.shader = null;
    }

    /**
     * Database constructor: fixes the callback version at 12 and keeps the configuration and the
     * wrapper in the two shared fields.
     */
    public ComplexColor(DatabaseConfiguration configuration, CompatWrapper compatWrapper) {
        super(12);
        this.defaultColor = 12;
        this.shader = configuration;
        this.colorStateList = compatWrapper;
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade uses the same path search as an upgrade, which in this case walks target
        // versions upward.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The colours of a gradient with the offset of each.
     */
    private static final class ColorStops {
        /**
         * Parallel arrays: colors[k] is drawn at position offsets[k].
         */
        final int[] colors;
        final float[] offsets;

        ColorStops(ArrayList<Integer> colorList, ArrayList<Float> offsetList) {
            colors = new int[colorList.size()];
            offsets = new float[offsetList.size()];
            // Loops over the color count. The two lists are filled in pairs, so the offset list
            // has the same size.
            for (int i = 0; i < colors.length; i++) {
                colors[i] = colorList.get(i);
                offsets[i] = offsetList.get(i);
            }
        }

        ColorStops(int startColor, int endColor) {
            colors = new int[]{startColor, endColor};
            offsets = new float[]{0.0F, 1.0F};
        }

        ColorStops(int startColor, int centerColor, int endColor) {
            colors = new int[]{startColor, centerColor, endColor};
            offsets = new float[]{0.0F, 0.5F, 1.0F};
        }
    }
}
