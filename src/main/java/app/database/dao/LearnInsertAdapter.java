/*
 * Room insertion adapter whose tableKind picks the target table: 0 learn_table, 1 ng_word, 2
 * user_word, 3 user_template, and any other value keyboard_layouts. createQuery and bind switch on
 * the same code, so the statement text and the entity type bound to it must agree. Passing the
 * wrong entity for the kind fails at the cast in bind. Every statement uses INSERT OR REPLACE, so
 * a row whose key clashes is replaced.
 */
package app.database.dao;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.database.AppDatabase;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LearnInsertAdapter extends EntityInsertionAdapter<Object> {
    // Selects which table's insert statement this adapter builds and binds.
    public final int tableKind;

    public LearnInsertAdapter(AppDatabase database, int tableKind) {
        super(database);
        this.tableKind = tableKind;
    }

    @Override
    public final String createQuery() {
        // Kinds outside 0 to 3 fall through to the keyboard_layouts insert below.
        switch (tableKind) {
            case 0:
                // There is no nullif here; a learn entity with no id binds NULL to the id column
                // directly.
                return "INSERT OR REPLACE INTO `learn_table` (`input`,`out`,`score`,`leftId`,`rightId`,`id`) VALUES (?,?,?,?,?,?)";
            case 1:
                // nullif(?, 0) turns an id of 0 into NULL. For example, an entity with id 0 is
                // inserted with a NULL id, while id 7 is kept and can replace an existing row 7.
                return "INSERT OR REPLACE INTO `ng_word` (`id`,`yomi`,`tango`) VALUES (nullif(?, 0),?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `user_word` (`id`,`word`,`reading`,`posIndex`,`posScore`) VALUES (nullif(?, 0),?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `user_template` (`id`,`word`,`reading`,`posIndex`,`posScore`) VALUES (nullif(?, 0),?,?,?,?)";
            default:
                break;
        }
        return "INSERT OR REPLACE INTO `keyboard_layouts` (`layoutId`,`name`,`columnCount`,`rowCount`,`isRomaji`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Parameter positions follow the column order of createQuery for the same kind.
        switch (tableKind) {
            case 0:
                LearnEntity learnEntity = (LearnEntity) obj;
                supportSQLiteStatement.bindString(1, learnEntity.getInput());
                supportSQLiteStatement.bindString(2, learnEntity.getOut());
                supportSQLiteStatement.bindLong(3, learnEntity.getScore());
                // Nullable Short ids bind NULL, or their short value widened to long.
                if (learnEntity.getLeftId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, learnEntity.getLeftId().shortValue());
                }
                if (learnEntity.getRightId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, learnEntity.getRightId().shortValue());
                }
                // A null id binds NULL for the id column.
                if (learnEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(6);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(6, learnEntity.getId().intValue());
                    return;
                }
            case 1:
                RenneRex renneRex = (RenneRex) obj;
                // The id is bound as it is; an id of 0 becomes NULL through nullif in the query.
                supportSQLiteStatement.bindLong(1, renneRex.getId());
                supportSQLiteStatement.bindString(2, renneRex.getYomi());
                supportSQLiteStatement.bindString(3, renneRex.getTango());
                return;
            case 2:
                UserWord userWord = (UserWord) obj;
                supportSQLiteStatement.bindLong(1, userWord.getId());
                supportSQLiteStatement.bindString(2, userWord.getWord());
                supportSQLiteStatement.bindString(3, userWord.getReading());
                supportSQLiteStatement.bindLong(4, userWord.getPosIndex());
                supportSQLiteStatement.bindLong(5, userWord.getPosScore());
                return;
            case 3:
                UserTemplate userTemplate = (UserTemplate) obj;
                supportSQLiteStatement.bindLong(1, userTemplate.getId());
                supportSQLiteStatement.bindString(2, userTemplate.getWord());
                supportSQLiteStatement.bindString(3, userTemplate.getReading());
                supportSQLiteStatement.bindLong(4, userTemplate.getPosIndex());
                supportSQLiteStatement.bindLong(5, userTemplate.getPosScore());
                return;
            default:
                // This branch matches the keyboard_layouts query, so any kind other than 0 to 3
                // expects a CustomKeyboardLayout.
                CustomKeyboardLayout customKeyboardLayout = (CustomKeyboardLayout) obj;
                supportSQLiteStatement.bindLong(1, customKeyboardLayout.getLayoutId());
                supportSQLiteStatement.bindString(2, customKeyboardLayout.getName());
                supportSQLiteStatement.bindLong(3, customKeyboardLayout.getColumnCount());
                supportSQLiteStatement.bindLong(4, customKeyboardLayout.getRowCount());
                // The boolean is stored as 1 or 0.
                supportSQLiteStatement.bindLong(5, customKeyboardLayout.isRomaji() ? 1L : 0L);
                supportSQLiteStatement.bindLong(6, customKeyboardLayout.getCreatedAt());
                return;
        }
    }
}
