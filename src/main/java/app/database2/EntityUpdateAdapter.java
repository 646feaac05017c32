/*
 * Supplies the SQL and the argument binding for updating one row by id, either in
 * clipboard_history (mode 0) or in romaji_maps (any other mode). createQuery gives an UPDATE OR
 * ABORT that rewrites all five columns and matches on id. bind fills the six placeholders from an
 * entity, binding the id twice: once as the new value and once for the WHERE clause. The owner is
 * read only in the romaji path, where it must be a RomajiDao whose map converter holds a Gson.
 */
package app.database2;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import android.graphics.Bitmap;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.database.AppDatabase_Impl;

import app.romaji.RomajiDao;

import com.google.gson.Gson;

import app.menu.MenuCallbackAdapter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvino.markdownhelperkeyboard.clipboard_history.database.ItemType;

/** Update statement for a clipboard history item (mode 0) or a romaji map (any other mode). */
public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  public final int mode;
  public final Object owner;

  public EntityUpdateAdapter(Object owner,
      AppDatabase_Impl __db, int mode) {
    super(__db);
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final String createQuery() {
    switch (mode) {
      case 0:
        // OR ABORT makes a constraint violation abort this statement and undo its own changes,
        // while earlier work in the surrounding transaction is kept.
        return "UPDATE OR ABORT `clipboard_history` SET `id` = ?,`itemType` = ?,`textData` = ?,`imageData` = ?,`timestamp` = ? WHERE `id` = ?";
      default:
        return "UPDATE OR ABORT `romaji_maps` SET `id` = ?,`name` = ?,`mapData` = ?,`isActive` = ?,`isDeletable` = ? WHERE `id` = ?";
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final Object value) {
    switch (mode) {
      case 0: {
        final ClipboardHistoryItem entity = (ClipboardHistoryItem) value;
        statement.bindLong(1, entity.getId());
        final ItemType itemType = entity.getItemType();
        // _tmp_1 stays null when the item has no bitmap, and the check below turns that into a
        // NULL imageData column.
        byte[] _tmp_1 = null;
        final String _tmp;
        if (itemType != null) {
          _tmp = itemType.name();
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getTextData() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTextData());
        }
        final Bitmap imageData = entity.getImageData();
        if (imageData != null) {
          final ByteArrayOutputStream stream = new ByteArrayOutputStream();
          // The bitmap is stored as PNG, which is lossless, so the quality value 100 has no effect
          // and the stored bytes decode back to the same pixels.
          imageData.compress(Bitmap.CompressFormat.PNG, 100, stream);
          _tmp_1 = stream.toByteArray();
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, _tmp_1);
        }
        statement.bindLong(5, entity.getTimestamp());
        // The sixth placeholder is the WHERE id. Binding the same id as the first placeholder
        // keeps the row's key unchanged.
        statement.bindLong(6, entity.getId());
        return;
      }
      default: {
        final RomajiMapEntity entity = (RomajiMapEntity) value;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        final MenuCallbackAdapter mapConverter = ((RomajiDao) owner).mapConverter;
        final Map<String, kotlin.Pair<String, Integer>> mapData = entity.getMapData();
        // The map is stored as a JSON string produced by the Gson held in the dao's converter.
        final String _tmp = ((Gson) mapConverter.target).toJson(mapData);
        statement.bindString(3, _tmp);
        // SQLite has no boolean type, so each flag is stored as 1 for true or 0 for false.
        statement.bindLong(4, entity.isActive() ? 1L : 0L);
        statement.bindLong(5, entity.isDeletable() ? 1L : 0L);
        statement.bindLong(6, entity.getId());
        return;
      }
    }
  }
}
