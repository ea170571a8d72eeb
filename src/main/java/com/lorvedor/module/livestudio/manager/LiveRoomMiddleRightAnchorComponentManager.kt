/*
 * Builds and drives the column of anchor-side option buttons beside a live room (exclusive car,
 * private chat, mic link, PK) and keeps their visibility in step with room state. The constructor
 * fills the list from AppConfig flags and starts observing mic-user info; the PK status LiveData
 * is observed only once the owning lifecycle reaches ON_CREATE. Visibility depends on shared
 * flags: micLinkEnabled, micLinkRestricted and the PK permissions that checkPKPermission stores.
 * PK status changes, invite-status changes from the solo manager, permission updates and
 * setMicLinkEnabled each recompute which buttons show. The instance must be added as an observer
 * of the activity's lifecycle for the PK hooks to run.
 */
package com.lorvedor.module.livestudio.manager

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.model.PKModel.PKStatus
import com.lorvedor.module.livestudio.IconResources
import com.lorvedor.module.livestudio.activity.BasePusherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.adapter.MiddleRightIconOptionType
import com.lorvedor.module.livestudio.adapter.MiddleRightOptionItem
import com.lorvedor.module.livestudio.databinding.OperationItemExclusiveCarBinding
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemPkBinding
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloAnchorManager
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.sdk.viewlibrary.view.FloatPKButton
import com.lorvedor.sdk.viewlibrary.view.FloatPKButton.FloatPKButtonStatus
import com.lorvedor.sdk.viewlibrary.view.studio.MicStatus
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.model.UserModel
import com.talteren.network.AppConfig
import com.talteren.network.bean.studio.ExclusiveCarEntity
import com.talteren.network.response.UserInfoEntity

/**
 * Takes the activity as both lifecycle owner and ViewModel scope; it is also cast to
 * BasePusherActivity, which supplies the PK model and dialogs.
 */
class LiveRoomMiddleRightAnchorComponentManager(
    middleRightRecyclerView:RecyclerView,
    private val activity:AppCompatActivity,
    private val pusherManager:PusherManager
):LifecycleObserver{
    private val recyclerView= middleRightRecyclerView
    /**
     * Nullable so the PK hooks and click handlers go through safe calls.
     */
    private var pusherActivity:BasePusherActivity?=activity as BasePusherActivity
    private val pkStatusObserver=PKStatusChangedObserver()
    private val context=middleRightRecyclerView.context
    private val mUserModel by lazy { ViewModelProvider(activity).get(UserModel::class.java) }
    /**
     * Both callbacks are set while the manager is built, but they only read the flag fields and
     * bindings below when invoked, so declaration order does not matter.
     */
    private val mLiveSoloAnchorManager:LiveStudioSoloAnchorManager=LiveStudioSoloAnchorManager(activity).apply {
        setRefreshMuteAudioFunction {
            (pusherActivity as? StreamerActivity)?.stopLive()
        }
        // The callback gets true while the anchor is taking orders: the mic link is hidden and PK
        // permission is fetched again, and the private-chat label tells which state is active.
        setAnchorInviteStatusChangeListener {
            updateMicLinkVisibility(it.not())
            checkPKPermission()
            if(it)
                mLiveSoloViewBinding.tvSolo.text="接单中"
            else
                mLiveSoloViewBinding.tvSolo.text="秘聊"
            mLiveSoloViewBinding.root.visibility= View.VISIBLE
            // The restriction wins over the visibility set just above, so a restricted room never
            // shows private chat or the mic link.
            if(micLinkRestricted){
                mLiveSoloViewBinding.root.visibility= View.GONE
                mMicLinkViewBinding.root.visibility=View.GONE
            }
        }
    }
    /**
     * When false, the mic link button is hidden and clicks on the private-chat and PK buttons are
     * ignored.
     */
    private var micLinkEnabled = true//当前是否可以操作
    private var micLinkRestricted=false//权限为"7"时为true
    /**
     * Set by checkPKPermission; the three flags below decide which PK types the selection dialog
     * offers.
     */
    private var pkEnabled=false
    private var randomPkAllowed=false
    private var oneWayPkAllowed=false
    private var designatePkAllowed=false
    var liveRoomId: String?=null
    /**
     * Each binding is inflated on first access, which happens in init when it is added to the
     * list.
     */
    private val mExclusiveCarBinding by lazy { OperationItemExclusiveCarBinding.inflate(LayoutInflater.from(context)) }
    private val mLiveSoloViewBinding by lazy { OperationItemLiveSoloBinding.inflate(LayoutInflater.from(context)).apply {
        root.setOnClickListener {
            if(!micLinkEnabled)
                return@setOnClickListener
            mLiveSoloAnchorManager.showAnchorSettingDialogFragment()
        }
    } }
    private val mPKViewBinding by lazy { OperationItemPkBinding.inflate(LayoutInflater.from(context)).apply {
        root.setOnPKClickListener {
            if(!micLinkEnabled)
                return@setOnPKClickListener
            // Only the three waiting states and NONE react; in WAITING or PKING the click does
            // nothing.
            when(it){
                FloatPKButtonStatus.RANDOM_PK_WAITING -> {
                    pusherActivity?.pkDialogManager?.showCancelRandomMatchDialog()
                }
                FloatPKButtonStatus.DESIGNATE_PK_WAITING -> {
                    pusherActivity?.pkDialogManager?.showCancelDesignateMatchDialog()
                }

                FloatPKButtonStatus.ONE_WAY_PK_WAITING -> {
                    pusherActivity?.pkDialogManager?.showCancelOnewayMatchDialog()
                }

                FloatPKButtonStatus.NONE -> {
                    pusherActivity?.pkDialogManager?.showSelectPKTypeDialog(oneWayPkAllowed,designatePkAllowed,randomPkAllowed)
                }

                else -> {}
            }

        }
    } }
    private val mMicLinkViewBinding by lazy { OperationItemMicLinkBinding.inflate(LayoutInflater.from(context)).apply {
        root.setOnLinkMicClickListener {
            when(it){
                // Only an empty mic slot opens the confirm dialog; other mic states ignore the
                // click.
                MicStatus.NONE -> mLinkMicMulitiPeopleConnectingDialog.showDialog()
                else -> {}
            }
        }
        root.setOnCloseMicClickListener {
            mLinkMicMulitiPeopleLoginOutDialog.showDialog()
        }

    } }
    private val mLinkMicMulitiPeopleConnectingDialog:CustomCenterDialog by lazy {
            CustomCenterDialog.Builder(activity.supportFragmentManager)
                .setMessage("确认开启连麦吗？")
                .setNegativeButton("再想想") {
                    it.dismiss()
                }
                .setPositiveButton("确认", 0) {
                    it.dismiss()
                    // With no room id set yet, confirming just closes the dialog and no mic
                    // request is sent.
                    liveRoomId?.let { pusherManager?.startMic(it) }
                }
                .build()
    }
    val mLinkMicMulitiPeopleLoginOutDialog by lazy {
        CustomCenterDialog.Builder(activity.supportFragmentManager)
            .setMessage("确认退出连麦？")
            .setNegativeButton("再想想") {
                it.dismiss()
            }
            .setPositiveButton("确认", 0) {
                it.dismiss()
                liveRoomId?.let{
                    pusherManager?.stopMic(it)
                }
            }.build()
    }


    init {
        val adapter=LiveRoomMiddleRightOptionAdapter()
        val data=adapter.data
        // Of the configured menu values only 8 adds a button here (the exclusive car); others are
        // skipped.
        AppConfig.liveRightMenu?.forEach {
            when(it.toInt()){
                8 ->{
                    data.add(MiddleRightOptionItem(MiddleRightIconOptionType.TYPE_EXCLUSIVE_CAR,mExclusiveCarBinding))
                }
            }
        }
        // List order is exclusive car, private chat, mic link, PK; private chat and mic link need
        // their AppConfig flags, while PK is always added and shown or hidden later.
        if(AppConfig.hasMlDesc())
            data.add(MiddleRightOptionItem(MiddleRightIconOptionType.TYPE_LIVE_SOLO,mLiveSoloViewBinding))
        if(AppConfig.hasMicSign())
        data.add(MiddleRightOptionItem(MiddleRightIconOptionType.TYPE_MIC_LINK,mMicLinkViewBinding))
        data.add(MiddleRightOptionItem(MiddleRightIconOptionType.TYPE_PK,mPKViewBinding))
        recyclerView.adapter=adapter
        recyclerView.layoutManager=LinearLayoutManager(context)

        // Each emission marks the mic slot as occupied.
        mUserModel.micUserInfo.observe(activity, {
            showMicrophoneUser(it)
        })
    }

    /**
     * Marks the slot occupied and shows the avatar and name; liveStealth is passed with a fallback
     * icon for the hidden-identity case.
     */
    private fun showMicrophoneUser(userInfoEntity: UserInfoEntity) {
        mMicLinkViewBinding.flMicrophone.setHasUser(true)
        mMicLinkViewBinding.flMicrophone.setUserInfo(userInfoEntity.avatar, userInfoEntity.name,
            userInfoEntity.liveStealth, IconResources.ic_mystery_man)
    }

    /**
     * Shows the mic link only when the config flag is on, the caller asks for it, clicks are
     * allowed and the room is not restricted; any failed check hides it.
     */
    private fun updateMicLinkVisibility(visible:Boolean){
        if(!AppConfig.hasMicSign()){
            mMicLinkViewBinding.root.visibility=View.GONE
        }
        else if(visible&&micLinkEnabled&&!micLinkRestricted)
            mMicLinkViewBinding.root.visibility=View.VISIBLE
        else
            mMicLinkViewBinding.root.visibility=View.GONE
    }
    /**
     * PK needs both the server result and the PK config flag.
     */
    private fun updatePkVisibility(visible:Boolean){
        if(visible&&AppConfig.hasPkSign())
            mPKViewBinding.root.visibility=View.VISIBLE
        else
            mPKViewBinding.root.visibility=View.GONE
    }
    private fun updateLiveSoloVisibility(visible:Boolean){

        if(AppConfig.hasMlDesc()&&visible&&!micLinkRestricted)
            mLiveSoloViewBinding.root.visibility=View.VISIBLE
        else
            mLiveSoloViewBinding.root.visibility=View.GONE
    }
    /**
     * The first callback gives the PK result, the second marks failure and hides PK, the third
     * stores which match types the dialog may offer; for example (true, false, true) allows random
     * and designate but not one-way.
     */
    private fun checkPKPermission(){
        pusherManager.startPKMatch(liveRoomId,{
            pkEnabled=it
            updatePkVisibility(it)
        },{
            pkEnabled=false
            updatePkVisibility(false)
        },{ random, oneWay, designate ->

                randomPkAllowed=random
                oneWayPkAllowed=oneWay
                designatePkAllowed=designate

        })
    }
    /**
     * Inverted: while a PK is active the mic link and private chat are hidden, and they return
     * when PK goes back to NONE.
     */
    private fun updateStatusVisibility(visible: Boolean){
        updateMicLinkVisibility(visible.not())
        updateLiveSoloVisibility(visible.not())
    }

    fun isMicLinkRestricted():Boolean{
        return micLinkRestricted
    }

    /**
     * An imageId of 0 means no car: the old info is cleared and the view hidden; any other id
     * shows it.
     */
    fun showExclusiveCar(carEntity:ExclusiveCarEntity){
        if(carEntity.imageId==0){
            mExclusiveCarBinding.exclusiveCarView.clearCarInfo()
            mExclusiveCarBinding.exclusiveCarView.visibility=View.GONE
        }else {
            mExclusiveCarBinding.exclusiveCarView.visibility=View.VISIBLE
            mExclusiveCarBinding.exclusiveCarView.setCarInfo(carEntity)
        }
    }

    /**
     * Turning it back on still passes the config and restriction checks, so true does not always
     * show the button.
     */
    fun setMicLinkEnabled(enabled:Boolean){
        micLinkEnabled=enabled
        updateMicLinkVisibility(enabled)
    }

    fun isMicLinkEnabled():Boolean{
        return micLinkEnabled
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate(){
        // observeForever is not tied to a lifecycle, so the removal on ON_DESTROY is what stops
        // updates to this instance.
        pusherActivity?.pkModel?.pkStatus?.observeForever(pkStatusObserver)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy(){
        pusherActivity?.pkModel?.pkStatus?.removeObserver(pkStatusObserver)
    }
    fun getSoloAnchorManager() = mLiveSoloAnchorManager

    /** Shows or hides the option list (the room hides it while the multi-people layout shows). */
    fun setVisible(visible: Boolean) {
        recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * For "7" both buttons are hidden and an open private chat is closed; any other value lifts
     * the restriction and opens private chat if it is enabled but not open, using the stored mode
     * and setting. Either way the anchor visibility callback then gets the current open state.
     */
    fun onPermissionUpdated(permission: String) {
        if (TextUtils.equals("7", permission)) {
            mLiveSoloViewBinding.root.visibility = View.GONE
            mMicLinkViewBinding.root.visibility = View.GONE
            micLinkRestricted = true
            // Does not re-show the buttons when the restriction lifts; the next invite or PK
            // update does that.
            if(PermissionState.isSoloOpen()){
                mLiveSoloAnchorManager.closeMessage()
            }
        } else {
            micLinkRestricted = false
            if(PermissionState.isSoloEnabled() && !PermissionState.isSoloOpen())
                mLiveSoloAnchorManager.openMessage(PermissionState.soloMode(), PermissionState.soloSetting())
        }
        mLiveSoloAnchorManager.getAnchorVisibilityCallback()?.invoke(PermissionState.isSoloOpen())
    }

    inner class PKStatusChangedObserver: Observer<PKStatus?> {
        override fun onChanged(t: PKStatus?) {
            // Runs before the switch, so a null status, which is not NONE, also hides the mic link
            // and private chat while leaving the PK button as it is.
            updateStatusVisibility(t!=PKStatus.NONE)
            when (t) {
                PKStatus.NONE -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.NONE)
                }
                // Inviting and connecting both show the general waiting state, while each match
                // type below has its own waiting state that the click handler maps to a cancel
                // dialog.
                PKStatus.PK_INVITING -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.WAITING)
                }

                PKStatus.PK_CONNECTING -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.WAITING)
                }
                PKStatus.PK_CONNECTED -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.PKING)
                }
                PKStatus.ONE_WAY_PK_WAITING -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.ONE_WAY_PK_WAITING)
                }
                PKStatus.DESIGNATE_PK_WAITING -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.DESIGNATE_PK_WAITING)
                }
                PKStatus.RANDOM_PK_WAITING -> {

                    mPKViewBinding.floatPkButton.setStatus(FloatPKButton.FloatPKButtonStatus.RANDOM_PK_WAITING)
                }
                else -> {}
            }
        }
    }
}
