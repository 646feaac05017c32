package app.data;

import android.os.CancellationSignal;

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;

import C3.Unit;

import H3.CoroutineSingletons;

import I3.h_2;

import Q3.Intrinsics;

import S3.a_2;

import lookup.LookupContinuation;

import userword.UserWordDao;
import userword.UserWordQuery;
import userword.UserWordTask;

import r0.v_2;
import r0.x_2;

public final class UserWordRepository {
   public final UserWordDao dao;
   public final x_2 flow;

   public UserWordRepository(UserWordDao userWordDao) {
      Intrinsics.f(userWordDao, "userWordDao");
      this.dao = userWordDao;
      // Built once over every user_word row, sorted by reading ascending.
      this.flow = userWordDao.db.e.b(new String[]{"user_word"}, new UserWordQuery(userWordDao, v_2.a("SELECT * FROM user_word ORDER BY reading ASC", 0), 0));
   }

   public final Object saveWord(UserWord word, h_2 continuation) {
      UserWordDao dao = this.dao;
      dao.getClass();
      UserWordTask task = new UserWordTask(dao, word, 0);
      Object result = a_2.n(dao.db, task, continuation);
      // The suspension marker passes through so the caller suspends; any finished result becomes
      // Unit, so callers never see the task's value.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.a;
      }
   }

   public final Object searchByPrefix(String prefix, h_2 continuation) {
      UserWordDao dao = this.dao;
      dao.getClass();
      // Prefix match, where '%' or '_' inside the prefix act as LIKE wildcards; the second
      // placeholder is the row limit, given as 4.
      v_2 query = v_2.a("SELECT * FROM user_word WHERE reading LIKE ? || '%' ORDER BY reading ASC LIMIT ?", 2);
      query.m(prefix, 1);
      query.c(2, 4);
      CancellationSignal signal = new CancellationSignal();
      return a_2.o(dao.db, false, signal, new UserWordQuery(dao, query, 1), continuation);
   }

   public final Object findByReading(String reading, LookupContinuation continuation) {
      UserWordDao dao = this.dao;
      dao.getClass();
      // Exact match with no ORDER BY or LIMIT: every row with this reading, in no set order.
      v_2 query = v_2.a("SELECT * FROM user_word WHERE reading = ?", 1);
      query.m(reading, 1);
      CancellationSignal signal = new CancellationSignal();
      return a_2.o(dao.db, false, signal, new UserWordQuery(dao, query, 2), continuation);
   }
}
