/*
 * A full-screen dialog for editing a list of programmes: it shows the rows it is given, lets the
 * user delete rows, and lets the user pick a new programme and add it. Deletes and adds are both
 * sent to ProgramViewModel as IntentSetProgram intents. Replies come back through collectState,
 * where they re-enable the add button, clear the picker and insert the new row. Choosing a
 * programme happens in AddProgramFragment, and its callback fills programName and programmeId. The
 * changed flag collects every delete and every successful reply, and it is handed to callBack when
 * the dialog closes.
 */
package com.talteren.bridge.liveprogrambill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.BridgeFragmentLiveAddProgramBinding
import com.talteren.bridge.liveprogrambill.model.ProgramIntent
import com.talteren.bridge.liveprogrambill.model.ProgramState
import com.talteren.bridge.liveprogrambill.model.ProgramViewModel
import com.talteren.network.AppResources
import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import shared.client.core.context.LiveClient
import shared.resources.ids.IdRes
import shared.resources.ids.LayoutIds
import shared.resources.ids.StyleIds
import kotlinx.coroutines.flow.FlowCollector

/**
 * 节目单编辑
 */
class LiveEditProgramFragment(
    private val programmes: ArrayList<LiveProgramBean> = arrayListOf(),
    private val callBack: (Boolean) -> Unit = {},
) : BaseCenterDialog() {
    // Assigned in onCreateView, so nothing may read it before the view exists.
    private lateinit var binding: BridgeFragmentLiveAddProgramBinding

    private val viewModel: ProgramViewModel by viewModels()

    private var adapter: LiveEditProgrammesAdapter? = null

    // Becomes true on any delete and on any StateSetProgram reply, including a reply whose
    // programmeId is 0.
    private var changed = false

    // An empty programName means nothing is picked, so the add button then does nothing.
    private var programName = ""
    private var programmeId = 0

    // A copy of the selection taken when the add is sent, so the row built from the reply uses
    // these values even if the picker changes while the request is running.
    private var sentName = ""
    private var sentId = 0

    private fun dismissDialog() {
        LogUtils2.log("CommendInputDialogFragment", "dismissDialog")
        // Allows closing even after the host's state has been saved.
        dismissAllowingStateLoss()
    }

    // Each close path (cancel, confirm, backdrop tap) ends here, so callBack always receives the
    // final changed value.
    override fun onDismiss() {
        super.onDismiss()
        callBack(changed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.Theme_Black_NotitleBar_FullScreen)
        // What it was built with is not saved: one that the system makes again (after a rotation) is closed.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // When the keyboard opens, the window is panned rather than resized.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = BridgeFragmentLiveAddProgramBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        (view as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = LiveEditProgrammesAdapter()
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = adapter
            // Fills the list with the programmes passed to the constructor.
            adapter?.setList(programmes)

            adapter?.addChildClickViewIds(IdRes.iv_delete)
            adapter?.setOnItemChildClickListener { _, _, i -> // 删除
                changed = true
                // The delete is sent with the row's programmesId, icon 0 and false, and the row is
                // removed locally at once, without waiting for the reply.
                viewModel.sendIntent(ProgramIntent.IntentSetProgram(adapter!!.data[i].programmesId, 0, false))
                adapter?.removeAt(i)
            }
        }

        binding.tvCancel.setOnClickListener { // 取消
            dismissDialog()
        }

        binding.tvEditor.setOnClickListener { // 选择icon
            // The limit of 15 counts the rows shown now, which includes rows added in this dialog
            // and excludes deleted ones.
            val size = adapter?.data?.size!!
            if (size < 15) {
                AddProgramFragment(
                    lastProgram = binding.tvEditor.text.toString() // 修改
                ) { b: Boolean, s: String, id: Int ->
                    if (b) {
                        // Kept in fields so the add button can use them.
                        programName = s
                        programmeId = id
                        binding.tvEditor.setText(programName)
                        // The preview icon is loaded with Coil from a URL built from the chosen
                        // id.
                        binding.ivAddIcon.load(AppResources.getProgrammeIconUrl(id))
                    }
                }.show()
            } else {
                ToastUtil.show(LiveClient.getContext(), "最多添加15条")
            }
        }

        binding.btnAdd.setOnClickListener { // 添加
            if (programName.isNotEmpty()) {
                sentName = programName
                sentId = programmeId
                viewModel.sendIntent(ProgramIntent.IntentSetProgram(programName, programmeId, true))
                // Stays disabled until a SetProgramState or an error arrives, so repeated taps
                // cannot send the same add twice.
                binding.btnAdd.isEnabled = false
            }
        }

        binding.tvConfirm.setOnClickListener { // 确定
            dismissDialog()
        }
        // Tapping the backdrop closes the dialog, just like the cancel and confirm buttons.
        binding.root.setOnClickListener {
            dismissDialog()
        }

        // Collected in the fragment's lifecycleScope; any state other than the two handled below
        // is ignored.
        viewModel.collectState(lifecycleScope, object : FlowCollector<ApiState> {
            override suspend fun emit(state: ApiState) {
                when (state) {
                    is ProgramState.StateSetProgram -> {
                        binding.btnAdd.isEnabled = true
                        changed = true
                        // Only a non-zero id adds a row. For example, a reply with programmeId 37
                        // clears the picker and inserts {iconId=sentId, title=sentName,
                        // programmesId=37} at index 0, while a reply with 0 only re-enables the
                        // button.
                        if (state.programmeId!=0) {
                            binding.tvEditor.setText("")
                            binding.ivAddIcon.setImageBitmap(null)
                            programName = ""
                            programmeId = 0

                            // The new row is built from the values sent with the request and
                            // goes in at the top.
                            adapter?.addData(
                                0,
                                LiveProgramBean(
                                    iconId = sentId,
                                    title = sentName,
                                    programmesId = state.programmeId
                                )
                            )
                        }
                    }
                    is ApiState.ErrorState -> {
                        // The selection is kept after an error, so the user can tap add again.
                        binding.btnAdd.isEnabled = true
                        ToastUtil.show(requireContext(), state.error.errorMsg)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * 适配器
     */
    inner class LiveEditProgrammesAdapter :
        MyBaseQuickAdapter<LiveProgramBean, BaseViewHolder>(LayoutIds.bridge_item_programmes_edit, ArrayList()) {
        /**
         * The title is shown, tv_audit is hidden when audit equals 2, and the icon URL is built
         * from iconId.
         */
        override fun convert(holder: BaseViewHolder, item: LiveProgramBean) {
            super.convert(holder, item)
            holder.setText(IdRes.tv_program, item.title)
                .setGone(IdRes.tv_audit, item.audit == 2)
                .getView<ImageView>(IdRes.iv_icon).load(AppResources.getProgrammeIconUrl(item.iconId))
        }
    }

}
