/*
 * Runs AccountStore against a real SQLite table on a daemon db thread and reads its listings
 * through an IAuthDbClient registered with CoreManager2. Listings arrive asynchronously, so query
 * waits by polling the main looper until one new answer lands. The test saves, replaces, lists,
 * deletes and clears accounts and checks the listing order and what loadAccount returns.
 */
package com.garvato.core.auth;

import android.os.Looper;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.app.AppContext;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.db.DbSqliteHelper;
import com.garvato.core.db.DbThread;
import com.garvato.core.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    // The account table on its own db thread, as the core database holds it.
    static class AccountWorker extends DbThread {
        AccountWorker() {
            super("AccountDbThread", "accounts.db");
        }

        /**
         * Builds the helper for the named database and opens it writable at once, so onCreate has
         * made the AccountInfo table before the store's first task.
         */
        @Override
        public void createDbHelper(String dbName) {
            dbHelper = new DbSqliteHelper(RuntimeEnvironment.getApplication(), dbName, 1) {
                @Override
                protected void onCreate(ConnectionSource connectionSource) throws SQLException {
                    TableUtils.createTable(connectionSource, AccountInfo.class);
                }

                // Version 1 is the only one here, so an upgrade has nothing to do.
                @Override
                protected void onUpgrade(ConnectionSource connectionSource, int oldVersion) {
                }
            };
            dbHelper.getWritableDatabase();
        }
    }

    final List<String> answers = new ArrayList<String>();

    /**
     * Records each listing as name and login type entries in the order given, so the asserts check
     * the order too.
     */
    final IAuthDbClient client = new IAuthDbClient() {
        @Override
        public void onQueryAllAccounts(List<AccountInfo> accounts, CoreError error) {
            StringBuilder names = new StringBuilder();
            for (AccountInfo account : accounts) {
                names.append(account.name).append(' ').append(account.loginType).append(';');
            }
            answers.add(names.toString());
        }
    };

    private static AccountInfo account(String name, long uid, long loginTime, IAuthCore.LoginType type) {
        AccountInfo account = new AccountInfo();
        account.name = name;
        account.userId = uid;
        account.passport = name;
        account.encryptedPassword = "pw" + uid;
        account.loginType = type;
        account.loginTime = loginTime;
        return account;
    }

    /**
     * Expects exactly one new answer: polls up to 500 times 10 ms apart, about five seconds,
     * idling the main looper each time so callbacks delivered through it run.
     */
    private void query(AccountStore store) throws InterruptedException {
        int count = answers.size() + 1;
        store.queryAllAccounts();
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, answers.size());
    }

    @Test
    public void accountsAreSavedListedNewestFirstAndDeleted() throws Exception {
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        AccountWorker worker = new AccountWorker();
        // Daemon, so the thread cannot keep the JVM alive after the test.
        worker.setDaemon(true);
        worker.start();
        AccountStore store = new AccountStore();
        // The store runs its database work on this worker.
        store.controller = worker;
        CoreManager2.registerClient(IAuthDbClient.class, client);

        store.saveAccount(account("alice", 1, 100, IAuthCore.LoginType.Passport));
        store.saveAccount(account("bob", 2, 300, IAuthCore.LoginType.Passport));
        // Saving the same name again replaces its row.
        store.saveAccount(account("alice", 1, 500, IAuthCore.LoginType.YY));
        // A third-party account is only remembered as the last one, never listed.
        AccountInfo weibo = account("weibo_user", 3, 600, IAuthCore.LoginType.ThirParty);
        weibo.thirdPartyType = IAuthCore.ThirdType.SINA;
        store.saveAccount(weibo);
        query(store);
        // Newest first by login time: alice at 500 comes before bob at 300, and the third-party
        // account at 600 is absent.
        assertEquals("alice YY;bob Passport;", answers.get(0));

        // loadAccount gives the third-party account saved last, with its ThirdType and an
        // onlineState of Online, which this test never set.
        AccountInfo last = store.loadAccount();
        assertEquals("weibo_user", last.name);
        assertEquals(IAuthCore.ThirdType.SINA, last.thirdPartyType);
        assertEquals(UserInfo.OnlineState.Online, last.onlineState);

        // A copy with a different login time and type still removes alice.
        store.deleteAccount(account("alice", 1, 0, IAuthCore.LoginType.Passport));
        query(store);
        assertEquals("bob Passport;", answers.get(1));

        // Forgetting the last account leaves the listed ones.
        store.clearAccounts();
        assertNull(store.loadAccount());
        query(store);
        assertEquals("bob Passport;", answers.get(2));
        // Unregisters the client so it receives no answers meant for other tests.
        CoreManager2.unregisterClient(IAuthDbClient.class, client);
    }
}
