package app.data;

import Q3.Intrinsics;

import storage.Dao;

/**
 * Holds one Dao for its whole lifetime; the field is final.
 */
public final class DaoHolder {
   public final Dao dao;

   public DaoHolder(Dao dao) {
      Intrinsics.f(dao, "dao");
      this.dao = dao;
   }
}
