/*
 * Bottom control bar for a live studio screen. It inflates its layout into itself, hands child
 * buttons to callers, and shows or hides children by role and by screen orientation. Callers reach
 * buttons through vals set in init or through getters that read the binding on each access.
 * setAction stores the role and sets visibilities for it, while onConfigurationChanged swaps the
 * screen button's icon when the device rotates.
 */
package com.qz.rtcliveboardmodule

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarBinding
import com.lorvedor.sdk.viewlibrary.view.LiveStudioPlaybackOperationContainer
import com.lorvedor.sdk.viewlibrary.view.studio.FreeGiftViewContainer
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarAnchorTaskButton
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGameButton
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGiftButton
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarGrabBenchButton
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarLotteryButton
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarMoreButton
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBarRedEnvelopeButton
import com.brivatix.common.util.LogUtils2
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.brivatix.ui.view.FuroImageButton
import live.studio.bottom.res.R

class LiveStudioRtcBottomBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * This runs before init because property initialisers and init blocks run in declaration
     * order; passing this as parent attaches the layout's views straight into the bar.
     */
    private val viewBinding: ViewLiveStudioBottomBarBinding =
        ViewLiveStudioBottomBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 屏幕
     */
    val ibScreen: FuroImageButton

    /**
     * 聊点什么
     */
    val messageEditorView: AppCompatTextView

    /**
     * 更多
     */
    val moreButton: LiveStudioBottomBarMoreButton

    val muaButton: FreeGiftViewContainer


    /**
     * Starts as WATCHER, but init never calls setAction, so the views keep the layout's visibility
     * until a caller does.
     */
    private var action: Action = Action.WATCHER

    init {
        // Lets child views draw outside the bar's bounds instead of being cut off.
        clipChildren = false

        readAttributes(context, attrs)

        viewBinding.liveStudioBottomBarMoreButton.setOnClickListener {
            onMoreButtonClick(it)
        }
        // These vals can only be assigned here, after viewBinding exists; they point at the same
        // views the binding holds.
        ibScreen = viewBinding.ibScreen
        messageEditorView = viewBinding.tvEditor
        moreButton = viewBinding.liveStudioBottomBarMoreButton
        muaButton = viewBinding.liveStudioBottomBarMuaButton


    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {

    }

    private fun onMoreButtonClick(view: View) {
        // The click only writes a log line under the tag from TagHolder; no view changes.
        LogUtils2.c(TagHolder.getTag(), "mViewBinding.ibMore.setOnClickListener")
    }


    /**
     * 任务
     */
    val anchorTaskButton: LiveStudioBottomBarAnchorTaskButton
        get() {
        // Read from the binding on each access rather than stored in a field.
        return viewBinding.liveStudioBottomBarAnchorTaskButton
    }

    /**
     * 游戏
     */
    fun getGameButton(): LiveStudioBottomBarGameButton {
        return viewBinding.liveStudioBottomBarGameButton
    }

    /**
     * 礼物
     */
    fun getGiftButton(): LiveStudioBottomBarGiftButton {
        return viewBinding.liveStudioBottomBarGiftButton
    }

    val grabBenchButton: LiveStudioBottomBarGrabBenchButton
        get() {
        return viewBinding.liveStudioBottomBarGrabBenchButton
    }

    /**
     * 抽奖
     */
    fun getLotteryButton(): LiveStudioBottomBarLotteryButton {
        return viewBinding.liveStudioBottomBarLotteryButton
    }

    /**
     * 红包
     */
    val redEnvelopeButton: LiveStudioBottomBarRedEnvelopeButton
        get() {
        return viewBinding.liveStudioBottomBarRedEnvelopeButton
    }

    fun getMPlaybackShowOperationButton(): FuroImageButton {
        return viewBinding.playbackShowOperation
    }

    fun getMPlayBackOperationContainer(): LiveStudioPlaybackOperationContainer {
        return viewBinding.layoutPlayBackContainer
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null newConfig gives a null orientation, so it falls to the else branch and hides the
        // screen button, as does any orientation other than landscape or portrait.
        val orientation = newConfig?.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape copies the bar's own current visibility onto the screen button; portrait
            // changes only the icon and leaves visibility as it was.
            viewBinding.ibScreen.visibility = visibility
            viewBinding.ibScreen.setImageResource(R.drawable.ic_live_studio_bottom_bar_screen_to_portrait)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.ibScreen.setImageResource(R.drawable.ic_live_studio_bottom_bar_screen_to_landscape)
        } else {
            setScreenButtonVisible(false)
        }
    }

    fun setAction(action: Action) {
        // Only the editor and more button are reset to VISIBLE, so leaving PLAYBACK restores them;
        // other buttons keep their earlier visibility, e.g. ANCHOR then WATCHER leaves the red
        // envelope button shown.
        this.action = action
        viewBinding.tvEditor.visibility = View.VISIBLE
        viewBinding.liveStudioBottomBarMoreButton.visibility = View.VISIBLE
        when (action) {
            Action.ANCHOR -> {
                // 红包
                viewBinding.liveStudioBottomBarRedEnvelopeButton.visibility = View.VISIBLE
                // 任务
                viewBinding.liveStudioBottomBarAnchorTaskButton.visibility = View.VISIBLE

            }
            /**
             * 回放
             */
            Action.PLAYBACK -> {
                viewBinding.tvEditor.visibility = View.GONE
                viewBinding.liveStudioBottomBarMoreButton.visibility = View.GONE
                viewBinding.liveStudioBottomBarGiftButton.visibility = View.VISIBLE

                viewBinding.layoutPlayBackContainer.visibility = View.VISIBLE
                viewBinding.playbackShowOperation.visibility = View.VISIBLE

            }
            Action.WATCHER -> {
                // Any Action value not matched above falls to else and gets only the reset at the
                // top.
                viewBinding.liveStudioBottomBarMuaButton.visibility = View.GONE
                viewBinding.liveStudioBottomBarGiftButton.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }


    fun setScreenButtonVisible(visible: Boolean) {
        // GONE frees the button's space in the layout instead of leaving a blank gap.
        viewBinding.ibScreen.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
