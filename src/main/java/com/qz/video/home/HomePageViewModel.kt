/*
 * Coordinates the home screen's actions for going live, starting a voice room, recording,
 * publishing and one-to-one solo calls, and keeps an account binding/info flow alongside. Entry
 * points are prepareLiveOrChat, checkLiveAuth and checkUserShow: authorization and permission
 * results feed into dispatchLiveAction, which opens the chosen screen or service. Solo calls run
 * through acceptSolo/SoloCallObserver to turn solo mode on, and through stopSolo/stopSoloRemote to
 * turn it off. Incoming user calls go through acceptUserCall, sendSoloCall and SoloAcceptObserver.
 * Results reach the UI through the MutableLiveData fields, and the three permission flags are
 * shared state between the permission callbacks and dispatchLiveAction.
 */
package com.qz.video.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import live.sdk.client.EVLiveClient
import app.media.base.service.RecordService
import app.video.base.callback.UserCallCallback
import lib.video.base.config.ConfigManager
import app.video.base.feature.data.LiveTypeRepository
import app.video.base.http.api.ApiRequests
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.dialog.PrivateChatImagesDialog
import com.lorvedor.module.livestudio.dialog.SoloSettingDialog
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DateUtil
import com.brivatix.common.util.IntParser
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.permission.Permission
import com.talteren.bridge.utils.permission.PermissionRequest
import com.talteren.network.AppConfig
import com.talteren.network.bean.CaptureAccountInfoEntity
import com.furolive.window.FloatWindow
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.rtcliveboardmodule.activity.StartShowTypeSelectActivity
import com.qz.video.activity.live.LiveSoloActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.activity_new.activity.PublishSuperTakeActivity
import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.chat.IMReceiveEntity
import com.qz.video.bean.video2.LiveAuth
import com.qz.video.dialog.CommonConfirmDialog
import com.qz.video.home.presenter.listener.HomePageListener
import com.qz.video.live.AskForLiveActivity
import com.qz.video.live.LiveClient
import com.qz.video.live.solo.SoloCallManager
import com.qz.video.live.solo.SoloCallPlayer
import com.qz.video.mvp.bean.LiveType
import com.qz.video.utils.ChannelFlags
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.MessageToast
import com.obtavo.app_base.lifecycle.ActivityStack
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.request
import com.sugarmeet.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job

class HomePageViewModel : BaseViewModel() {
    private var listener: HomePageListener? = null
    @JvmField
    var livePkType: Int = 0
    private var permissionDialog: Dialog? = null
    /**
     * These three flags persist across calls and are only changed by onPermissionResult, so they
     * reflect the most recent result received for each permission.
     */
    private var audioGranted = false
    private var cameraGranted = false
    private var storageGranted = false
    @JvmField
    val soloType = 2
    @JvmField
    val liveType = 1
    @JvmField
    val chatType = 6
    @JvmField
    val recordType = 3
    @JvmField
    val dynamicType = 4
    @JvmField
    val superTakeType = 5
    /**
     * The player is created on first access, so releasePlayer creates one if no call has been
     * played yet.
     */
    private val soloPlayerLazy = lazy { SoloCallPlayer() }
    private val soloPlayer: SoloCallPlayer
        get() {
            return soloPlayerLazy.value
        }

    val preferences = ConfigManager.getInstance()
    val accountMissingLiveData = MutableLiveData<Boolean>()
    val accountInfoLiveData = MutableLiveData<CaptureAccountInfoEntity>()
    val bindSuccessLiveData = MutableLiveData<Boolean>()
    val soloStatusLiveData = MutableLiveData<Boolean>()
    val soloCallingLiveData = MutableLiveData<Boolean>()

    /**
     * Uses whatever activity is on top of the stack and silently does nothing when there is none;
     * a null entity means the accept reply carried no data, so the user only gets a toast.
     */
    private fun startSoloActivity(entity: AnchorAcceptSoloEntity2?) {
        val context =
            ActivityStack.instance.topActivity()
                ?: return
        if (entity == null) {
            MessageToast.show(context, R.string.network_error_cant_chat)
        } else {
            val intent = Intent(context, LiveSoloActivity::class.java)
            // Marks this side as the anchor before the entity is placed in the intent, so
            // LiveSoloActivity receives the flag with the data.
            entity.anchor = true
            intent.putExtra("data", entity)
            context.startActivity(intent)
        }
    }

    private fun sendSoloCall(clientId: String?, status: Int) {
        // A null or empty id sends no reply and leaves LiveSoloActivity.isAcceptingCall unchanged.
        if (clientId.isNullOrEmpty()) {
            return
        }
        // Status 1 means accept and anything else means reject; the flag is raised before the
        // request and SoloAcceptObserver lowers it again on any failure.
        if (status == 1) {
            LiveSoloActivity.isAcceptingCall = true
        }
        val single = ApiRequests.replySoloCall(clientId, status == 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The status and client id travel with the observer so that a successful accept can attach
        // the caller's name and open the solo screen.
        single.subscribe(SoloAcceptObserver(status, clientId, this))
    }

    /**
     * Any permission name other than camera or storage is treated as audio, because
     * prepareLiveOrChat only requests camera, record-audio and storage here; a null result changes
     * nothing.
     */
    private fun onPermissionResult(result: Permission?) {
        if (result != null) {
            val permissionName = result.name
            if (permissionName == "android.permission.CAMERA") {
                cameraGranted = result.granted
            } else if (permissionName == "android.permission.WRITE_EXTERNAL_STORAGE") {
                storageGranted = result.granted
            } else {
                audioGranted = result.granted
            }
        }
    }

    /**
     * Runs only after the permission stream completes, so all three flags have been updated by
     * then; the type is matched against the constants in order and an unknown type does nothing.
     */
    private fun dispatchLiveAction(type: Int, activity: FragmentActivity) {
        if (audioGranted && cameraGranted && storageGranted) {
            if (type == liveType) {
                FloatWindow.hide()
                LiveStudioManager.startStreamerWithLoading(activity, false) { _, _ -> }
            } else if (type == livePkType) {
                FloatWindow.hide()
                LiveStudioManager.startLiveAfterBeautyReady(activity, false)
            } else if (type == soloType) {
                // The dialog's callback passes the chosen solo type and ticket straight to
                // acceptSolo, which opens solo mode on the server.
                SoloSettingDialog(
                    activity,
                    10
                ) { selectedType, acceptTicket ->
                    acceptSolo(selectedType, acceptTicket)
                }.show()
            } else if (type == dynamicType) {
                FloatWindow.hide()
                activity.startActivity(Intent(activity, PulishDynamicActivity::class.java))
            } else if (type == superTakeType) {
                FloatWindow.hide()
                activity.startActivity(Intent(activity, PublishSuperTakeActivity::class.java))
            } else if (type == recordType) {
                FloatWindow.hide()
                val service = AutoService.load(RecordService::class.java)
                service?.startRecord(activity)
            }
        } else {
            // Builds a comma-separated list of the missing permissions in the order camera, audio,
            // storage; for example, if camera and storage are missing the list is the camera
            // label, a comma, then the storage literal.
            val builder = StringBuilder()
            if (!cameraGranted) {
                builder.append(activity.getString(R.string.permission_camera))
            }
            if (!audioGranted) {
                if (builder.length > 0) builder.append(",")
                builder.append(activity.getString(R.string.permission_audio))
            }
            if (!storageGranted) {
                if (builder.length > 0) {
                    builder.append(",")
                }
                builder.append("存储权限")
            }
            // If a permission dialog is already visible, no second dialog is stacked on top of it.
            if (permissionDialog != null && permissionDialog!!.isShowing) return
            val permissionFormat = activity.getString(R.string.permission_audio_desc)
            // The permission list is formatted into the description string and shown in a message
            // dialog.
            val message = String.format(permissionFormat, builder)
            permissionDialog = DialogUtils.createMessageDialog(activity, message)

            permissionDialog!!.show()
        }
    }

    /**
     * The voice-room path asks only for record-audio and goes straight to the show-type screen;
     * every other type asks for camera, audio and storage and then hands off to
     * dispatchLiveAction.
     */
    fun prepareLiveOrChat(activity: FragmentActivity, type: Int) {
        if (type == chatType) {
            // 语音房只需要录音权限
            com.kongqw.permissionslibrary.XPermissionsManager.checkPermissions(
                0, arrayListOf(
                    Manifest.permission.RECORD_AUDIO,
                ), object : OnRequestPermissionsListener {
                    override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                        FloatWindow.hide()
                        StartShowTypeSelectActivity.start(activity)
                    }

                    override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                        val permissionName = activity.getString(R.string.permission_audio)
                        if (permissionDialog != null && permissionDialog!!.isShowing) return

                        permissionDialog = DialogUtils.createMessageDialog(
                            activity, "为了您能正常开启语音房，请授予${permissionName}")
                        permissionDialog!!.show()
                    }
                }
            )
        } else {
            PermissionRequest(activity)
                .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(::onPermissionResult, ::ignoreError, {
                    dispatchLiveAction(type, activity)
                })
        }
    }

    /**
     * Starts the player and then hands the call to the listener, which must already have been set
     * with setListener for any of the callbacks below to run.
     */
    fun acceptUserCall(userCall: IMReceiveEntity.UserCall) {
        soloPlayer.play(EVBaseNetworkClient.getContext())
        listener?.onUserCall(userCall, object : UserCallCallback {
            override fun onAccepted() {
                sendSoloCall(userCall.user, 1)
                soloPlayer.stop()
            }

            // Rejecting sends status 0 and also closes solo mode locally and on the server;
            // cancelling only sends status 0.
            override fun onRejected() {
                sendSoloCall(userCall.user, 0)
                stopSoloRemote()
                soloPlayer.stop()
            }

            override fun onCancelled() {
                sendSoloCall(userCall.user, 0)
                soloPlayer.stop()
            }

            // On timeout no reply is sent, so the server is left to treat the call as unanswered.
            override fun onTimeout() {
                soloPlayer.stop()
            }
        })
    }

    fun setListener(listener: HomePageListener) {
        this.listener = listener
    }

    fun acceptSolo(status: Int, acceptTicket: String) {
        // The accept ticket from the settings dialog is sent with the chosen status;
        // SoloCallObserver stores that status as the solo type when the request succeeds.
        val single = ApiRequests.openSolo(status, "", acceptTicket)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        single.subscribe(SoloCallObserver(status, this))
    }

    /**
     * Reverses the local state set by SoloCallObserver and stops the heartbeat, but makes no
     * server call and keeps the stored solo id.
     */
    fun stopSolo() {
        PermissionState.setSoloActive(false)
        YZBApplication.getInstance().setSolo(false)
        soloCallingLiveData.postValue(false)
        SoloCallManager.getInstance().stopHeartbeat()
    }

    /**
     * Local state is cleared first, whatever the server says; the stored solo id is removed only
     * when the close request succeeds.
     */
    fun stopSoloRemote() {
        stopSolo()
        ApiRequests.closeSolo("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(data: Any) {
                    preferences.remove("key_solo_id")
                }

                override fun onFail(e: FailResponse<Any>?) {
                }

                override fun onOtherError(throwable: Throwable) {

                }
            })
    }

    fun releasePlayer() {
        soloPlayer.stop()
    }

    fun bindAccount(phone: String, password: String) =
        request(bindAccountBlock(phone, password),
            {
                bindSuccessLiveData.postValue(true)
            })

    /**
     * A null result means no account is captured, so the missing-account signal is posted instead
     * of the info.
     */
    fun captureAccountInfo() = request(captureAccountInfoBlock(),
        {
            if (it != null) {
                accountInfoLiveData.postValue(it)
            } else {
                accountMissingLiveData.postValue(true)
            }
        })

    /**
     * Only runs for the channels named in the check; on any other channel the live-type settings
     * are not fetched.
     */
    fun checkLiveRights() {
        if (ChannelFlags.isYzb() || ChannelFlags.isYzbChannel()) {
            LiveTypeRepository.getLiveType()
                .subscribe(LiveTypeObserver())
        }
    }

    /**
     * The type sent to the server is also the one LiveAuthObserver uses to choose what to open, so
     * it must be one of the 1 to 6 type values.
     */
    fun checkLiveAuth(activity: FragmentActivity, isSolo: Boolean, type:Int) {
        val result = ApiRequests.getLiveAuth(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        result.subscribe(LiveAuthObserver(type, this, activity, isSolo))
    }

    /**
     * Decides whether to show the private-chat images dialog before solo: the dialog is skipped
     * when data is true or when the no-remind date equals today.
     */
    fun checkUserShow(activity: FragmentActivity) : Job {
        return requestWithFlow(checkUserShowBlock(),
            {
                val teenagerTime = AppLocalConfig.getTeenagerNoRemindTime()
                // 结果中的 data 字段，缺失时会抛出异常
                val data: Boolean by it
                if (data) {
                    prepareLiveOrChat(activity, soloType)
                } else if (teenagerTime != DateUtil.getCurrentDate()) {
                    PrivateChatImagesDialog {
                        // A true answer sends the user to their own user center on tab 3 instead
                        // of starting solo; false carries on to solo permissions.
                        if (it) {
                            UserCenterActivity.start(activity, AppLocalConfig.getUserId(), 3)
                        } else {
                            prepareLiveOrChat(activity, soloType)
                        }
                    }.showDialog()
                } else {
                    prepareLiveOrChat(activity, soloType)
                }
            })
    }

    private fun ignoreError(e: Throwable) {
    }

    internal class LiveTypeObserver : ResponseObserver<LiveType, Any>() {

        override fun onSuccess(data: LiveType) {
            // Applies the server's resolution and fixes the SDK type to the literal value,
            // whatever the response contains.
            EVLiveClient.setResolution(data.resolution)
            LiveClient.setSdkType("trtc");
        }

        override fun onFail(e: FailResponse<Any>?) {

            // A null failure shows no toast.
            if (e == null) {
                return
            }
            ToastUtil.showToast(EVBaseNetworkClient.getContext(), e.message)
        }

        override fun onOtherError(throwable: Throwable) {

        }
    }

    internal class SoloAcceptObserver(
        private val type: Int,
        private val name: String?,
        private val model: HomePageViewModel
    ) : ResponseObserver<AnchorAcceptSoloEntity2, Any>() {
        override fun onSuccess(entity: AnchorAcceptSoloEntity2) {
            // Only an accept (type 1) opens the solo screen; a successful reject reply is
            // otherwise ignored.
            if (type == 1) {
                entity.clientName = name
                model.startSoloActivity(entity)
            }
        }

        override fun onFail(e: FailResponse<Any>?) {
            LiveSoloActivity.isAcceptingCall = false
            if (type == 1) {
                // Failure code 60009 on an accept shows a confirm dialog with the solo-frozen
                // message, if the top activity is still alive; other codes show nothing.
                if (IntParser.toInt(e?.code) == 60009) {
                    val context =
                        ActivityStack.instance.topActivity()
                    if (context != null && !context.isFinishing) {
                        CommonConfirmDialog(
                            context,
                            context.getString(R.string.solo_active_is_freez)
                        ).show()
                    }
                }
            }
        }

        override fun onOtherError(e: Throwable) {
            LiveSoloActivity.isAcceptingCall = false
        }

    }

    internal class LiveAuthObserver(
        private val type: Int,
        private val model: HomePageViewModel,
        private val activity: FragmentActivity,
        private val isSolo: Boolean
    ) : ResponseObserver<LiveAuth, Any>() {
        override fun onSuccess(auth: LiveAuth?) {
            if (auth != null) {
                // The action goes ahead only when bindPhone, certification and imageVideo are all
                // 2; the number type is then mapped to the matching constant, e.g. 3 to
                // recordType.
                if (auth.bindPhone == 2 && auth.certification == 2 && auth.imageVideo == 2) {
                    if (type == 2) {
                        model.prepareLiveOrChat(activity, model.soloType)
                    } else if (type == 1) {
                        model.prepareLiveOrChat(activity, model.liveType)
                    } else if (type == 3) {
                        model.prepareLiveOrChat(activity, model.recordType)
                    } else if (type == 4) {
                        model.prepareLiveOrChat(activity, model.dynamicType)
                    } else if (type == 5) {
                        model.prepareLiveOrChat(activity, model.superTakeType)
                    } else if(type == 6){
                        model.prepareLiveOrChat(activity, model.chatType)
                    }
                } else {
                    // When not authorized, types 3 and 4 get the bind-phone dialog and types 5 and
                    // 6 the certification dialog; any other type, including 1 and 2, goes to the
                    // final branch.
                    if (type == 4) {
                        DialogUtils.createBindPhoneDialog(activity).show()
                    } else
                        if (type == 5) {
                            DialogUtils.createCertDialog(activity).show()
                        }else
                            if (type == 6) {
                                DialogUtils.createCertDialog(activity).show()
                            }
                        else if (type == 3) {
                        DialogUtils.createBindPhoneDialog(activity).show()
                    } else {
                        // With no authSign configured the bind-phone dialog is shown; otherwise
                        // the apply-for-live screen opens, carrying the solo flag and the auth
                        // result.
                        if(AppConfig.instance?.configEntity?.authSign.isNullOrEmpty()){
                            DialogUtils.createBindPhoneDialog(activity).show()
                        }else{
                            val intent = Intent(activity, AskForLiveActivity::class.java)
                            intent.putExtra("isSolo", isSolo)
                            intent.putExtra("liveAuth", auth)
                            activity.startActivity(intent)
                        }
                    }

                }
            } else {
                // A null auth body, a failed response and a transport error all show the same hint
                // toast.
                MessageToast.showText(activity, activity.getString(R.string.permission_fail_hint))
            }
        }

        override fun onFail(e: FailResponse<Any>?) {
            MessageToast.showText(activity, activity.getString(R.string.permission_fail_hint))
        }

        override fun onOtherError(throwable: Throwable) {
            MessageToast.showText(activity, activity.getString(R.string.permission_fail_hint))
        }

    }

    internal class SoloCallObserver(
        private val type: Int,
        private val model: HomePageViewModel
    ) : ResponseObserver<AnchorCallEntity2, Any>() {
        override fun onSuccess(t: AnchorCallEntity2) {
            // Stores the solo id and heartbeat interval and starts the heartbeat with that
            // interval; stopSolo and stopSoloRemote undo this state.
            PermissionState.setSoloActive(true)
            PermissionState.setSoloType(type)
            model.preferences.putString("key_solo_id", t.mlId.toString())
            model.preferences.putInt("heart_beat_interval", t.heartBtInt)
            SoloCallManager.getInstance().startHeartbeat(t.heartBtInt)
            YZBApplication.getInstance().setSolo(true)
            YZBApplication.getInstance().setSoloType(type)

            FloatWindow.hide()
            // Posted after the float window is hidden, so observers see solo calling as active
            // only after the local state is set.
            model.soloCallingLiveData.postValue(true)
        }

        override fun onFail(response: FailResponse<Any>?) {
            // Failures show the server message using the application context; transport errors are
            // ignored.
            MessageToast.showText(YZBApplication.getInstance(), response?.message)
        }

        override fun onOtherError(e: Throwable) {
        }
    }
}
