/*
 * Room shared statement whose statementKind picks one of sixteen fixed queries. Most are deletes
 * over learn_table, ng_word, clicked_symbol_history, clipboard_history, user_word, user_template,
 * keyboard_layouts, key_definitions and flick_mappings. The other two are updates that clear or
 * set the isActive flag on romaji_maps.
 */
package app.database.dao;

import com.obvino.markdownhelperkeyboard.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SharedDeleteStatement extends SharedSQLiteStatement {
    // Selects which fixed delete or update query this statement runs.
    public final int statementKind;

    public SharedDeleteStatement(AppDatabase database, int statementKind) {
        super(database);
        this.statementKind = statementKind;
    }

    @Override
    public final String createQuery() {
        // Callers bind the ? placeholders themselves. For example, kind 2 needs input at 1 and out
        // at 2, while kinds 0, 3, 6, 8, 10 and 14 take no arguments.
        switch (statementKind) {
            case 0:
                return "DELETE FROM learn_table";
            case 1:
                return "DELETE FROM learn_table WHERE input = ?";
            case 2:
                return "DELETE FROM learn_table WHERE input = ? AND out = ?";
            case 3:
                return "DELETE FROM ng_word";
            case 4:
                return "DELETE FROM clicked_symbol_history WHERE mode = ? AND symbol = ?";
            case 5:
                return "DELETE FROM clipboard_history WHERE id = ?";
            case 6:
                return "DELETE FROM clipboard_history";
            case 7:
                return "DELETE FROM user_word WHERE id = ?";
            case 8:
                return "DELETE FROM user_word";
            case 9:
                return "DELETE FROM user_template WHERE id = ?";
            case 10:
                return "DELETE FROM user_template";
            case 11:
                return "DELETE FROM keyboard_layouts WHERE layoutId = ?";
            case 12:
                return "DELETE FROM key_definitions WHERE ownerLayoutId = ?";
            case 13:
                // Finds the layout's keys through key_definitions, so it must run before kind 12
                // deletes those keys, or no mappings match.
                return "DELETE FROM flick_mappings WHERE ownerKeyId IN (SELECT keyId FROM key_definitions WHERE ownerLayoutId = ?)";
            case 14:
                // Clears every isActive flag; following it with the default query leaves one
                // active romaji map.
                return "UPDATE romaji_maps SET isActive = 0";
            default:
                break;
        }
        // Any kind outside 0 to 14 gets this query.
        return "UPDATE romaji_maps SET isActive = 1 WHERE id = ?";
    }
}
