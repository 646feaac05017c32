package app.data;

import android.os.CancellationSignal;

import I3.h_2;

import Q3.Intrinsics;

import S3.a_2;

import usertemplate.UserTemplateDao;
import usertemplate.UserTemplateQuery;

import r0.v_2;
import r0.x_2;

public final class UserTemplateRepository {
   public final UserTemplateDao dao;
   public final x_2 flow;

   public UserTemplateRepository(UserTemplateDao userTemplateDao) {
      Intrinsics.f(userTemplateDao, "userTemplateDao");
      this.dao = userTemplateDao;
      // Built once over every user_template row, sorted by reading ascending.
      this.flow = userTemplateDao.db.e.b(new String[]{"user_template"}, new UserTemplateQuery(userTemplateDao, v_2.a("SELECT * FROM user_template ORDER BY reading ASC", 0), 0));
   }

   public final Object findByReading(String reading, h_2 continuation) {
      UserTemplateDao dao = this.dao;
      dao.getClass();
      // Newest ids come first, and at most 8 rows: the limit placeholder is given 8 at index 2.
      v_2 query = v_2.a("SELECT * FROM user_template WHERE reading = ? ORDER BY id DESC LIMIT ?", 2);
      query.m(reading, 1);
      query.c(2, 8);
      CancellationSignal signal = new CancellationSignal();
      return a_2.o(dao.db, false, signal, new UserTemplateQuery(dao, query, 2), continuation);
   }
}
