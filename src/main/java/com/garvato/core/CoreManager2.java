/*
 * Boots the app's core layer and acts as a static facade over it. init wires the platform
 * libraries, registers one implementation per core interface with CoreManager, starts the SDK
 * service, creates a set of cores eagerly and ends with auto-login. The getters cache cores that
 * CoreManager hands out. A second part is a listener bus: clients register under ICoreClient
 * sub-interfaces, and invokeClient calls a named method on each client through reflection, using a
 * per-interface method cache that is filled at registration. destroy undoes init and relies on the
 * intent that init stored.
 */
package com.garvato.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.yy.crash.CrashCatch;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.statistic.StatisticReporter;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.account.AccountCenterCoreImpl;
import com.garvato.core.account.IAccountCenterCore;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.bootstrap.AppLauncher;
import com.garvato.core.channel.ChannelCoreImpl;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.channel.audience.AudienceCoreImpl;
import com.garvato.core.channel.audience.IAudienceCore;
import com.garvato.core.channel.favor.ChannelFavorCoreImpl;
import com.garvato.core.channel.favor.FavorCore;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.miccard.MicCardCoreImpl;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.ChannelMicCoreImpl;
import com.garvato.core.channel.revenue.ChannelRevenueApi;
import com.garvato.core.channel.revenue.ChannelRevenueCoreImpl;
import com.garvato.core.db.DbManager;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.stats.IHiidoStatisticCore;
import com.garvato.core.stats.IHiidoStatistics;
import com.garvato.core.stats.JoinSampling;
import com.garvato.core.stats.LoginSampling;
import com.garvato.core.stats.StatisticApi;
import com.garvato.core.stats.StatisticApiImpl;
import com.garvato.core.stats.VideoSampling;
import com.garvato.core.stats.VoiceSampling;
import com.garvato.core.ent.EntCoreImpl;
import com.garvato.core.ent.EntSender;
import com.garvato.core.flower.FlowerCoreImpl;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftCoreImpl;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.Im1v1Core;
import com.garvato.core.im.Im1v1CoreImpl;
import com.garvato.core.im.ImFriendCoreImpl;
import com.garvato.core.im.ImGroupCoreImpl;
import com.garvato.core.im.ImGroupMsgCore;
import com.garvato.core.im.ImGroupMsgCoreImpl;
import com.garvato.core.im.ImLogin;
import com.garvato.core.im.ImLoginCore;
import com.garvato.core.im.ImMineMessageCore;
import com.garvato.core.im.ImMineMessageCoreImpl;
import com.garvato.core.like.ILikeCore;
import com.garvato.core.like.LikeCoreImpl;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.LiveHomeData;
import com.garvato.core.logincheck.ILoginUidRequester;
import com.garvato.core.logincheck.UserLoginNotifyCoreImpl;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.media.MediaCoreImpl;
import com.garvato.core.pay.PayCoreImpl;
import com.garvato.core.pay.PayService;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.profile.ProfileImpl;
import com.garvato.core.push.IPushCore;
import com.garvato.core.push.PushCoreImpl;
import com.garvato.core.report.Reporter;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.SearchCoreImpl;
import com.garvato.core.setting.FeedbackSender;
import com.garvato.core.setting.ISettingCore;
import com.garvato.core.setting.ISettingExtension;
import com.garvato.core.setting.SettingCoreImpl;
import com.garvato.core.sharpgirl.IPhotoCore;
import com.garvato.core.sharpgirl.PhotoCore;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquCoreImpl;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.subscribe.SubscribeCoreImpl;
import com.garvato.core.update.UpdateController;
import com.garvato.core.update.UpdateTask;
import com.garvato.core.updateversion.IUpdateVersionCore;
import com.garvato.core.updateversion.UpdateVersionCoreImpl;
import com.garvato.core.user.UserCoreImpl;
import com.garvato.core.user.IUserCore;
import com.garvato.core.utils.ConnectivityCoreImpl;
import com.garvato.core.utils.IConnectivityCore;
import com.garvato.core.utils.Logger;
import com.garvato.core.utils.LoggerConfig;
import com.bratevik.base.YYSdkService;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class CoreManager2 {

    /**
     * Registered clients per listener interface. The key is exactly the interface passed in, so a
     * client is reached only through the interfaces it was registered under. Lists stay in the map
     * even after their last client is removed.
     */
    private static HashMap<Class<? extends ICoreClient>, ArrayList<ICoreClient>> clientMap = new HashMap<Class<? extends ICoreClient>, ArrayList<ICoreClient>>();
    /**
     * Public method name to Method per listener interface, filled by registerClient and read by
     * invokeClient. It is keyed by name only, so for overloaded names the map keeps whichever
     * Method getMethods listed last.
     */
    private static HashMap<Class<? extends ICoreClient>, HashMap<String, Method>> clientMethodCache = new HashMap<Class<? extends ICoreClient>, HashMap<String, Method>>();
    private static Logger logger = Logger.getLogger("CoreManager");

    /**
     * Set by init. getContext returns null until then.
     */
    private static Context appContext;

    public static void init(Application app) {
        appContext = app;
        CrashCatch.init();
        AppContext.getInstance().setApplication(app);
        AppContext.getInstance().setLogDir("garvato" + File.separator + "logs");
        AppContext.getInstance().setConfigDir("garvato" + File.separator + "config");
        AppContext.getInstance().init();
        HttpRequestManager.getInstance().init(appContext, "garvato" + File.separator + "http");
        ImageLoader.getInstance().init(appContext, "garvato" + File.separator + "image");

        LoggerConfig loggerConfig = new LoggerConfig();
        // If the app context has no log directory, the logger config keeps its default tag.
        if (AppContext.getInstance().getLogDir() != null) {
            loggerConfig.tag = AppContext.getInstance().getLogDir().getAbsolutePath();
        }
        Logger.init(loggerConfig);
        Logger2.info("CoreManager", "--------------------------------CoreManager init--------------------------------");

        /**
         * register the samplings before the reporter is set up
         */
        StatisticReporter.getInstance().register(
                LoginSampling.class,
                JoinSampling.class,
                VideoSampling.class,
                VoiceSampling.class
        );

        // Read from UriConfig now and again after Env.applyDefaultSettings below, so the reporter
        // ends up with the URL for the chosen URI setting.
        StatisticReporter.getInstance().setReportUrl(UriConfig.phoneReportUrl);
        // The provider reads the uid through getAuthCore at report time, so the auth core does not
        // need to exist yet.
        StatisticReporter.getInstance().setUidProvider(new UserIdProvider());
        Reporter.getInstance().init(app);


        /**
         * 注册所有的Core 实现类
         */
        if (!CoreManager.isRegistered(IAuthCore.class)) {
            // Each registration is guarded so that a mapping made before init, or by an earlier
            // call to init, is kept rather than replaced.
            CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IChannelCore.class)) {
            CoreManager.register(IChannelCore.class, ChannelCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IConnectivityCore.class)) {
            CoreManager.register(IConnectivityCore.class, ConnectivityCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IMediaCore.class)) {
            CoreManager.register(IMediaCore.class, MediaCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IUserCore.class)) {
            CoreManager.register(IUserCore.class, UserCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IAccountCenterCore.class)) {
            CoreManager.register(IAccountCenterCore.class, AccountCenterCoreImpl.class);
        }
        if (!CoreManager.isRegistered(ProfileApi.class)) {
            CoreManager.register(ProfileApi.class, ProfileImpl.class);
        }
        if (!CoreManager.isRegistered(EntSender.class)) {
            CoreManager.register(EntSender.class, EntCoreImpl.class);
        }
        if (!CoreManager.isRegistered(ILiveCoreService.class)) {
            CoreManager.register(ILiveCoreService.class, LiveHomeData.class);
        }
        if (!CoreManager.isRegistered(ISubscribeCore.class)) {
            CoreManager.register(ISubscribeCore.class, SubscribeCoreImpl.class);
        }
        if (!CoreManager.isRegistered(FavorCore.class)) {
            CoreManager.register(FavorCore.class, ChannelFavorCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IShenquCore.class)) {
            CoreManager.register(IShenquCore.class, ShenquCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IUpdateVersionCore.class)) {
            CoreManager.register(IUpdateVersionCore.class, UpdateVersionCoreImpl.class);
        }
        if (!CoreManager.isRegistered(ILoginUidRequester.class)) {
            CoreManager.register(ILoginUidRequester.class, UserLoginNotifyCoreImpl.class);
        }
        if (!CoreManager.isRegistered(ILikeCore.class)) {
            CoreManager.register(ILikeCore.class, LikeCoreImpl.class);
        }
        if (!CoreManager.isRegistered(SearchCore.class)) {
            CoreManager.register(SearchCore.class, SearchCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IAudienceCore.class)) {
            CoreManager.register(IAudienceCore.class, AudienceCoreImpl.class);
        }
        if (!CoreManager.isRegistered(PayService.class)) {
            CoreManager.register(PayService.class, PayCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IFlowerCore.class)) {
            CoreManager.register(IFlowerCore.class, FlowerCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IPhotoCore.class)) {
            CoreManager.register(IPhotoCore.class, PhotoCore.class);
        }
        if (!CoreManager.isRegistered(ISettingExtension.class)) {
            CoreManager.register(ISettingExtension.class, FeedbackSender.class);
        }
        if (!CoreManager.isRegistered(GiftApi.class)) {
            CoreManager.register(GiftApi.class, GiftCoreImpl.class);
        }

        if (!CoreManager.isRegistered(ChannelMicCore.class)) {
            CoreManager.register(ChannelMicCore.class, ChannelMicCoreImpl.class);
        }
        if (!CoreManager.isRegistered(MicCardCore.class)) {
            CoreManager.register(MicCardCore.class, MicCardCoreImpl.class);
        }
        if (!CoreManager.isRegistered(UpdateController.class)){
            CoreManager.register(UpdateController.class, UpdateTask.class);
        }
        if (!CoreManager.isRegistered(ISettingCore.class)) {
            CoreManager.register(ISettingCore.class, SettingCoreImpl.class);
        }
        if (!CoreManager.isRegistered(StatisticApi.class)) {
            CoreManager.register(StatisticApi.class, StatisticApiImpl.class);
        }
        // The statistic interfaces the screens ask for share the one StatisticApiImpl.
        if (!CoreManager.isRegistered(HiidoStatisticApi.class)) {
            CoreManager.register(HiidoStatisticApi.class, StatisticApiImpl.class);
        }
        if (!CoreManager.isRegistered(IHiidoStatisticCore.class)) {
            CoreManager.register(IHiidoStatisticCore.class, StatisticApiImpl.class);
        }
        if (!CoreManager.isRegistered(IHiidoStatistics.class)) {
            CoreManager.register(IHiidoStatistics.class, StatisticApiImpl.class);
        }
        if (!CoreManager.isRegistered(IPushCore.class)) {
            CoreManager.register(IPushCore.class, PushCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IImFriendCore.class)) {
            CoreManager.register(IImFriendCore.class, ImFriendCoreImpl.class);
        }

        if (!CoreManager.isRegistered(IImGroupCore.class)) {
            CoreManager.register(IImGroupCore.class, ImGroupCoreImpl.class);
        }

        if (!CoreManager.isRegistered(ChannelRevenueApi.class)) {
            CoreManager.register(ChannelRevenueApi.class, ChannelRevenueCoreImpl.class);
        }
        if (!CoreManager.isRegistered(ImMineMessageCore.class)) {
            CoreManager.register(ImMineMessageCore.class, ImMineMessageCoreImpl.class);
        }

        if (!CoreManager.isRegistered(ImLogin.class)) {
            CoreManager.register(ImLogin.class, ImLoginCore.class);
        }

        if (!CoreManager.isRegistered(Im1v1Core.class)) {
            CoreManager.register(Im1v1Core.class, Im1v1CoreImpl.class);
        }

        if (!CoreManager.isRegistered(ImGroupMsgCore.class)) {
            CoreManager.register(ImGroupMsgCore.class, ImGroupMsgCoreImpl.class);
        }

        /**
         * 初始化SDK
         */

        serviceIntent = new Intent(app, YYSdkService.class);
        // The intent is kept in serviceIntent because destroy stops the service with the same
        // intent.
        app.startService(serviceIntent);
        Logger2.debug(appContext, "dev-----IProtoMgr.instance().deInit()--SdkAdapter.initSdk(app)");
        AppLauncher.start(app);
        DbManager.init(app);
        // Fills the mIMCore cache before the other IM cores are created below.
        getImCore();
        /**
         * create these cores eagerly
         */

        CoreManager.getCore(IImFriendCore.class);
        CoreManager.getCore(IImGroupCore.class);
        CoreManager.getCore(ISettingCore.class);
        CoreManager.getCore(ImMineMessageCore.class);
        CoreManager.getCore(Im1v1Core.class);
        CoreManager.getCore(ImGroupMsgCore.class);

        CoreManager.getCore(IUpdateVersionCore.class);
        CoreManager.getCore(ILoginUidRequester.class);
        CoreManager.getCore(IPushCore.class);

        // The statistic core is resolved and handed the Application in one step. The three other
        // statistic interfaces map to the same implementation class.
        CoreManager.getCore(StatisticApi.class).init(app);
        // Resolves the connectivity core once and keeps it in the static field.
        if (connectivityCore == null) {
            connectivityCore = CoreManager.getCore(IConnectivityCore.class);
        }
        IConnectivityCore connectivity = connectivityCore;
        // Fills the auth and ent caches so the later getAuthCore calls return the cached instance.
        getAuthCore();
        getEntCore();

        //init uris
        Env.getInstance();
        // In debuggable builds this applies the URI and service settings stored in preferences;
        // otherwise it applies Product. The report URL is then read again to follow that choice.
        Env.applyDefaultSettings();
        StatisticReporter.getInstance().setReportUrl(UriConfig.phoneReportUrl);

        CoreManager.getCore(UpdateController.class).cancel();

        CoreManager.getCore(ISettingCore.class).delayCacheShrink();
        // Auto-login comes last, after URIs, services, statistics and the cores it may use are in
        // place.
        getAuthCore().autoLogin();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Needs init to have run first: it stops the service through serviceIntent and the app context
     * that init set. The channel is left before the database is released, and logging is closed
     * near the end.
     */
    public static void destroy() {

        AppContext.getInstance().getAppContext().stopService(serviceIntent);
        CoreManager.getCore(IChannelCore.class).leaveChannel();
        DbManager.release();

        Logger2.debug("dev", "dev---IProtoMgr.instance().deInit()--onTerminate()");
        com.garvato.core.utils.Logger.close();
        com.garvato.core.bootstrap.AppLauncher.shutdown();
    }

    private static void cacheClientMethods(Class<? extends ICoreClient> clz) {
        // Builds the name map only on the first registration for an interface. Later calls find
        // the entry and do nothing.
        HashMap<String, Method> methods = clientMethodCache.get(clz);
        if (methods == null) {
            methods = new HashMap<String, Method>();
            Method[] ms = clz.getMethods();
            for (Method m : ms) {
                methods.put(m.getName(), m);
            }
            clientMethodCache.put(clz, methods);
        }
    }

    /**
     * Ignored when either argument is null. A client that is already in the list (by equals) is
     * not added twice, so registering the same pair again leaves one entry.
     */
    public static void registerClient(Class<? extends ICoreClient> clientInterface, ICoreClient client) {

        if (clientInterface != null && client != null) {
            ArrayList<ICoreClient> clients = clientMap.get(clientInterface);
            if (clients == null) {
                clients = new ArrayList<ICoreClient>();
                clientMap.put(clientInterface, clients);
            }
            cacheClientMethods(clientInterface);
            if (!clients.contains(client)) {
                clients.add(client);
                logger.debug("client(" + client + ") added for " + clientInterface.getName());
            }
        }
    }

    // 自动注册 已经实现的实现的接口
    public static void registerClientInterfaces(ICoreClient client) {
        // Walks the client's class and then each superclass. For every interface a class declares
        // directly that is assignable to ICoreClient, the client is registered under it. Example:
        // if C extends B, C implements X and B implements Y, the client is registered for X and
        // then for Y. An interface that reaches ICoreClient only through another interface's
        // extends clause is not registered under its own key.
        if (client != null) {
            Class<? extends ICoreClient> clz = client.getClass();
            while (clz != null) {
                Class<?>[] interfaces = clz.getInterfaces();

                for (int i = 0; i < interfaces.length; ++i) {
                    if ((ICoreClient.class).isAssignableFrom(interfaces[i])) {
                        @SuppressWarnings("unchecked")
                        Class<? extends ICoreClient> interFace = (Class<? extends ICoreClient>) interfaces[i];
                        registerClient(interFace, client);
                    }
                }
                // getSuperclass returns null past Object, which ends the loop.
                clz = (Class<ICoreClient>) clz.getSuperclass();
            }
        }
    }

    public static void unregisterClient(Class<? extends ICoreClient> clientInterface, ICoreClient client) {
        // Removes the first entry equal to client. Empty lists stay in clientMap, and the debug
        // line is logged even when the client was not in the list.
        if (clientInterface != null && client != null) {
            ArrayList<ICoreClient> clients = clientMap.get(clientInterface);
            if (clients != null) {
                clients.remove(client);
                logger.debug("client(" + client + ") removed for " + clientInterface.getName());
            }
        }
    }

    public static void unregisterAllClients(ICoreClient client) {
        if (client != null) {
            // Removes the client from the list of every interface, whatever it was registered
            // under.
            for (ArrayList<ICoreClient> clientList : clientMap.values()) {
                clientList.remove(client);
            }
            logger.debug("client(" + client + ") removed from all");
        }
    }

    // The names the screens call for registerClientInterfaces, unregisterAllClients,
    // registerClient, unregisterClient and invokeClient.
    public static void addClient(ICoreClient client) {
        // Registers under every ICoreClient interface that the client's class hierarchy declares,
        // through registerClientInterfaces.
        registerClientInterfaces(client);
    }

    /**
     * Removes the client from every interface list, through unregisterAllClients.
     */
    public static void removeClient(ICoreClient client) {
        unregisterAllClients(client);
    }

    public static void addClient(Class<? extends ICoreClient> clientInterface, ICoreClient client) {
        registerClient(clientInterface, client);
    }

    public static void removeClient(Class<? extends ICoreClient> clientInterface, ICoreClient client) {
        unregisterClient(clientInterface, client);
    }

    public static void notifyClients(Class<? extends ICoreClient> clientInterface, String methodName, Object... args) {
        // Same as invokeClient.
        invokeClient(clientInterface, methodName, args);
    }

    public static void invokeClient(Class<? extends ICoreClient> clientInterface, String methodName, Object... args) {

        // A null interface or an empty method name makes the call a no-op.
        if (clientInterface == null || methodName == null || methodName.length() == 0) {
            return;
        }

        ArrayList<ICoreClient> clients = null;

        if (clientInterface != null) {
            clients = clientMap.get(clientInterface);
            // Works on a copy so that clients can register or unregister while the event is
            // delivered without changing the list being looped over.
            clients = (clients != null ? new ArrayList<ICoreClient>(clients) : clients);
        }

        if (clients != null) {
            try {

                // Whenever clientMap has a list for the interface, registerClient has also filled
                // its method map, and neither map is emptied, so this lookup does not return null
                // for the interface.
                Method m = clientMethodCache.get(clientInterface).get(methodName);
                if (m == null) {
                    logger.warn("cannot find client method " + methodName + " for args[" + args.length + "]: " + args
                            .toString());
                } else if (m.getParameterTypes() == null) {
                    logger.warn("cannot find client method  param:" + m.getParameterTypes() + " for args[" + args
                            .length + "]: " + args.toString());
                } else if (m.getParameterTypes().length != args.length) {
                    logger.warn("method " + methodName + " param number not matched: method(" + m.getParameterTypes
                            ().length + "), args(" + args.length + ")");
                } else {

                    for (ICoreClient client : clients) {
                        // Arguments pass as an Object array. Reflection unboxes them for primitive
                        // parameters, so a Long argument fills a long parameter.
                        m.invoke(client, args);
                    }

                }

            } catch (IllegalAccessException e) {
                logger.error(e.getMessage(), e);
            } catch (IllegalArgumentException e) {
                logger.error(e.getMessage(), e);
            } catch (InvocationTargetException e) {
                logger.error(e.getMessage(), e);
            }
        }

    }

    /**
     * 获取core
     */
    public static <T extends CoreComponent> T getCore(final Class<T> coreType) {
        // Delegates to CoreManager, which resolves the type through the registrations made in
        // init.
        return CoreManager.getCore(coreType);
    }

    private static IConnectivityCore connectivityCore;
    private static IAuthCore mAuthCore;

    /**
     * Each getter below resolves its core on first call and caches it in a static field. If
     * CoreManager returns null, the next call tries again. Only getImCore is synchronized.
     */
    public static IAuthCore getAuthCore() {
        if (mAuthCore == null) {
            mAuthCore = CoreManager.getCore(IAuthCore.class);
        }
        return mAuthCore;
    }

    // Screens read the login state as CoreManager2.getInstance(): it is the auth core.
    public static IAuthCore getInstance() {
        // Returns the auth core, so callers of getInstance get the same cached object as
        // getAuthCore.
        return getAuthCore();
    }

    private static ILoginUidRequester mLoginCheckCore;

    public static ILoginUidRequester getLoginCheckCore() {
        if (mLoginCheckCore == null) {
            mLoginCheckCore = CoreManager.getCore(ILoginUidRequester.class);
        }
        return mLoginCheckCore;
    }

    private static IChannelCore mChannelCore;

    public static IChannelCore getChannelCore() {
        if (mChannelCore == null) {
            mChannelCore = CoreManager.getCore(IChannelCore.class);
        }
        return mChannelCore;
    }

    private static IMediaCore mediaCore;

    public static IMediaCore getMediaCore() {
        if (mediaCore == null) {
            mediaCore = CoreManager.getCore(IMediaCore.class);
        }
        return mediaCore;
    }

    private static IUserCore mUserCore;

    public static IUserCore getUserCore() {
        if (mUserCore == null) {
            mUserCore = CoreManager.getCore(IUserCore.class);
        }
        return mUserCore;
    }

    private static ImLogin mIMCore;

    /**
     * Synchronized, unlike the other getters, so that two concurrent first calls store a single
     * ImLogin.
     */
    public static synchronized ImLogin getImCore() {
        if (mIMCore == null) {
            mIMCore = CoreManager.getCore(ImLogin.class);
        }
        return mIMCore;
    }

    private static IAccountCenterCore mAccountCenterCore;

    public static IAccountCenterCore getAccountCenterCore() {
        if (mAccountCenterCore == null) {
            mAccountCenterCore = CoreManager.getCore(IAccountCenterCore.class);
        }
        return mAccountCenterCore;
    }

    private static EntSender mEntCore;

    public static EntSender getEntCore() {
        if (mEntCore == null) {
            mEntCore = CoreManager.getCore(EntSender.class);
        }
        return mEntCore;
    }

    /**
     * Set by init and read by destroy to stop the same service.
     */
    private static Intent serviceIntent;
}
