package com.qz.video.app;

import com.blankj.utilcode.util.Utils;
import com.brivatix.resources.ResourcesUtils;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.obtavo.app_base.BaseApplication;
import com.qz.flavor.activity.host.ReleaseHostConfig;
import com.qz.video.utils.AppInitializer;
import com.qz.video.utils.SdkConfigurator;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.AppConfig;
import com.talteren.network.response.UserInfoEntity;

import lib.video.base.http.api.ApiHelper;

/**
 * The app's Application (named in the manifest): sets up the network client and the shared
 * helpers, then runs the app's start-up code.
 */
public class YZBApplication extends BaseApplication {
    private boolean login;
    private boolean solo;
    private int soloType;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        registerActivityLifecycleCallbacks(com.obtavo.app_base.lifecycle.ActivityStack.getInstance());
        EVBaseNetworkClient.init(this, new ReleaseHostConfig());
        // The backend's config replaces the saved one and sets the live SDK up again; a failed
        // fetch keeps the saved one.
        ApiHelper.getAppConfig().subscribe(config -> {
            AppConfig.saveAppConfig(config);
            SdkConfigurator.INSTANCE.configure();
        }, error -> { });
        login = AppLocalConfig.isLoggedIn();
        AppInitializer.INSTANCE.init();
        SdkConfigurator.INSTANCE.configure();
        ResourcesUtils.INSTANCE.startDownloadJob();
    }

    public static YZBApplication getInstance() {
        return (YZBApplication) instance;
    }

    public static UserInfoEntity getUserInfo() {
        return AppLocalConfig.getUserInfo();
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isSolo() {
        return solo;
    }

    public void setSolo(boolean solo) {
        this.solo = solo;
    }

    public int getSoloType() {
        return soloType;
    }

    public void setSoloType(int soloType) {
        this.soloType = soloType;
    }
}
