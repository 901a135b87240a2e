/*
 * Runs DbThread and DbSqliteHelper under Robolectric with an ORMLite table of notes. NoteWorker
 * opens its helper and records on which thread that happened; each DbTask writes and reads a row
 * in work and records its result or error on the main looper, which awaitResults polls. The first
 * test checks thread placement, the Db error for a duplicate id, and that close clears the helper;
 * the second checks onCreate, onUpgrade and a failing create.
 */
package com.garvato.core.db;

import android.content.Context;
import android.os.Looper;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.garvato.core.CoreError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbThreadTest {

    @DatabaseTable(tableName = "note")
    public static class Note {
        @DatabaseField(id = true)
        public long id;
        @DatabaseField
        public String text;
    }

    /**
     * Logs onCreate and onUpgrade calls, and with failCreate throws before any table is made.
     */
    static class NoteHelper extends DbSqliteHelper {
        final List<String> calls = new ArrayList<String>();
        final boolean failCreate;

        NoteHelper(Context context, String dbName, int version, boolean failCreate) {
            super(context, dbName, version);
            this.failCreate = failCreate;
        }

        @Override
        protected void onCreate(ConnectionSource connectionSource) throws SQLException {
            calls.add("create");
            if (failCreate) {
                throw new SQLException("no table");
            }
            TableUtils.createTable(connectionSource, Note.class);
        }

        @Override
        protected void onUpgrade(ConnectionSource connectionSource, int oldVersion) {
            calls.add("upgrade from " + oldVersion);
        }
    }

    static class NoteWorker extends DbThread {
        final List<String> opened = new ArrayList<String>();

        NoteWorker(String defaultDbName) {
            super("NoteDbThread", defaultDbName);
        }

        @Override
        public void createDbHelper(String dbName) {
            // Logs the name and whether createDbHelper ran on this worker thread;
            // getWritableDatabase opens the file at once, so onCreate runs here.
            opened.add(dbName + (Thread.currentThread() == this ? " on db thread" : " elsewhere"));
            dbHelper = new NoteHelper(RuntimeEnvironment.getApplication(), dbName, 1, false);
            dbHelper.getWritableDatabase();
        }
    }

    final List<Object> results = new ArrayList<Object>();

    // Runs the main looper until the db thread has sent count results back.
    private void awaitResults(int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; each round runs the callbacks the db thread
        // posted to the main looper, then the count is asserted.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    private DbTask task(final NoteWorker worker, final long id, final String text) {
        return new DbTask() {
            @Override
            public void work() throws SQLException {
                Dao<Note, Long> dao = worker.getHelper().getDao(Note.class);
                Note note = new Note();
                note.id = id;
                note.text = text;
                dao.create(note);
                // The text read back plus whether work ran off the main looper.
                result.data = dao.queryForId(id).text + " " + (Looper.myLooper() != Looper.getMainLooper());
            }

            @Override
            public void onError(CoreError error) {
                results.add(error);
            }

            @Override
            public void onSuccess(Object result) {
                // Appends whether the callback ran on the main looper, giving "first true true"
                // when both hold.
                results.add(result + " " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
    }

    @Test
    public void tasksRunOnTheDbThreadAndAnswerOnTheMainThread() throws Exception {
        NoteWorker worker = new NoteWorker("notes.db");
        // A daemon thread does not keep the JVM alive if a test ends before it stops.
        worker.setDaemon(true);
        worker.start();
        worker.execute(task(worker, 1, "first"));
        awaitResults(1);
        assertEquals("[notes.db on db thread]", worker.opened.toString());
        assertEquals("first true true", results.get(0));

        // A second row with the same id fails in work: onError gets a Db error with the cause.
        worker.execute(task(worker, 1, "again"));
        awaitResults(2);
        CoreError error = (CoreError) results.get(1);
        assertEquals(CoreError.Domain.Db, error.domain);
        assertEquals(1001, error.errorCode);
        assertTrue(error.cause instanceof SQLException);

        // Closing from the main thread is done on the db thread, after the work given before.
        worker.close();
        // Polls without idling the main looper, as close is expected to finish on the db thread
        // alone.
        for (int i = 0; i < 500 && worker.getHelper() != null; i++) {
            Thread.sleep(10);
        }
        assertNull(worker.getHelper());
    }

    @Test
    public void helperCreatesAndUpgradesItsTablesThroughTheConnectionSource() {
        Context context = RuntimeEnvironment.getApplication();
        // The same file opened at version 1 and then 2 gets onCreate once, then onUpgrade from 1.
        NoteHelper v1 = new NoteHelper(context, "schema.db", 1, false);
        v1.getWritableDatabase();
        v1.close();
        NoteHelper v2 = new NoteHelper(context, "schema.db", 2, false);
        v2.getWritableDatabase();
        v2.close();
        assertEquals("[create]", v1.calls.toString());
        assertEquals("[upgrade from 1]", v2.calls.toString());

        // A table that cannot be made stops the database from opening.
        NoteHelper broken = new NoteHelper(context, "broken.db", 1, true);
        // The SQLException from onCreate reaches the caller wrapped in a RuntimeException.
        try {
            broken.getWritableDatabase();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof SQLException);
        }
    }
}
