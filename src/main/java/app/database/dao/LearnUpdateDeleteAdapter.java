/*
 * Room update-or-delete adapter whose statementKind picks the statement. The codes are 0 delete
 * learn_table by id, 1 update learn_table, 2 delete ng_word by id, 3 update user_word, 4 update
 * user_template and 5 update keyboard_layouts; any other value deletes from romaji_maps by id.
 * createQuery and bind switch on the same code. For the updates the entity's key is bound twice,
 * once as a new column value and once in the WHERE clause. UPDATE OR ABORT makes a constraint
 * failure abort the statement.
 */
package app.database.dao;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.database.AppDatabase;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex;
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LearnUpdateDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    // Selects which update or delete statement this adapter builds and binds.
    public final int statementKind;

    public LearnUpdateDeleteAdapter(AppDatabase database, int statementKind) {
        super(database);
        this.statementKind = statementKind;
    }

    @Override
    public final String createQuery() {
        // Kinds outside 0 to 5 fall through to the romaji_maps delete.
        switch (statementKind) {
            case 0:
                return "DELETE FROM `learn_table` WHERE `id` = ?";
            case 1:
                // Seven placeholders: six column values, then the id again for the WHERE clause.
                return "UPDATE OR ABORT `learn_table` SET `input` = ?,`out` = ?,`score` = ?,`leftId` = ?,`rightId` = ?,`id` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `ng_word` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `user_word` SET `id` = ?,`word` = ?,`reading` = ?,`posIndex` = ?,`posScore` = ? WHERE `id` = ?";
            case 4:
                return "UPDATE OR ABORT `user_template` SET `id` = ?,`word` = ?,`reading` = ?,`posIndex` = ?,`posScore` = ? WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `keyboard_layouts` SET `layoutId` = ?,`name` = ?,`columnCount` = ?,`rowCount` = ?,`isRomaji` = ?,`createdAt` = ? WHERE `layoutId` = ?";
            default:
                break;
        }
        return "DELETE FROM `romaji_maps` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (statementKind) {
            case 0:
                LearnEntity learnEntity = (LearnEntity) obj;
                // A null id binds NULL, and id = NULL matches no row in SQL, so nothing is
                // deleted.
                if (learnEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(1, learnEntity.getId().intValue());
                    return;
                }
            case 1:
                LearnEntity learnEntity2 = (LearnEntity) obj;
                supportSQLiteStatement.bindString(1, learnEntity2.getInput());
                supportSQLiteStatement.bindString(2, learnEntity2.getOut());
                supportSQLiteStatement.bindLong(3, learnEntity2.getScore());
                if (learnEntity2.getLeftId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, learnEntity2.getLeftId().shortValue());
                }
                if (learnEntity2.getRightId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, learnEntity2.getRightId().shortValue());
                }
                // Parameters 6 and 7 both take the id, so the row keeps its key; with a null id
                // both are NULL and the WHERE clause matches nothing.
                if (learnEntity2.getId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, learnEntity2.getId().intValue());
                }
                if (learnEntity2.getId() == null) {
                    supportSQLiteStatement.bindNull(7);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(7, learnEntity2.getId().intValue());
                    return;
                }
            case 2:
                supportSQLiteStatement.bindLong(1, ((RenneRex) obj).getId());
                return;
            case 3:
                UserWord userWord = (UserWord) obj;
                supportSQLiteStatement.bindLong(1, userWord.getId());
                supportSQLiteStatement.bindString(2, userWord.getWord());
                supportSQLiteStatement.bindString(3, userWord.getReading());
                supportSQLiteStatement.bindLong(4, userWord.getPosIndex());
                supportSQLiteStatement.bindLong(5, userWord.getPosScore());
                // The id is bound again as parameter 6 for WHERE id = ?.
                supportSQLiteStatement.bindLong(6, userWord.getId());
                return;
            case 4:
                UserTemplate userTemplate = (UserTemplate) obj;
                supportSQLiteStatement.bindLong(1, userTemplate.getId());
                supportSQLiteStatement.bindString(2, userTemplate.getWord());
                supportSQLiteStatement.bindString(3, userTemplate.getReading());
                supportSQLiteStatement.bindLong(4, userTemplate.getPosIndex());
                supportSQLiteStatement.bindLong(5, userTemplate.getPosScore());
                supportSQLiteStatement.bindLong(6, userTemplate.getId());
                return;
            case 5:
                CustomKeyboardLayout customKeyboardLayout = (CustomKeyboardLayout) obj;
                supportSQLiteStatement.bindLong(1, customKeyboardLayout.getLayoutId());
                supportSQLiteStatement.bindString(2, customKeyboardLayout.getName());
                supportSQLiteStatement.bindLong(3, customKeyboardLayout.getColumnCount());
                supportSQLiteStatement.bindLong(4, customKeyboardLayout.getRowCount());
                // The boolean is stored as 1 or 0.
                supportSQLiteStatement.bindLong(5, customKeyboardLayout.isRomaji() ? 1L : 0L);
                supportSQLiteStatement.bindLong(6, customKeyboardLayout.getCreatedAt());
                // layoutId is bound both as the new value and as the key in WHERE layoutId = ?.
                supportSQLiteStatement.bindLong(7, customKeyboardLayout.getLayoutId());
                return;
            default:
                // This branch matches the romaji_maps delete, so any other kind expects a
                // RomajiMapEntity.
                supportSQLiteStatement.bindLong(1, ((RomajiMapEntity) obj).getId());
                return;
        }
    }
}
