/*
 * Declares what other modules may call on the live-studio module;
 * AutoService.loadLiveStudioService looks up an implementation and gives null when no module
 * registers one.
 */
package com.talteren.bridge.auto_service

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository
import com.talteren.network.bean.PrizeData

/** The live-studio module's service: its gift panels, the live-prepare page, the prize dialog and its rooms. */
interface ILiveStudioModuleService {
    /**
     * Returns a Fragment that the caller hosts itself, rather than starting a screen.
     */
    fun getPrepareFragment(): Fragment

    fun isMeOnLiving(): Boolean

    /**
     * Each gift dialog reports a successful send through success, which receives the vid as an
     * Int.
     */
    fun showGiftDialogInCycle(context: Context, fragmentManager: FragmentManager, mRemoteName: String, mGiftBizId: String?, success: (vid: Int) -> Unit)

    fun showGiftDialogInVoiceRoom(
        context: Context, fragmentManager: FragmentManager, vid: String, mRemoteName: String, mRemoteNickName: String,
        mRemoteAvatar: String, point: IntArray, success: (vid: Int) -> Unit
    )

    /**
     * Takes a list of GiftTarget receivers instead of one remote name, unlike the single-user
     * dialogs above.
     */
    fun showMultipleGiftDialogInCloudRoom(
        mGiftPlace: GiftRelatedRepository.GiftPlace, context: Context, fragmentManager: FragmentManager, isMultPeopleMic: Boolean,
        giftTargets: ArrayList<GiftTarget>, success: (vid: Int) -> Unit
    )

    fun showMultipleGiftDialogInVoiceCycle(context: Context, fragmentManager: FragmentManager, giftTargets: ArrayList<GiftTarget>, success: (vid: Int) -> Unit)

    fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?)

    /**
     * This overload takes only the room vid; the one at the end also passes permission, position
     * and type.
     */
    fun startLiveStudioWatcherLiveType(activity: Activity, vid: String)

    fun startUserLiveStudioActivity(activity: Activity, anchorName: String?)

    fun startLiveStudioWatcherLiveType(activity: Activity, vid: String, permission: Int, position: Int, type: Int)
}
