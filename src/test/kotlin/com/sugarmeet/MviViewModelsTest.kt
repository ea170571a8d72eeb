/*
 * Tests the MVI view models against the test backend. Each test sends an intent, the model runs
 * the request and publishes ApiState values through getState(), and the test reads either the
 * collected states or the final one. The ask helper subscribes before sending and returns the
 * first new state that belongs to the model rather than to ApiState's nested generic states. After
 * each test the backend reloads its default answers, because tests override them with answer() and
 * refuse(). Gift sends are also checked for their request fields, their error-code branches and
 * the balance cached in UserPropertyCache.
 */
package com.sugarmeet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import backend.BackendStandIn
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.obtavo.domainlayer_public_related.model.AppGeneralIntent
import com.obtavo.domainlayer_public_related.model.AppGeneralState
import com.obtavo.domainlayer_public_related.model.AppGeneralViewModel
import com.obtavo.domainlayer_public_related.model.GiftCountInfo
import com.obtavo.domainlayer_public_related.model.GiftSendRequest
import com.obtavo.domainlayer_public_related.model.GiftSendState
import com.obtavo.domainlayer_public_related.model.NobleState
import com.obtavo.domainlayer_public_related.model.RechargeFirstViewModel
import com.obtavo.domainlayer_public_related.model.RechargeIntent
import com.obtavo.domainlayer_public_related.model.RechargeState
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserCapabilityIntent
import com.obtavo.domainlayer_public_related.model.UserCapabilityViewModel
import data.user.property.cache.UserPropertyCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class MviViewModelsTest {
    private val backend = BackendStandIn.start()
    private val gift = GiftCountInfo("7", 3)

    /**
     * Reloading after every test keeps one test's answer() and refuse() overrides from changing
     * what the next test receives.
     */
    @After
    fun defaultAnswers() = backend.load(Paths.get(BackendStandIn.DATA_FILE))

    /** Sends the intent and waits for the first state of the view model's own that the request ends in. */
    private fun BaseViewModel.ask(intent: MVIIntent): ApiState {
        // The value already held is remembered, because the new collector receives it first and it
        // must not be taken as the result.
        val before = getState().value
        val seen = ArrayList<ApiState>()
        // Unconfined runs the collector at once on the calling thread up to its first suspension,
        // so it is subscribed before sendIntent below.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { getState().collect { seen.add(it) } }
        // A state ends the wait only if it is not the starting object and its class is not nested
        // in ApiState. LoadingState, IdleState and ErrorState are skipped, while
        // NobleState.NobleTrackLoaded or GiftSendState.GiftSent end it.
        val ended = { seen.firstOrNull { it !== before && it.javaClass.enclosingClass != ApiState::class.java } }
        sendIntent(intent)
        waitFor { ended() != null }
        // Cancelling stops the collector, which would otherwise outlive this call.
        scope.cancel()
        return ended()!!
    }

    @Test
    fun sendIntentRunsTheRequestAndCollectStateSeesLoadingThenTheResult() {
        // The owner is moved to RESUMED before collectState receives its lifecycleScope.
        val owner = Owner().apply { lifecycle.currentState = Lifecycle.State.RESUMED }
        val model = UserCapabilityViewModel()
        val seen = ArrayList<ApiState>()
        model.collectState(owner.lifecycleScope) { seen.add(it) }
        idle()
        model.ask(UserCapabilityIntent.NobleTrackIntent("u5"))
        // seen holds the whole sequence: IdleState first, then LoadingState, ending with the
        // loaded track whose level is 3.
        assertEquals(ApiState.IdleState, seen[0])
        assertTrue(seen[1] is ApiState.LoadingState)
        assertEquals(3, (seen.last() as NobleState.NobleTrackLoaded).track["level"].asInt)
        assertEquals("u5", backend.last("user/noble/track")!!.fields["userId"])

        // a refused request ends idle here (it shows no error), and in an error state where it does
        backend.refuse("user/noble/track", 500, "down")
        model.sendIntent(UserCapabilityIntent.NobleTrackIntent("u5"))
        waitFor { seen.last() === ApiState.IdleState }
        val gifts = SendGiftRelatedViewModel()
        backend.refuse("gift/liansong/end", 500, "down")
        gifts.sendIntent(GiftSendRequest.EndLianSongIntent("r", "b", "p"))
        waitFor { gifts.getState().value is ApiState.ErrorState }
        assertEquals("down", (gifts.getState().value as ApiState.ErrorState).error.errorMsg)
    }

    @Test
    fun eachGiftIntentSendsItsRequestAndCachesTheBalances() {
        val model = SendGiftRelatedViewModel()
        // Each intent is paired with the path it must post to. The answer's ecoin is set to the
        // path's length, so each send leaves a different balance; for example, gift/send/room
        // gives 14.
        val sends = listOf(
            GiftSendRequest.SendGiftInUserCenterIntent("anna", gift, false) to "gift/send/usercenter",
            GiftSendRequest.SendGiftInImIntent("anna", gift, true) to "gift/send/im",
            GiftSendRequest.SendGiftInLivingIntent("anna", gift, "biz", "pk", 2, false) to "gift/send/living",
            GiftSendRequest.SendGiftInCycleIntent("anna", gift, "biz", 3, false) to "gift/send/cycle",
            GiftSendRequest.SendGiftInCloudAndVoiceIntent("anna", gift, "v1", "pk", 4, false) to "gift/send/room"
        )
        for ((intent, path) in sends) {
            backend.answer(path, """{"barley": 1, "ecoin": ${path.length}, "freeNum": 0, "stock": 4}""")
            // GiftSent carries back the very GiftCountInfo instance that was sent.
            val sent = model.ask(intent) as GiftSendState.GiftSent
            assertSame(gift, sent.giftData)
            assertEquals(path.length.toLong(), UserPropertyCache.getUserProperty().ecoin)
            // The first intent argument, anna, is sent as roomId, and the gift's "7" is sent as
            // goodsId.
            assertEquals("anna" to "7", backend.last(path)!!.fields.let { it["roomId"] to it["goodsId"] })
        }
        // Only the IM send passed true, and it reaches the backend as doubleHit.
        assertEquals("true", backend.last("gift/send/im")!!.fields["doubleHit"])
        assertSame(GiftSendState.LianSongEnded, model.ask(GiftSendRequest.EndLianSongIntent("r", "biz", "pk")))
        assertEquals(7, (model.ask(GiftSendRequest.LoadLimitGiftIntent) as GiftSendState.LimitGiftLoaded).list.single().goodsid)
        // The free gift is not sent through ask; the test only waits for its request to reach the
        // backend.
        model.sendIntent(GiftSendRequest.SendFreeGiftIntent)
        waitFor { backend.last("gift/free/send") != null }
        assertTrue(backend.last("gift/free/send") != null)
    }

    @Test
    fun giftErrorCodesTakeTheirBranches() {
        val model = SendGiftRelatedViewModel()
        val send = GiftSendRequest.SendGiftInImIntent("anna", gift, false)
        backend.refuse("gift/send/im", 16000, "no diamonds")
        // Code 16000 maps to a fixed message instead of the backend's text, 16002 maps to the
        // InsufficientBalance object, and any other code, such as 17000, keeps its own code and
        // message.
        assertEquals("钻石不足", (model.ask(send) as GiftSendState.GiftError).message)
        backend.refuse("gift/send/im", 16002, "balance")
        assertSame(GiftSendState.InsufficientBalance, model.ask(send))
        backend.refuse("gift/send/im", 17000, "other")
        assertEquals(17000 to "other", (model.ask(send) as GiftSendState.GiftError).let { it.code to it.message })
        // a used-up limited gift reloads the limits after the error
        backend.clearRequests()
        backend.refuse("gift/send/im", 16227, "limit reached")
        assertEquals("limit reached", (model.ask(send) as GiftSendState.GiftError).message)
        // After the GiftError, the state moves on to LimitGiftLoaded from a gift/limit/list
        // request the model makes by itself.
        waitFor { model.getState().value is GiftSendState.LimitGiftLoaded }
        assertTrue(model.getState().value is GiftSendState.LimitGiftLoaded)
        assertEquals(listOf("gift/send/im", "gift/limit/list"), backend.requests().map { it.path })
    }

    @Test
    fun rechargeNobleAndPersonalListModelsLoadWhatTheyAskFor() {
        // Both models load from the default answers, which give an amount of 6 and a first
        // personal list entry titled wallet.
        val recharge = RechargeFirstViewModel().ask(RechargeIntent.LoadRechargeFirst) as RechargeState.RechargeLoaded
        assertEquals(6, recharge.info["amount"].asInt)
        val list = AppGeneralViewModel().ask(AppGeneralIntent.PersonalListIntent) as AppGeneralState.PersonalListLoaded
        assertEquals("wallet", list.bean.list!![0]["title"].asString)
    }

    @Test
    fun withoutTheSettingTheClientUsesTheReleaseGateway() {
        // clearProperty returns the previous value, which the finally block puts back so later
        // tests keep their backend URL.
        val url = System.clearProperty(EVBaseNetworkClient.BACKEND_URL_SETTING)
        try {
            assertEquals("https://appgw.beta-stream.example/", EVBaseNetworkClient.getBaseUrl())
        } finally {
            System.setProperty(EVBaseNetworkClient.BACKEND_URL_SETTING, url)
        }
    }
}
