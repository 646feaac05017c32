/*
 * Writes KeyDefinition and FlickMapping entities to the key_definitions and flick_mappings tables
 * through Room. One adapter class serves both tables: the variant fixed at construction picks both
 * the SQL text in createQuery and the binding branch in bind, so those two methods must stay in
 * step. Room prepares the statement from createQuery and then calls bind once per entity; the
 * entity's runtime type must match the variant or the cast fails. Enum fields are written as their
 * constant names, the text the DAO's load methods parse back.
 */
package app.layout.dao;

import com.obvino.custom_keyboard.data.FlickDirection;
import com.obvino.custom_keyboard.data.KeyType;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.FlickMapping;
import com.obvino.markdownhelperkeyboard.custom_keyboard.data.KeyDefinition;
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/* Insert adapter for both key tables.
   variant 0 = KeyDefinition, any other variant = FlickMapping. */
public final class KeyEntityInsertAdapter extends EntityInsertionAdapter<Object> {

    /**
     * Set once in the constructor; 0 selects the key definition path in both methods.
     */
    public final int variant;
    public final KeyDefinitionDaoImpl dao;

    public KeyEntityInsertAdapter(KeyDefinitionDaoImpl dao,
                                  AppDatabase_Impl database, int variant) {
        super(database);
        this.variant = variant;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                // INSERT OR REPLACE overwrites any row that clashes on a unique key. nullif(?, 0)
                // sends a keyId of 0 as NULL, which lets SQLite assign the id when keyId is an
                // integer primary key.
                return "INSERT OR REPLACE INTO `key_definitions` (`keyId`,`ownerLayoutId`,`label`,`row`,`column`,`rowSpan`,`colSpan`,`keyType`,`isSpecialKey`,`drawableResId`,`keyIdentifier`,`action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // No id column is inserted here; a mapping is linked to its key only through
                // ownerKeyId.
                return "INSERT OR REPLACE INTO `flick_mappings` (`ownerKeyId`,`stateIndex`,`flickDirection`,`actionType`,`actionValue`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (variant) {
            case 0: {
                KeyDefinition definition = (KeyDefinition) entity;
                // Argument positions 1 to 12 follow the column order in createQuery, so moving a
                // column there means renumbering these calls.
                statement.bindLong(1, definition.getKeyId());
                statement.bindLong(2, definition.getOwnerLayoutId());
                statement.bindString(3, definition.getLabel());
                statement.bindLong(4, definition.getRow());
                statement.bindLong(5, definition.getColumn());
                statement.bindLong(6, definition.getRowSpan());
                statement.bindLong(7, definition.getColSpan());

                KeyType keyType = definition.getKeyType();

                String keyTypeName;
                // Writes the constant name so loadKeysWithFlicks can map it back; a constant with
                // no case here throws instead of storing text the reader could not parse.
                switch (keyType) {
                    case NORMAL:
                        keyTypeName = "NORMAL";
                        break;
                    case CIRCULAR_FLICK:
                        keyTypeName = "CIRCULAR_FLICK";
                        break;
                    case CROSS_FLICK:
                        keyTypeName = "CROSS_FLICK";
                        break;
                    case STANDARD_FLICK:
                        keyTypeName = "STANDARD_FLICK";
                        break;
                    case PETAL_FLICK:
                        keyTypeName = "PETAL_FLICK";
                        break;
                    case TWO_STEP_FLICK:
                        keyTypeName = "TWO_STEP_FLICK";
                        break;
                    case STICKY_TWO_STEP_FLICK:
                        keyTypeName = "STICKY_TWO_STEP_FLICK";
                        break;
                    case HIERARCHICAL_FLICK:
                        keyTypeName = "HIERARCHICAL_FLICK";
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + keyType);
                }

                statement.bindString(8, keyTypeName);
                // The boolean is stored as 1 or 0, which the reader turns back into true for any
                // nonzero value.
                statement.bindLong(9, definition.isSpecialKey() ? 1L : 0L);

                // Nullable fields bind SQL NULL explicitly instead of passing null to bindLong or
                // bindString.
                if (definition.getDrawableResId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, definition.getDrawableResId().intValue());
                }

                statement.bindString(11, definition.getKeyIdentifier());

                if (definition.getAction() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, definition.getAction());
                }
                return;
            }
            default: {
                // Every variant other than 0 lands here, so the entity must be a FlickMapping or
                // the cast throws ClassCastException.
                FlickMapping mapping = (FlickMapping) entity;
                statement.bindLong(1, mapping.getOwnerKeyId());
                statement.bindLong(2, mapping.getStateIndex());

                FlickDirection direction = mapping.getFlickDirection();

                String directionName;
                // These names must match the strings loadFlickMappings switches on, or reading the
                // row back throws.
                switch (direction) {
                    case TAP:
                        directionName = "TAP";
                        break;
                    case UP_LEFT_FAR:
                        directionName = "UP_LEFT_FAR";
                        break;
                    case UP_LEFT:
                        directionName = "UP_LEFT";
                        break;
                    case UP:
                        directionName = "UP";
                        break;
                    case UP_RIGHT:
                        directionName = "UP_RIGHT";
                        break;
                    case UP_RIGHT_FAR:
                        directionName = "UP_RIGHT_FAR";
                        break;
                    case DOWN:
                        directionName = "DOWN";
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + direction);
                }

                statement.bindString(3, directionName);
                statement.bindString(4, mapping.getActionType());

                if (mapping.getActionValue() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mapping.getActionValue());
                }
                return;
            }
        }
    }
}
