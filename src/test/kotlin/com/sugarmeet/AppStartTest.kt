/*
 * Checks the start of the manifest's YZBApplication: it posts one AppInitEvent on the sticky flow
 * bus and another on EventBus when AppInitializer.init() runs, SdkConfigurator copies the saved
 * TRTC ids into EVLiveClient, the start itself fetches and saves the config, and the manifest asks
 * for the listed permissions.
 */
package com.sugarmeet

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import backend.BackendStandIn
import org.robolectric.RuntimeEnvironment
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.qz.video.app.YZBApplication
import com.qz.video.mvp.event.AppInitEvent
import com.qz.video.utils.AppInitializer
import com.qz.video.utils.SdkConfigurator
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.TrtcConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.sdk.client.EVLiveClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        /** The backend (its data's config) runs before the app starts, as the real one does. */
        @JvmStatic
        @BeforeClass
        fun startTheBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Collects AppInitEvent posts from EventBus; it is registered only around the
     * AppInitializer.init() call.
     */
    class Subscriber {
        val events = ArrayList<AppInitEvent>()

        @Subscribe
        fun onEvent(event: AppInitEvent) {
            events.add(event)
        }
    }

    @Test
    fun manifestApplicationStartsAndPostsAppInitEventOnBothBuses() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is YZBApplication)
        assertSame(app, YZBApplication.getInstance())

        // The start posted the event on the flow bus; its sticky channel replays it.
        val flowEvents = ArrayList<AppInitEvent>()
        // observeEvent runs in a coroutine on Dispatchers.Main, and the sticky flag true replays
        // the event posted during start; idling the main looper lets the collector run before the
        // count is checked.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
                .observeEvent<AppInitEvent>(AppInitEvent::class.java.name, true) { flowEvents.add(it) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, flowEvents.size)

        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        // unregister and cancel sit in finally so a failing init leaves no subscriber on the
        // default EventBus and no live collector behind for later tests.
        try {
            AppInitializer.init()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(subscriber)
            scope.cancel()
        }
        assertEquals(1, subscriber.events.size)
    }

    @Test
    fun sdkConfiguratorHandsTheSavedTrtcIdsToTheLiveClient() {
        // Worked case: appId "1400" and sdkappId "1500" parse to 1400 and 1500, while bizId "not a
        // number" cannot be parsed and ends as 0 in EVLiveClient instead of making configure()
        // throw.
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            pkBg = "https://cdn.example/pk.png"
            trtcConfig = TrtcConfig().apply {
                appId = "1400"
                sdkappId = "1500"
                bizId = "not a number"
            }
        })
        SdkConfigurator.configure()
        assertEquals(1400, EVLiveClient.trtcAppId)
        assertEquals(1500, EVLiveClient.trtcSdkAppId)
        assertEquals(0, EVLiveClient.trtcBizId)
        assertEquals("https://cdn.example/pk.png", EVLiveClient.pkBackgroundUrl)
    }

    @Test
    fun theStartFetchesTheConfigSavesItAndSetsTheLiveSdkUpFromIt() {
        // The application start requests the config, saves it and configures EVLiveClient without
        // the test calling anything; waitUntil polls until sdkAppId is 1501, after which appId,
        // bizId and aboutUsUrl from the same reply are checked.
        waitUntil { EVLiveClient.trtcSdkAppId == 1501 }
        assertEquals(1401, EVLiveClient.trtcAppId)
        assertEquals(7, EVLiveClient.trtcBizId)
        assertEquals("https://about.example/", AppConfig.aboutUsUrl)
    }

    @Test
    fun theManifestDeclaresThePermissionsTheCodeAsksForAndItsVersion() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        // The requested permissions must include at least these seven; extra ones in the manifest
        // do not fail the check.
        assertTrue(info.requestedPermissions!!.toList().containsAll(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.SYSTEM_ALERT_WINDOW)))
        assertEquals(5272L, info.longVersionCode)
    }
}
