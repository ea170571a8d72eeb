/*
 * A card that starts parked off-screen above its slot. On showExpReward it slides down to show an
 * experience-point reward, stays five seconds, then slides back up. Its task-center button opens
 * the configured task URL in a bottom web dialog on the current activity. One AnimatorSet is
 * filled on the first call and reused afterwards. Its listeners make the card visible when a run
 * starts and GONE when it ends, and detaching from the window cancels any run in progress.
 */
package com.qz.video.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.listener.ViewClickListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.LayoutAutoSignHintViewBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.obtavo.app_base.lifecycle.ActivityStack

class LayoutAutoSignSuccessHintView : CardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Inflating with this as the root places the layout inside the card. The initializer runs
     * before the init block, so binding is ready when the click listener is set.
     */
    private val binding =
        LayoutAutoSignHintViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // showExpReward reads the current translationY as the point to slide from and back to.
        translationY = -1000f// -1000像素是隐藏，0是显示
        binding.tvToTaskCenter.setOnClickListener(ViewClickListener {
            // 打开任务网址
            openTaskCenter(it)
        })
    }

    private fun openTaskCenter(view: View) {
        val url = AppConfig.getMyTaskUrl()
        // A null or empty URL only shows a toast, using the network client's context; nothing is
        // opened.
        if (url.isNullOrEmpty()) {
            val ctx = EVBaseNetworkClient.getContext()
            ToastUtil.show(ctx, "暂不支持任务")
        } else {
            val context = ActivityStack.getInstance().currentActivity()
            // If the top activity is not a FragmentActivity, the tap does nothing.
            if (context is FragmentActivity) {
                context.supportFragmentManager?.run {
                    // 在底部弹窗中打开url
                    WebViewBottomDialog
                        .Builder(this)
                        .url(url)
                        .downloader()
                        .cookie("sessionid", LoginUserHolder.sessionId)
                        .height(1f)
                        .build()
                        .showDialog()
                }
            }
        }
    }

    /**
     * Both listeners stay on the set and fire again on every reuse. The first shows the card at
     * start, and the second sets it GONE at end.
     */
    private val animatorSet = AnimatorSet().also {
        it.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

        })
        it.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

        })
    }

    /**
     * 展示 经验值 奖励
     */
    fun showExpReward(value: Int) {
        binding.tvRewardAcceptValue.text = "+" + value + "经验值"
        // Cancelling a running set also fires onAnimationEnd, so the card goes GONE and then
        // becomes VISIBLE again when the set restarts below.
        animatorSet.cancel()
        val played = animatorSet.childAnimations
        // After the first call, the set holds exactly the in and out animators, so they are
        // retargeted instead of rebuilt. For example, from -1000 the in animator runs -1000→0 and
        // the out animator runs 0→-1000.
        if (played.size == 2) {
            (played[0] as ObjectAnimator).setFloatValues(translationY, 0f)
            (played[1] as ObjectAnimator).setFloatValues(0f, translationY)
            animatorSet.start()
            return
        }
        val animIn = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 2000
        }
        val animOut = ObjectAnimator.ofFloat(this, "translationY", 0f, translationY).apply {
            interpolator = LinearInterpolator()
            // The delay counts from the end of the in animator, so a full run lasts about 2 + 5 +
            // 2 = 9 seconds.
            startDelay = 5000 // 展示 5秒
            duration = 2000
        }
        animatorSet.play(animIn).before(animOut)
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Through the end listener, cancelling here also sets the card GONE.
        animatorSet.cancel()
    }
}
