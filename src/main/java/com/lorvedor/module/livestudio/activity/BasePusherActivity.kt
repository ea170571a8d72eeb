/*
 * Adds the anchor-side streaming pieces to the room activity: lazily built pusher and message
 * managers, and activity-scoped view models for PK, mic, ranking and anchor tasks. onCreate ties
 * the ranking model and message manager to the lifecycle, creates the PK dialog manager, and
 * starts loading the logged-in user's ranking and tasks. The inner PKDialogManager turns dialog
 * actions into PusherManager or PKModel requests. Where a success callback is given, it reports
 * back through mPKDialogManager; every failure callback is empty, so errors leave the dialog
 * unchanged.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.manager.MessageManager
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AbstractPKDialogManager
import com.lorvedor.module.livestudio.AnchorStreamerParams
import com.lorvedor.module.livestudio.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.LiveStudioRealTimeRankingModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder

/**
 * Des 服务推流activity/基类
 */
abstract class BasePusherActivity : BaseRoomActivity() {
    val viewMap = mutableMapOf<Int, View>()
    /**
     * Built on first access with the application context and this activity; the getters below
     * return this same instance.
     */
    protected val mPusherManager: PusherManager by lazy {
        PusherManager(EVBaseNetworkClient.appContext, this, this)
    }
    protected val mMessageManager: MessageManager by lazy {
        MessageManager(EVBaseNetworkClient.appContext, this)
    }
    /**
     * ViewModelProvider(this) scopes the model to this activity, so repeated get calls here return
     * the same instance.
     */
    val mPKModel by lazy {
        ViewModelProvider(this).get(PKModel::class.java)
    }
    private val mMicModel by lazy {
        ViewModelProvider(this).get(MicModel::class.java)
    }
    protected val mLiveStudioRealTimeRankingModel by lazy {
        ViewModelProvider(this).get(LiveStudioRealTimeRankingModel::class.java)
    }
    protected val mLiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(this).get(LiveStudioAnchorTaskModel::class.java)
    }

    private val streamerParams = AnchorStreamerParams()

    /** The names the room, its managers and its actions read these under. */
    val pusherManager get() = mPusherManager
    val messageManager get() = mMessageManager
    val pkModel get() = mPKModel
    val rankingModel get() = mLiveStudioRealTimeRankingModel
    val anchorTaskModel get() = mLiveStudioAnchorTaskModel
    /**
     * Reading this before onCreate assigns mPKDialogManager throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    val pkDialogManager get() = mPKDialogManager

    /**
     * 展示pk框
     * */
    lateinit var mPKDialogManager: PKDialogManager

    inner class PKDialogManager(fragmentManager: FragmentManager) : AbstractPKDialogManager(fragmentManager) {
        override fun acceptDesignatePKInvite() {
            mPusherManager.acceptDesignatePKInvite(
                {},
                {}
            )
        }

        override fun rejectDesignatePKInvite() {
            mPusherManager.rejectDesignatePKInvite(
                {},
                {}
            )
        }

        /**
         * Of the four invite responses, only rejecting a random invite notifies the dialog on
         * success.
         */
        override fun rejectRandomPKInvite() {
            mPusherManager.rejectRandomPKInvite(
                { mPKDialogManager.onRandomPKInviteRejected() },
                {}
            )
        }

        override fun acceptRandomPKInvite() {
            mPusherManager.acceptRandomPKInvite(
                {},
                {}
            )
        }

        /**
         * The result is taken from execute() instead of a callback. A null data or list yields an
         * empty list, not null.
         */
        override fun searchDesignateAnchors(name: String?): ArrayList<PkDesignateAnchorEntity> {
            val fl_pkAnchorList = ArrayList<DesignatePkAnchorListDialog.AnchorItem>()
            mPKModel.getDesignateAnchorList(name).execute()
                .let {
                    // 列表项已构建但未被使用，返回的是原始实体列表
                    it.data?.list?.forEach { anchor ->
                        fl_pkAnchorList.add(
                            DesignatePkAnchorListDialog.AnchorItem(
                                anchor.name ?: "",
                                anchor.nickname ?: "",
                                anchor.avatar ?: "",
                                anchor.fansCount
                            )
                        )
                    }
                    return it.data?.list ?: arrayListOf()
                }
        }

        override fun inviteDesignatePK(designatePkAnchorInfo: PkDesignateAnchorEntity) {
            // The invite is addressed by the anchor's name, and the same entity is handed to the
            // dialog once the request succeeds.
            mPusherManager.assignInvite(
                designatePkAnchorInfo.name,
                {
                    mPKDialogManager.onDesignatePKInviteSent(designatePkAnchorInfo)
                },
                {}
            )
        }

        override fun onApplyRandomPKClick() {
            // The mode string is the only difference from the applyRandomPK call in
            // onOneWayPKClick; each success fires its own dialog callback.
            mPusherManager.applyRandomPK(
                "0",
                {
                    mPKDialogManager.onRandomPKApplied()
                },
                {}
            )
        }

        override fun onCancelRandomPKClick() {
            mPusherManager.cancelRandomPKApply(
                {},
                {}
            )
        }

        override fun onJoinDesignatePKModeClick() {
            // Joining designate mode updates the dialog on success, while leaving it through
            // assignQuit does not.
            mPusherManager.assignJoin(
                { mPKDialogManager.onDesignatePKModeJoined() },
                {}
            )
        }

        override fun onLeaveDesignatePKModeClick() {
            mPusherManager.assignQuit(
                {},
                {}
            )
        }

        override fun onOneWayPKClick() {
            mPusherManager.applyRandomPK(
                "2",
                {
                    mPKDialogManager.onOneWayPKApplied()
                },
                {}
            )
        }

        override fun onShowPkExplainClick() {
            // The rules delivered to the success lambda go straight to showPkExplain.
            mPKModel.loadPkRules(false, {
                mPKDialogManager.showPkExplain(it)
            }, {})
        }

    }

    /**
     * super.onCreate runs BaseActivity's init hooks before any line below, so subclass overrides
     * of those hooks must not touch mPKDialogManager, which is only assigned here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(mLiveStudioRealTimeRankingModel)
        lifecycle.addObserver(mMessageManager)
        mPKDialogManager = PKDialogManager(supportFragmentManager)
        // Both loads use LoginUserHolder.loginUserId, and the task model is marked as anchor
        // before its tasks are requested.
        mLiveStudioRealTimeRankingModel.loadRealTimeRanking(LoginUserHolder.loginUserId)
        mLiveStudioAnchorTaskModel.setIsAnchor(true)
        mLiveStudioAnchorTaskModel.loadAnchorTasks(LoginUserHolder.loginUserId, true)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
