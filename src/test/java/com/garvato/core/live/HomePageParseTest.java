/*
 * Checks how home-page answers become client callbacks by feeding raw response strings straight
 * into the home-info callbacks and into LiveCore's listener fields, then comparing what two
 * recording clients saw. Both clients append one short line per callback to the shared calls list,
 * so the assertions read calls by index in the order the responses were fed. The home client also
 * keeps the module list it was last handed in last. setUp registers both clients with CoreManager2
 * before any response is fed, and tearDown removes them again.
 */
package com.garvato.core.live;

import com.yy.mobile.app.AppContext;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.live.gson.BannerModule;
import com.garvato.core.live.gson.BaseModule;
import com.garvato.core.live.gson.ChannelModule;
import com.garvato.core.live.gson.ColorTextInfo;
import com.garvato.core.live.gson.HotModule;
import com.garvato.core.live.gson.LiveTabInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageParseTest {

    /**
     * One entry per callback, in arrival order; each fed response must add exactly the expected
     * number of entries, or every later index check shifts.
     */
    final List<String> calls = new ArrayList<String>();
    /**
     * Module list from the latest onGetHomeInfo; the error paths leave it null.
     */
    List<?> last;

    final IHomeClient homeClient = new IHomeClient() {
        @Override
        public void onGetMenuInfos(List<LiveTabInfo> tabs, List<LiveTabInfo> sortTabs) {
        }

        @Override
        public void onGetHomeInfo(int code, ArrayList<BaseModule> result, boolean refresh) {
            // For example, a code of 0 on a callback built with refresh true records "home 0
            // true".
            calls.add("home " + code + " " + refresh);
            last = result;
        }
    };

    final LiveCore.IHomeLiveClient liveClient = new LiveCore.IHomeLiveClient() {
        @Override
        public void onBannerInfo(int code, List<BannerInfo> list) {
        }

        @Override
        public void onHomePageLive(int code, List<ChannelModule> list) {
            // list.size() needs a non-null list; the expected "live -1 0" shows the error path
            // passes an empty list rather than null.
            calls.add("live " + code + " " + list.size());
        }

        @Override
        public void onHyperInfo(int code, List<ColorTextInfo> list) {
            calls.add("hyper " + code + " " + list.size());
        }

        @Override
        public void onMenuInfos(int code, List<LiveTabInfo> list) {
        }
    };

    @Before
    public void setUp() {
        // Gives the app context the Robolectric application before any core or callback is built.
        AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        CoreManager2.registerClient(IHomeClient.class, homeClient);
        CoreManager2.registerClient(LiveCore.IHomeLiveClient.class, liveClient);
    }

    @After
    public void tearDown() {
        CoreManager2.unregisterAllClients(homeClient);
        CoreManager2.unregisterAllClients(liveClient);
    }

    @Test
    public void homeInfoAnswerBuildsModulesOrTakesTheErrorPath() {
        // One LiveHomeData is shared by every callback in this test; each callback's boolean comes
        // back as the refresh flag in calls.
        LiveHomeData core = new LiveHomeData();
        // A banner, a follow module with no lives (dropped), a hot module and an unknown template.
        new HomeInfoCallback(core, true).onResponse("{code:0,data:["
                + "{templateId:-1,id:1,banners:[{id:3,thumb:'b.png'}]},"
                + "{templateId:5,liveList:[]},"
                + "{templateId:20002,liveList:[{sid:10,liveName:'a'}]},"
                + "{templateId:7,moduleName:'m',liveList:[{sid:11}]}]}");
        // Four modules go in and three come out: the follow module with an empty liveList is
        // dropped, and the unknown template 7 is kept as a ChannelModule, giving banner, hot,
        // channel.
        assertEquals("home 0 true", calls.get(0));
        assertEquals(3, last.size());
        assertTrue(last.get(0) instanceof BannerModule);
        assertEquals(3, ((BannerModule) last.get(0)).banners.get(0).id);
        assertEquals(10, ((HotModule) last.get(1)).liveList.get(0).sid);
        assertEquals("m", ((ChannelModule) last.get(2)).moduleName);

        // A body that is not JSON, a failing code, and a transport failure all report -1 and null.
        new HomeInfoCallback(core, false).onResponse("<html>");
        new HomeInfoCallback(core, false).onResponse("{code:1,data:[]}");
        new HomeInfoErrorCallback(core, true).onErrorResponse(null);
        // Each failure adds one call with code -1 and its own callback's flag, so only the error
        // callback, built with true, records "home -1 true".
        assertEquals("home -1 false", calls.get(1));
        assertEquals("home -1 false", calls.get(2));
        assertEquals("home -1 true", calls.get(3));
        assertNull(last);
    }

    @Test
    public void liveCoreListenersReachTheirParsers() {
        LiveCore core = LiveCore.getInstance();
        // The first answer yields one module; "data:[7]" has no module object and still reports
        // code 0 with an empty list.
        core.mHomePageSuccessListener.onResponse("{code:0,data:[{moduleName:'m',liveList:[{sid:1}]}]}");
        core.mHomePageSuccessListener.onResponse("{code:0,data:[7]}");
        core.mHomePageErrorListener.onErrorResponse(null);
        core.mHyperErrorListener.onErrorResponse(null);
        // Exactly these four entries and no "home" entry: LiveCore's listeners report only to the
        // live client.
        assertEquals("[live 0 1, live 0 0, live -1 0, hyper -1 0]", calls.toString());
    }
}
