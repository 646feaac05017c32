/*
 * Holds one RenneRexDao, which is rejected at construction if null, so the final field is never
 * null.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRexDao;

public final class DaoHolder {
   public final RenneRexDao dao;

   public DaoHolder(RenneRexDao dao) {
      Intrinsics.checkNotNullParameter(dao, "dao");
      this.dao = dao;
   }
}
