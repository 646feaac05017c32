/*
 * Wraps the user_word table through Room: a LiveData list of all words that follows table changes,
 * a transactional save, and two suspending lookups by reading, one capped prefix search and one
 * exact match.
 */
package app.data;

import android.os.CancellationSignal;

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.CoroutinesRoom;

import java.util.List;

import userword.UserWordDao;
import userword.UserWordQuery;
import userword.UserWordTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

public final class UserWordRepository {
   public final UserWordDao dao;
   public final LiveData<List<UserWord>> flow;

   public UserWordRepository(UserWordDao userWordDao) {
      Intrinsics.checkNotNullParameter(userWordDao, "userWordDao");
      this.dao = userWordDao;
      // Observers receive the whole table sorted by reading, re-queried each time user_word is
      // invalidated.
      this.flow = userWordDao.db.getInvalidationTracker().createLiveData(new String[]{"user_word"}, false, new UserWordQuery(userWordDao, RoomSQLiteQuery.acquire("SELECT * FROM user_word ORDER BY reading ASC", 0), 0));
   }

   public final Object saveWord(UserWord word, Continuation<? super Unit> continuation) {
      UserWordDao dao = this.dao;
      dao.getClass();
      UserWordTask task = new UserWordTask(dao, word, 0);
      // The true flag runs the task inside a database transaction; the task's own return value is
      // discarded.
      Object result = CoroutinesRoom.execute(dao.db, true, task, continuation);
      // Passing COROUTINE_SUSPENDED through tells the caller to wait; any other result means the
      // save already finished, so Unit is returned.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   public final Object searchByPrefix(String prefix, Continuation<? super List<UserWord>> continuation) {
      UserWordDao dao = this.dao;
      dao.getClass();
      // Matches readings that start with prefix, at most 4 of them, in alphabetical order. For
      // example, ka matches kana and kasa but not aka. Any % or _ inside prefix also acts as a
      // LIKE wildcard.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_word WHERE reading LIKE ? || '%' ORDER BY reading ASC LIMIT ?", 2);
      query.bindString(1, prefix);
      query.bindLong(2, 4);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(dao.db, false, signal, new UserWordQuery(dao, query, 1), continuation);
   }

   public final Object findByReading(String reading, Continuation<? super List<UserWord>> continuation) {
      UserWordDao dao = this.dao;
      dao.getClass();
      // Exact match on reading with no row limit.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_word WHERE reading = ?", 1);
      query.bindString(1, reading);
      CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(dao.db, false, signal, new UserWordQuery(dao, query, 2), continuation);
   }
}
