/*
 * Reads user templates through Room, offering a LiveData list of every template that refreshes
 * when the table changes and a suspending lookup of the newest matches for a reading.
 */
package app.data;

import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;

import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import usertemplate.UserTemplateDao;
import usertemplate.UserTemplateQuery;

import androidx.room.RoomSQLiteQuery;

public final class UserTemplateRepository {
   public final UserTemplateDao dao;
   public final LiveData<List<UserTemplate>> flow;

   public UserTemplateRepository(UserTemplateDao userTemplateDao) {
      Intrinsics.checkNotNullParameter(userTemplateDao, "userTemplateDao");
      this.dao = userTemplateDao;
      // Room re-runs this query whenever the user_template table is invalidated, so observers get
      // the full list again, sorted by reading.
      this.flow = userTemplateDao.db.getInvalidationTracker().createLiveData(new String[]{"user_template"}, false, new UserTemplateQuery(userTemplateDao, RoomSQLiteQuery.acquire("SELECT * FROM user_template ORDER BY reading ASC", 0), 0));
   }

   public final Object findByReading(String reading, Continuation<? super List<UserTemplate>> continuation) {
      UserTemplateDao dao = this.dao;
      dao.getClass();
      // Returns at most 8 rows with exactly this reading, highest id first; for example, 10
      // matches with ids 1 to 10 yield ids 10 down to 3.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_template WHERE reading = ? ORDER BY id DESC LIMIT ?", 2);
      query.bindString(1, reading);
      query.bindLong(2, 8);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(dao.db, false, signal, new UserTemplateQuery(dao, query, 2), continuation);
   }
}
