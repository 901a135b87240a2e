package com.garvato.core;

/**
 * The server addresses the cores and screens call. The data service's addresses follow the host
 * of the environment Env chooses (applyUriSetting); the web pages given to users always name the
 * public site. Until Env applies a setting, the product addresses hold.
 */
public final class UriConfig {

    private static final String PRODUCT_HOST = "http://data.live.example";
    private static final String DEV_HOST = "http://data-test.live.example";
    private static final String WEB_HOST = "http://portal.example";

    // Shared channel page; the share_url string adds the user and channel ids.
    public static String liveUserUrl = WEB_HOST + "/";
    /**
     * The web-page addresses are built once from WEB_HOST and do not change with applyUriSetting.
     */
    public static String declareUrl = WEB_HOST + "/mobile/declare.html";
    // {1} is the owner's id and {2} the song's id.
    public static String entUserGroupUrl = WEB_HOST + "/shenqu/{1}/{2}.html";

    public static String hdLogoUploadUrl;
    public static String phoneReportUrl;
    public static String navTabsUrl;
    public static String entLiveListUrl;
    public static String navInfoListUrl;
    public static String infoListUrl;
    public static String subscriptionListUrl;
    public static String liveListUrl;
    public static String anchorInfoUrl;
    public static String bannerListUrl;
    public static String moduleListUrl;
    public static String textListUrl;

    static {
        // The static block runs before any field can be read, so until applyUriSetting is called
        // every data-service address names the product host.
        applyHost(PRODUCT_HOST);
    }

    private UriConfig() {
    }

    public static void applyUriSetting(Env.UriSetting setting) {
        // Any setting but Dev, null included, selects the product host.
        applyHost(setting == Env.UriSetting.Dev ? DEV_HOST : PRODUCT_HOST);
    }

    /**
     * Every data-service address is rebuilt here from one host. An address declared above but not
     * set here stays null and does not follow the environment.
     */
    private static void applyHost(String host) {
        hdLogoUploadUrl = host + "/user/logo/upload";
        phoneReportUrl = host + "/stat/report";
        navTabsUrl = host + "/mobile/sharp/tabs";
        entLiveListUrl = host + "/mobile/live/recommend";
        navInfoListUrl = host + "/mobile/nav/list";
        infoListUrl = host + "/mobile/home/info";
        subscriptionListUrl = host + "/mobile/subscription/list";
        liveListUrl = host + "/mobile/live/list";
        anchorInfoUrl = host + "/mobile/anchor/info";
        bannerListUrl = host + "/mobile/banner/list";
        moduleListUrl = host + "/mobile/module/list";
        textListUrl = host + "/mobile/text/list";
    }
}
