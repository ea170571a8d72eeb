/*
 * Turns voice-room preparation intents into repository calls and publishes each successful
 * response as a VoiceRoomPrepareResult state. handleIntent is the single entry point. It routes
 * each intent type to a private method, which hands the repository call to requestWithFlow
 * together with a success callback that wraps the response and passes it to updateState.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import kotlinx.coroutines.Job
import voiceroom.data.remote.repository.VoiceRoomRepository

/**
 * 语音房预备Model
 */
internal class VoiceRoomPrepareModel : BaseViewModel() {

    /**
     * 加载云和语音房列表
     *
     * @param intent [VoiceRoomPrepareIntent.LoadCloudAndVoiceRoomList]
     */
    private fun cloudAndVoiceRoomList(intent: VoiceRoomPrepareIntent.LoadCloudAndVoiceRoomList): Job {
        // The refresh flag from the intent is passed straight to the repository. Only a success
        // callback is given, so this method publishes nothing itself when the request fails.
        return requestWithFlow({ VoiceRoomRepository.getCloudAndVoiceRoomList(intent.refresh) }, success = {
            updateState(VoiceRoomPrepareResult.CloudAndVoiceRoomList(it))
        })
    }

    /**
     * 开启预备
     */
    private fun startPrepare(): Job {
        return requestWithFlow({ VoiceRoomRepository.getVoiceRoomPrepare() }, success = {
            updateState(VoiceRoomPrepareResult.StartPrepare(it))
        })
    }

    /**
     * 开启语音房
     *
     * @param vid            主持人的VID
     * @param title          语音房的标题
     * @param category       语音房的分类ID
     */
    private fun startVoiceRoom(
        vid: String,
        title: String,
        category: String,
        teleHouseCheck: Int
    ): Job {
        // All four arguments reach the repository unchanged, including teleHouseCheck, which has
        // no description in the doc comment.
        return requestWithFlow({
            VoiceRoomRepository.startVoiceRoom(
                vid,
                title,
                category,
                teleHouseCheck
            )
        }, success = {
            updateState(VoiceRoomPrepareResult.StartVoiceRoom(it))
        })
    }

    /**
     * The when is a statement with no else branch, so intents of other types are ignored. The Job
     * that each branch returns is discarded.
     */
    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            is VoiceRoomPrepareIntent.LoadCloudAndVoiceRoomList -> cloudAndVoiceRoomList(intent)
            is VoiceRoomPrepareIntent.StartPrepare -> startPrepare()
            is VoiceRoomPrepareIntent.StartVoiceRoom -> startVoiceRoom(
                intent.vid,
                intent.title,
                intent.category,
                intent.teleHouseCheck
            )
        }
    }
}
