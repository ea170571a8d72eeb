/*
 * The activity shows, or lets the user bind, a capture account. initView chooses the bind form or
 * the description text from the "isBind" extra. requestData asks the view model for account info,
 * and observeViewModel routes the replies: account info fills the bound-account group, a
 * missing-account signal shows the description group, and a bind success starts a new fetch. The
 * click handlers switch among groupBind, groupDesc and groupBinded by setting their visibility.
 */
package com.qz.video.activity_new

import android.content.Context
import android.view.View
import com.lorvedor.module.livestudio.util.TextFormatUtils
import com.brivatix.live.beauty.effect.utils.ToastUtils
import com.gartelor.tree.databinding.ActivityCaptureBindAccountBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.bean.CaptureAccountInfoEntity
import com.qz.video.home.HomePageViewModel
import com.qz.video.utils.AppViewUtils
import com.sugarmeet.R
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * 拍摄绑定账号页面 .
 * @package com.qz.video.activity_new
 */
class CaptureBindAccountActivity : BaseActivity<HomePageViewModel, ActivityCaptureBindAccountBinding>() {

    /**
     * Fills the bound-account group from captureUserInfo, and hides the bind form and the
     * description; when captureUserInfo is null, nulls are passed on to the image loader and text
     * views.
     */
    private fun showBoundAccount(entity: CaptureAccountInfoEntity) {
        getBinding().groupBind.visibility = View.GONE
        getBinding().groupDesc.visibility = View.GONE
        getBinding().groupBinded.visibility = View.VISIBLE
        AppViewUtils.loadImage(mContext, entity.captureUserInfo?.logoUrl, getBinding().ivAvatar)
        getBinding().tvUsername.text = entity.captureUserInfo?.nickname
        getBinding().tvUserId.text = String.format(getString(R.string.id_pre), entity.captureUserInfo?.name)
    }

    private fun showDescriptionGroup(isMissed: Boolean?) {
        getBinding().groupBind.visibility = View.GONE
        getBinding().groupDesc.visibility = View.VISIBLE
    }

    /**
     * A bind success only triggers a new account fetch, so the accountInfoLiveData observer then
     * draws the bound state; the emitted value is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun reloadAccountStatus(isMissed: Boolean?) {
        viewModel.captureAccountInfo()
    }

    override fun observeViewModel() {
        viewModel.accountInfoLiveData.observe(this) { showBoundAccount(it) }
        viewModel.accountMissingLiveData.observe(this) { showDescriptionGroup(it) }
        viewModel.bindSuccessLiveData.observe(this, ::reloadAccountStatus)
    }

    override fun requestData() {
        viewModel.captureAccountInfo()
    }

    override fun initListener() {
        getBinding().tvGoBind.setOnClickListener { showBindGroup(it) }
        getBinding().tvBind.setOnClickListener { onBindClick(it) }
        getBinding().toolBar.setOnLeftButtonClickListener { finish() }
        // Unlike tvGoBind, this handler also hides the bound group, so the bind form takes its
        // place.
        getBinding().tvBindChange.setOnClickListener { showChangeBindGroup(it) }
    }

    private fun showBindGroup(view: View?) {
        getBinding().groupBind.visibility = View.VISIBLE
        getBinding().groupDesc.visibility = View.GONE
    }

    private fun onBindClick(view: View?) {
        // Both fields must be non-empty before the request is sent; the checks stop at the first
        // empty field, so the ID prompt wins when both are empty.
        if (getBinding().etPhone.length() == 0) {
            ToastUtils.show("请输入要绑定账号的ID")
            return
        }
        if (getBinding().etPwd.length() == 0) {
            ToastUtils.show("请输入绑定账号的密码")
            return
        }
        viewModel.bindAccount(
            phone = getBinding().etPhone.text.toString(),
            password = getBinding().etPwd.text.toString()
        )
    }

    private fun showChangeBindGroup(view: View?) {
        getBinding().groupBind.visibility = View.VISIBLE
        getBinding().groupDesc.visibility = View.GONE
        getBinding().groupBinded.visibility = View.GONE
    }

    // 读取 assets 中的拍摄说明文本，失败时返回空串
    private fun readDescriptionAsset(context: Context?): String {
        var inputStream: InputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        return try {
            val stringBuilder = StringBuffer()
            // With a null context inputStream stays null, InputStreamReader then throws
            // NullPointerException, and the catch returns an empty string.
            inputStream = context?.assets?.open("zcamera_capture_desc.txt")
            isr = InputStreamReader(inputStream)
            reader = BufferedReader(isr)
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Lines are appended with no separator, so the file's line breaks do not appear in
                // the result.
                stringBuilder.append(line)
            }
            stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            // The finally block runs on both the success and the failure paths; the null checks
            // skip streams that were never opened.
            inputStream?.close()
            isr?.close()
            reader?.close()
        }
    }

    override fun initView() {
        // A true "isBind" extra opens straight on the bind form; otherwise the description group
        // shows the asset text formatted by TextFormatUtils.
        if (intent.getBooleanExtra("isBind", false)) {
            getBinding().groupBind.visibility = View.VISIBLE
        } else {
            getBinding().groupDesc.visibility = View.VISIBLE
            getBinding().tvContent.text = TextFormatUtils.format(readDescriptionAsset(mContext))
        }
    }

}
