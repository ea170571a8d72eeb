/*
 * Pushes AppConfig values and fixed media settings into the EVLiveClient singleton in one pass.
 * AppConfig is read at call time, so later config changes reach the client only if configure runs
 * again.
 */
package com.qz.video.utils

import com.brivatix.common.util.IntParser
import com.brivatix.live.enums.EVVideoDimensions
import com.talteren.network.AppConfig
import live.sdk.client.EVLiveClient

object SdkConfigurator {
    fun configure() {
        EVLiveClient.apply {
            setGiftPartyBgUrl(AppConfig.getPkBg())
            setReceiptGiftCode("168")
            setAgoraApiKey(AppConfig.getAgoraAppId())
            // Each TRTC id string is parsed to Int with 0 given as the default, so a value such as
            // "abc" reaches the SDK as 0.
            setupTrtcConfig(
                IntParser.parseInt(AppConfig.getTrtcAppId(), 0),
                IntParser.parseInt(AppConfig.getTrtcSdkAppId(), 0),
                IntParser.parseInt(AppConfig.getTrtcBizId(), 0),
            )
            setMaxResolution(EVVideoDimensions.W540_H960)
            enableDistributeGameApk(true)
            enableSudeGpuGame(true)
        }
    }


}
