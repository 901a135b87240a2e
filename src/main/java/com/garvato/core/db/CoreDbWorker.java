/*
 * Opens the core database on its own DbThread. createDbHelper builds a CoreDbHelper and calls
 * getWritableDatabase at once, so the file opens immediately rather than on the first query.
 */
package com.garvato.core.db;

import android.content.Context;

import com.garvato.core.utils.Logger;

final class CoreDbWorker extends DbThread {

    final Context context;

    CoreDbWorker(String name, String defaultdbname, Context dbcontext) {
        super(name, defaultdbname);
        this.context = dbcontext;
    }

    @Override
    public final void createDbHelper(String dbName) {
        Logger.info("DbManager createDbHelper for " + dbName);
        dbHelper = new CoreDbHelper(this, context, dbName);
        dbHelper.getWritableDatabase();
    }

}
