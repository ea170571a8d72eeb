package com.sugarmeet

import backend.BackendStandIn
import com.qz.voiceroomsdk.model.VoiceRoomPrepareIntent
import com.qz.voiceroomsdk.model.VoiceRoomPrepareModel
import com.qz.voiceroomsdk.model.VoiceRoomPrepareResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceRoomDataTest {
    private val backend = BackendStandIn.start()

    @Test
    fun prepareModelAsksTheBackendAndPostsEachResult() {
        val model = VoiceRoomPrepareModel()
        backend.answer("voiceroom/cloud/list", """{"cloudList":[1]}""")
        model.sendIntent(VoiceRoomPrepareIntent.LoadCloudAndVoiceRoomList(true))
        waitFor { model.getState().value is VoiceRoomPrepareResult.CloudAndVoiceRoomList }
        assertEquals("{cloudList=[1.0]}", (model.getState().value as VoiceRoomPrepareResult.CloudAndVoiceRoomList).data.toString())
        assertEquals("true", backend.last("voiceroom/cloud/list")!!.fields["refresh"])
        model.sendIntent(VoiceRoomPrepareIntent.StartPrepare)
        waitFor { model.getState().value is VoiceRoomPrepareResult.StartPrepare }
        model.sendIntent(VoiceRoomPrepareIntent.StartVoiceRoom("v1", "Hi", "3", 1))
        waitFor { model.getState().value is VoiceRoomPrepareResult.StartVoiceRoom }
        assertEquals(mapOf("vid" to "v1", "title" to "Hi", "category" to "3", "teleHouseCheck" to "1"), backend.last("voiceroom/start")!!.fields)
    }
}
