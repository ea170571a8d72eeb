/*
 * A bottom dialog where the user types a program title, picks an icon from a horizontal list, and
 * gets the result through callBack when the dialog closes. With inLiveRoom true, a non-empty title
 * is accepted at once and the dialog closes. Otherwise an IntentSetProgram goes to
 * ProgramViewModel, and the dialog closes only when StateSetProgram comes back. After a 200 ms
 * delay it raises the keyboard and watches decor layout changes to size a panel to the keyboard
 * and to close when the keyboard hides. addSuccessed, programText and iconId are filled in along
 * the way and read in onDismiss.
 */
package com.talteren.bridge.liveprogrambill

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import coil.load

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.LogUtils2
import com.brivatix.resources.bean.ProgramIcon
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.R
import com.talteren.bridge.databinding.BridgeFragmentAddProgramBinding
import com.talteren.bridge.liveprogrambill.model.ProgramIntent
import com.talteren.bridge.liveprogrambill.model.ProgramState
import com.talteren.bridge.liveprogrambill.model.ProgramViewModel
import com.talteren.bridge.liveprogrambill.util.LimitTextWatcher
import com.talteren.network.AppResources
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.youth.banner.util.LogUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * lastProgram pre-fills the editor. callBack receives the success flag, trimmed title and selected
 * icon id each time the dialog is dismissed.
 */
class AddProgramFragment(
    private val inLiveRoom: Boolean = true,
    private val lastProgram: String = "",
    private val lastIconId: Int = 0,
    private val callBack: (addSuccessed: Boolean, program: String, iconId: Int) -> Unit = { _, _, _ -> }
) : BaseBottomDialog() {
    private lateinit var mBinding: BridgeFragmentAddProgramBinding
    private val viewModel: ProgramViewModel by viewModels()
    private var programAdapter: ProgramAddAdapter? = null
    // Becomes true only on a local accept or a StateSetProgram reply, so every other dismissal
    // reports false.
    private var addSuccessed = false
    private var programText = ""
    // Stays 0 when the icon list is null or empty; otherwise it starts as the first icon's id.
    private var iconId = 0
    // 0 means the keyboard has not been measured yet; it is set once, from the first keyboard
    // height above the threshold.
    private var panelHeight = 0
    // Keyboard height from the previous layout callback, so a hidden keyboard only dismisses if it
    // was open just before.
    private var lastKeyboardHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Black_NotitleBar_FullScreen)
    }

    override val dimAmount: Float?
        get() = 0.4f

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, including taps outside and keyboard hiding, not just after a
        // successful add.
        callBack.invoke(addSuccessed, programText, iconId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mBinding = BridgeFragmentAddProgramBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        (view as? ViewGroup)?.removeAllViews()
        // The listener is attached in onViewCreated's coroutine; removing it here stops callbacks
        // from touching mBinding after the view is gone.
        requireActivity().window.decorView.removeOnLayoutChangeListener(mLayoutChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.clConsoleOne.visibility = View.GONE
        mBinding.clConsole.visibility = View.VISIBLE
        // A previous title is shown with the caret at its end, so for "News" the selection is 4.
        if (lastProgram.isNotEmpty()) {
            mBinding.btnAdd.isEnabled = true
            mBinding.etEditor.setText(lastProgram)
            mBinding.etEditor.setSelection(lastProgram.length)
        }

        programAdapter = ProgramAddAdapter()
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            this.adapter = programAdapter
        }
        val programIcons = AppResources.getProgramIconList()
        // The first icon is preselected so a title added without touching the list still carries
        // an icon id.
        if (!programIcons.isNullOrEmpty()) {
            iconId = programIcons[0].iconId
            programIcons[0].selected = true
        }
        programAdapter?.setList(programIcons)
        // Single selection is kept by matching iconId, so icons sharing an id would all show as
        // selected.
        programAdapter?.setOnItemClickListener { _, _, position ->
            iconId = programAdapter?.data!![position].iconId
            programAdapter?.data?.forEach {
                it.selected = iconId == it.iconId
            }
            programAdapter?.notifyDataSetChanged()
        }

        mBinding.btnAdd.setOnClickListener {
            // The trim means a title of only spaces becomes empty and the click does nothing.
            programText = mBinding.etEditor.text.toString().trim()
            if (programText.isEmpty()) return@setOnClickListener
            if (inLiveRoom) {
                addSuccessed = true
                mBinding.etEditor.setText("")
                dismissDialog()
            } else {
                // The button stays disabled until the view model replies, which blocks duplicate
                // requests; ErrorState re-enables it.
                viewModel.sendIntent(ProgramIntent.IntentSetProgram(programText, iconId, true))
                mBinding.btnAdd.isEnabled = false
            }
        }
        mBinding.etEditor.addTextChangedListener(object : LimitTextWatcher(20, mBinding.etEditor) {
            // Checks the untrimmed text, so spaces alone enable the button even though the click
            // ignores them.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mBinding.btnAdd.isEnabled = false
                    mBinding.btnAdd.setTextColor(Color.parseColor("#333333"))
                } else {
                    mBinding.btnAdd.isEnabled = true
                    mBinding.btnAdd.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        })
        // The root and viewClick both close the dialog, acting as the tap-outside area.
        mBinding.root.setOnClickListener {
            dismissDialog()
        }
        mBinding.viewClick.setOnClickListener {
            dismissDialog()
        }
        //监听布局变化
        lifecycleScope.launch {
            // The layout listener and the keyboard request start only after this delay, so layout
            // changes before then are not seen.
            delay(200)
            requireActivity().window.decorView.addOnLayoutChangeListener(mLayoutChangeListener)
            showKeyboard(mBinding.etEditor, requireContext())
        }
        mBinding.etEditor.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // The Done key goes through the same path as tapping the add button; returning
                // true consumes the action.
                EditorInfo.IME_ACTION_DONE -> {
                    mBinding.btnAdd.callOnClick()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }

        }
        // StateSetProgram gets the same handling as a local accept; ErrorState shows the server
        // message and lets the user retry.
        viewModel.collectState(lifecycleScope) {
            when (it) {
                is ProgramState.StateSetProgram -> {
                    addSuccessed = true
                    mBinding.etEditor.setText("")
                    dismissDialog()
                }
                is ApiState.ErrorState -> {
                    mBinding.btnAdd.isEnabled = true
                    ToastUtil.show(requireContext(), it.error.errorMsg)
                }
                else -> {}
            }
        }

    }

    private fun dismissDialog() {
        LogUtils2.log("CommendInputDialogFragment", "dismissDialog")
        // The keyboard is hidden first; dismissAllowingStateLoss lets the dialog close even after
        // the activity state is saved.
        hideKeyboard(mBinding.etEditor, requireContext())
        dismissAllowingStateLoss()
    }

    // Example with a root height of 2000: a keyboard of 800 exceeds 2000/4 = 500, so on first
    // sight the panel is sized to 800. A later height of 0 with panelHeight 800 and
    // lastKeyboardHeight 800 dismisses the dialog. After that, lastKeyboardHeight is 0, so further
    // layout changes do not dismiss again.
    private val mLayoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val h = requireActivity().window.decorView.rootView.height
        val heightDifference = getKeyboardHeight()
        // A quarter of the root height separates an open keyboard from small insets such as the
        // navigation bar.
        val show = heightDifference > h / 4
        LogUtils2.log("CommendInputDialogFragment", "heightDifference=" + heightDifference)
        if (show) {
            lifecycleScope.launch {
                if (panelHeight == 0) {
                    panelHeight = heightDifference
                    mBinding.kpSwitchFsPanelFrameLayout.visibility = View.VISIBLE
                    val params = mBinding.kpSwitchFsPanelFrameLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.height = panelHeight
                    mBinding.kpSwitchFsPanelFrameLayout.layoutParams = params
                }
            }
        } else {
            if (panelHeight > 0 && lastKeyboardHeight > 0) {
                dismissDialog()
            }
        }
        lastKeyboardHeight = heightDifference

    }

    private fun showKeyboard(editText: EditText, context: Context) {
        editText.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    private fun hideKeyboard(editText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * 获取虚拟按键的高度
     */
    private fun getNavigationBarHeight(context: Context): Int {
        // Reads the system dimension by resource name; if no such resource exists it returns 0.
        var height = 0
        val resources: Resources = context.resources
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    /**
     * 获取键盘高度
     */
    private fun getKeyboardHeight(): Int {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect) // 应用可显示的高度
        // Root height minus the bottom of the visible frame; for example, 2340 - 1400 = 940, then
        // minus a visible navigation bar of 126 gives 814.
        var softInputHeight = requireActivity().window.decorView.rootView.height - rect.bottom // 键盘高度
        val activity = requireActivity()
        if (hasNavigationBar(activity)) {
            softInputHeight -= getNavigationBarHeight(activity)
        }
        // A negative result is only logged and still returned, and the caller treats it as a
        // closed keyboard.
        if (softInputHeight < 0) {
            LogUtils.w("EmotionKeyboard--Warning: value of softInputHeight is below zero!")
        }
        return softInputHeight
    }

    /**
     * 判断该Activity的NavigationBar虚拟按键是否可见
     */
    private fun hasNavigationBar(activity: Activity): Boolean {
        // If the activity has no navigation bar background view, it counts as having no bar.
        val view = activity.findViewById<View>(android.R.id.navigationBarBackground) ?: return false
        val visibility = view.visibility
        return visibility != View.GONE && visibility != View.INVISIBLE
    }

    // Draws each ProgramIcon with rl_root's selected state taken from item.selected, and loads its
    // url into iv_icon with Coil.
    inner class ProgramAddAdapter : MyBaseQuickAdapter<ProgramIcon, BaseViewHolder>(
        R.layout.bridge_item_program_add, ArrayList()
    ) {
        override fun convert(holder: BaseViewHolder, item: ProgramIcon) {
            super.convert(holder, item)
            holder.getView<RelativeLayout>(R.id.rl_root).isSelected = item.selected
            holder.getView<ImageView>(R.id.iv_icon)
                .load(item.url)

        }

    }


}
