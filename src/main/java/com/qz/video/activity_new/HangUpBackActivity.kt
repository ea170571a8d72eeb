/*
 * The activity shows the screen after a one-to-one chat is hung up. initView reads the peer's
 * UserInfoEntity and the chat time from the intent, shows the avatar, and then fetches fresh user
 * info to fill the nickname, blurred background, age/sex view and follow button. Following goes
 * through HangUpModel.followUser and reporting goes through UserModel. The back key opens
 * VideoChatListActivity before finishing, while the close and back buttons only finish.
 */
package com.qz.video.activity_new

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.databinding.ClientPrivateChatHangUpPageBinding
import com.brivatix.common.util.click
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.model.UserModel
import com.talteren.network.repository.UserInfoRepository
import com.talteren.network.response.UserInfoEntity
import com.gyf.immersionbar.ImmersionBar
import com.mvi_model.HangUpModel
import com.qz.video.utils.AppViewUtils
import com.sugarmeet.R

class HangUpBackActivity  : BaseActivity<HangUpModel,ClientPrivateChatHangUpPageBinding>(){
    private val userModel by viewModels<UserModel>()
    /**
     * Reports the user by the entry's name, with an empty completion callback.
     */
    private fun onReportClick(mLiveSoloEntry: UserInfoEntity, view: View){
        userModel.reportUser(mLiveSoloEntry.name, {})
    }

    override fun initView(){
        // Callers must put a UserInfoEntity under "mLiveSoloEntry"; if the extra is missing, the
        // non-null cast throws.
        val soloData = intent.getSerializableExtra("mLiveSoloEntry") as UserInfoEntity
        val chatTime = intent.getStringExtra("chatTime")
        // A null or empty chatTime falls back to the unknown-duration label.
        if(!TextUtils.isEmpty(chatTime)){
            getBinding().tvChatTime?.text = "聊天时长 $chatTime"
        }else{
            getBinding().tvChatTime?.text = "聊天时长 未知"
        }

        AppViewUtils.loadAvatar(mContext,soloData.avatar,getBinding().hangUpHead)
        loadUserInfo(soloData)
        getBinding().tvReport.setOnClickListener{
          onReportClick(soloData,it)
        }
        getBinding().backTv.click {
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false)
            .statusBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .init()
    }

    private fun loadUserInfo(entity: UserInfoEntity){
        // The request runs on the IO scheduler, and its result is delivered on the main thread.
        UserInfoRepository.getUserInfo(entity.name).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>(){
                override fun onSuccess(t: UserInfoEntity?) {
                    runOnUiThread {
                        getBinding().blurryImageView.setBlurryImage(t?.avatar)
                        getBinding().tvAnchorNickname?.text = t?.nickname
                        // The follow button is set up only for a non-null result: an
                        // already-followed user gets a non-clickable label, otherwise a click
                        // follows by t.name, and nothing happens when that name is null.
                        if(t != null){
                            if(t.followed){ //已关注
                                getBinding().isFollow.isChecked = false
                                getBinding().isFollow.text = "已关注"
                                getBinding().isFollow.isClickable = false
                            }else{ // 未关注
                                getBinding().isFollow.isChecked
                                getBinding().isFollow.text = "关注"
                                getBinding().isFollow.isClickable = true
                                getBinding().isFollow.setOnClickListener {
                                    t.name?.let { name ->
                                        followFriend(name)
                                    }
                                }
                            }
                        }
                        // The age/sex view is updated even when t is null; nulls are then passed
                        // for sex and birthday.
                        AppViewUtils.showAgeAndSex(getBinding().tvConnectingAge,t?.sex,t?.birthday)
                    }
                }

                // On failure the screen keeps what initView set from the intent, such as the
                // avatar and the chat time.
                override fun onFail(error: FailResponse<Any>?) {
                }

                override fun onOtherError(throwable: Throwable) {
                }

                override fun onFinish() {
                    super.onFinish()

                }
            })
    }

    fun followFriend(name: String){
        // When the follow completes, the button gets the already-followed state and is also
        // disabled.
        viewModel.followUser(name, ""){
            getBinding().isFollow.isChecked = false
            getBinding().isFollow.text = "已关注"
            getBinding().isFollow.isClickable = false
            getBinding().isFollow.isEnabled = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, VideoChatListActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to run before any content view is set, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // The binding is used only after super.onCreate, and this close button only finishes,
        // without opening the chat list.
        getBinding().ivBackClose.setOnClickListener {
            finish()
        }
    }
}
