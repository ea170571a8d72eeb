/*
 * Checks KernelRepository's two suspend calls, run with runBlocking against BackendStandIn.
 * getConfigInfo must return the config answer's fields parsed into typed values, and createRoom
 * must send the fields it derives from its arguments.
 */
package com.sugarmeet

import backend.BackendStandIn
import com.obtavo.liteav.kernel.KernelRepository
import com.obtavo.liteav.kernel.KernelScene
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.rtc.engine.RTCVideoResolution
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KernelRepositoryTest {
    private val backend = BackendStandIn.start()

    @Test
    fun configInfoComesBackParsedFromTheBackend() {
        backend.answer(
            "video/live/kernel/room/config/get",
            """{"providerId": 2, "providerType": 3, "sdkAppId": "1400000009", "resolution": "540P"}"""
        )
        val config = runBlocking { KernelRepository.getConfigInfo() }
        assertEquals(2, config.providerId)
        assertEquals(3, config.providerType)
        assertEquals("1400000009", config.sdkAppId)
        assertEquals("540P", config.resolution)
    }

    @Test
    fun createRoomSendsTheFieldsItComputed() {
        val room = runBlocking {
            // P_720 must go out as resolution 720, and seatCount 6 as the string 6.
            KernelRepository.createRoom("room42", RTCVideoResolution.P_720, LivePermission.PAID, KernelScene.VOICE, seatCount = 6)
        }
        // roomId room1 comes from the backend's answer, not from the room42 that was passed in.
        assertEquals("room1", room.roomId)
        val fields = backend.last("video/live/kernel/room/create")!!.fields
        assertEquals(
            mapOf(
                "bizScene" to "7", "enableVideo" to "true", "needMixTranscode" to "true",
                "publishCdnCloud" to "true", "roomId" to "room42", "scene" to "1", "seatCount" to "6",
                "resolution" to "720"
            ),
            fields
        )
        // The exact map above already rules out extra fields; this line names the missing
        // sessionid outright.
        assertFalse(fields.containsKey("sessionid"))
    }
}
