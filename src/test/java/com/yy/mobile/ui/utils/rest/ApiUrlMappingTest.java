package com.yy.mobile.ui.utils.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.request.ApiTask;
import com.yy.mobile.ui.utils.rest.request.RequestParams;
import com.yy.mobile.ui.utils.rest.request.RequestParamsHolder;
import com.yy.mobile.ui.utils.rest.request.TaskProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlMappingTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> ran = new ArrayList<String>();

    /** A route with the url and method name pattern of one of the app's routes; records its run. */
    private final class Route extends RequestParamsHolder {
        final String url, method;
        final ApiMathCode code;

        Route(String url, String method, ApiMathCode code) {
            this.url = url;
            this.method = method;
            this.code = code;
        }

        public String getUrl() { return url; }
        public String getMethodName() { return method; }
        public ApiMathCode getCode() { return code; }

        public void run() {
            // The path is read from the RequestParams the route was given, so each dispatch below
            // sets uri on its params first.
            ran.add(code + " " + getParams().uri.getPathSegments());
        }
    }

    private final class Mapping extends ApiUrlMapping {
        Mapping(final ApiTask... tasks) {
            registerProvider(new TaskProvider() {
                public List<ApiTask> getTasks() {
                    return Arrays.asList(tasks);
                }
            });
        }
    }

    /**
     * Returns the exception that dispatch throws for the URI and fails the test if dispatch
     * returns normally; a null uri string is passed on as a null Uri.
     */
    private static RestAPINotSupportException unsupported(Mapping mapping, String uri) {
        try {
            mapping.dispatch(uri == null ? null : Uri.parse(uri), new RequestParams());
        } catch (RestAPINotSupportException e) {
            return e;
        }
        fail("dispatched " + uri);
        // Never reached, because fail throws; the return is there only to satisfy the compiler.
        return null;
    }

    @Test
    public void uriGoesToTheFirstMatchingRouteByAuthorityAndPath() throws Exception {
        Mapping mapping = new Mapping(
                new Route("LiveCenter", "Nav/New/*", ApiMathCode.LiveCenterInner),
                new Route("LiveCenter", "Nav/*", ApiMathCode.LiveCenterOuter),
                new Route("Channel", "#", ApiMathCode.JoinChannel),
                new Route("Channel", "Live/#/#", ApiMathCode.JoinSubChannel),
                new Route("1931", "Home", ApiMathCode.SharpGirlsMain),
                new Route("1931", "*", ApiMathCode.SharpGirls));

        RequestParams request = new RequestParams();
        request.uri = Uri.parse("yymobile://LiveCenter/Nav/New/12");
        mapping.dispatch(request.uri, request);
        for (String uri : new String[] {"yymobile://LiveCenter/Nav/12", "yymobile://Channel/1001",
                "yymobile://Channel/Live/1001/2002", "yymobile://1931/Home", "yymobile://1931/Other"}) {
            RequestParams params = new RequestParams();
            params.uri = Uri.parse(uri);
            mapping.dispatch(params.uri, params);
        }
        // Six URIs give exactly six entries in order, so each dispatch ran exactly one route.
        assertEquals(Arrays.asList("LiveCenterInner [Nav, New, 12]", "LiveCenterOuter [Nav, 12]",
                "JoinChannel [1001]", "JoinSubChannel [Live, 1001, 2002]", "SharpGirlsMain [Home]",
                "SharpGirls [Other]"), ran);

        // "#" takes digits only; unknown authorities, extra segments and a null uri are refused
        assertEquals("yymobile://Channel/abc", unsupported(mapping, "yymobile://Channel/abc").getUriString());
        unsupported(mapping, "yymobile://Shenqu/Tab");
        // "Live/#/#" takes exactly two numeric segments after Live, so a third one is refused.
        unsupported(mapping, "yymobile://Channel/Live/1/2/3");
        assertNull(unsupported(mapping, null).getUriString());
        // Still six entries, so the refused URIs ran no route.
        assertEquals(6, ran.size());
    }
}
