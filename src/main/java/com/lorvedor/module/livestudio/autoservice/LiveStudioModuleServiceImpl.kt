/*
 * Lets other modules reach this live studio module through the ILiveStudioModuleService interface:
 * it hands out the prepare fragment, tells whether the logged-in user is the one live, and opens
 * gift, prize and live room screens. Every gift method builds a GiftDialog through its builder
 * with a place and one or more GiftTarget values. It wraps the caller's success lambda so the
 * lambda receives the Int the dialog reports. Room navigation goes to LiveStudioManager with no
 * extra checks.
 */
package com.lorvedor.module.livestudio.autoservice

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.dialog.PrizeSuccessDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.talteren.bridge.auto_service.ILiveStudioModuleService
import com.talteren.network.bean.PrizeData
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.domainlayer_public_related.model.GiftRelatedRepository

class LiveStudioModuleServiceImpl : ILiveStudioModuleService {
    override fun getPrepareFragment(): Fragment {
        return LivePrepareFragment.newInstance()
    }

    override fun isMeOnLiving(): Boolean {
        // True only when the author id that ShutUpManager holds as currently live matches the
        // logged-in user id exactly, with case taken into account.
        return ShutUpManager.Inst.liveAuthorVidLiving.equals(LoginUserHolder.userId(),false)
    }

    override fun showGiftDialogInCycle(//礼物弹窗(轮询)
        context: Context,
        fragmentManager: FragmentManager,
        mRemoteName: String,
        mGiftBizId: String?,
        success: (vid: Int) -> Unit
    ) {
        // The cycle target carries only the remote name and the optional biz id. The dialog's
        // success value is forwarded unchanged. The cycle flag (the builder's isFullScreen) keeps
        // the place CYCLE when a gift is sent.
        GiftDialog.GiftDialogBuilder(fragmentManager)
            .setDismissOnOutsideTouch(true)
            .setPlace(GiftRelatedRepository.GiftPlace.CYCLE)
            .addTargets(GiftTarget(mRemoteName, giftBizId = mGiftBizId))
            .setSelectedGiftIdCallback { success(it) }
            .build().showDialog()
    }

    /**
     * Unlike the cycle dialog, this one passes the click point both to the target's avatar and to
     * setGiftRect, and leaves outside-touch dismissal at the builder's default.
     */
    override fun showGiftDialogInVoiceRoom(//礼物弹窗(云语音)
                                           context: Context,
                                           fragmentManager: FragmentManager,
                                           vid: String,
                                           mRemoteName: String,
                                           mRemoteNickName: String,
                                           mRemoteAvatar: String,
                                           point: IntArray,
                                           success: (vid: Int) -> Unit
    ) {
        GiftDialog.GiftDialogBuilder(fragmentManager)
            .setPlace(GiftRelatedRepository.GiftPlace.VOICE_ROOM)
            .addTargets(GiftTarget(mRemoteName, vid = vid, nickName = mRemoteNickName, headUrl = mRemoteAvatar, headPoint = point))
            .setGiftRect(point)
            .setSelectedGiftIdCallback { success(it) }
            .build().showDialog()
    }

    override fun showMultipleGiftDialogInCloudRoom(//礼物弹窗(云直播间)
        mGiftPlace: GiftRelatedRepository.GiftPlace,
        context: Context,
        fragmentManager: FragmentManager,
        isMultPeopleMic: Boolean,
        giftTargets: ArrayList<GiftTarget>,
        success: (vid: Int) -> Unit
    ) {
        // Only the first-visible permission is set here; the other NewGiftPermissions values keep
        // their constructor defaults.
        val permissions = NewGiftPermissions(
            isFirstVisible = true
        )
        // Shown through the fragment's show with the class's simple name as the tag, rather than
        // through showDialog as the other gift methods do.
        GiftDialog.GiftDialogBuilder(fragmentManager)
            .setPlace(mGiftPlace)
            .setMultPeopleMic(isMultPeopleMic)
            .addTargetList(giftTargets)
            .setNewGiftPermissions(permissions)
            .setSelectedGiftIdCallback { success(it) }
            .build().show(fragmentManager, GiftDialog::class.simpleName)
    }

    /**
     * Takes a target list built by the caller, like the cloud room dialog, but uses the voice room
     * place and sets no gift rect.
     */
    override fun showMultipleGiftDialogInVoiceCycle(//礼物弹窗(多人语音)
        context: Context,
        fragmentManager: FragmentManager,
        giftTargets: ArrayList<GiftTarget>,
        success: (vid: Int) -> Unit
    ) {
        GiftDialog.GiftDialogBuilder(fragmentManager)
            .setPlace(GiftRelatedRepository.GiftPlace.VOICE_ROOM)
            .addTargetList(giftTargets)
            .setSelectedGiftIdCallback { success(it) }
            .build().showDialog()
    }

    override fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?) {
        // A null prize shows nothing.
        data?.let {
            PrizeSuccessDialog(
                manager
            ).setPrizeData(it).showDialog()
        }
    }

    /**
     * Opens a single live room by its vid through LiveStudioManager.
     */
    override fun startLiveStudioWatcherLiveType(activity: Activity, vid: String) {
        LiveStudioManager.watchLiveRoom(activity, vid)
    }

    /**
     * Opens a user's live studio by anchor name, which may be null; what happens then is up to
     * LiveStudioManager.
     */
    override fun startUserLiveStudioActivity(activity: Activity, anchorName: String?) {
        LiveStudioManager.openUserLiveStudio(activity, anchorName)
    }
    /**
     * Overload that opens the scrollable studio pager as LIVE type at the given position, passing
     * permission and type through unchanged.
     */
    override fun startLiveStudioWatcherLiveType(activity: Activity, vid: String, permission: Int,position: Int,type: Int) {
        LiveStudioManager.openScrollableStudioAt(
            activity,
            vid,
            ScrollableLiveStudioAdapter.StudioType.LIVE,
            permission,
            position,
            type
        )
    }

}
