/*
 * Shows a live room's programme list as a collapsible strip and keeps it refreshed. Hosts start it
 * through show and requestRefresh, which post fragment results; the listeners registered in
 * observeData apply them and pick the mode. In anchor mode tvEdit and an edit dialog are offered.
 * Fetched lists arrive through the view model's state flow, and each non-empty result schedules
 * the next fetch through refreshData, so polling continues only while lists keep coming back
 * non-empty.
 */
package com.talteren.bridge.liveprogrambill

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.R
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.databinding.BridgeFragmentLiveProgramBinding
import com.talteren.bridge.liveprogrambill.model.ProgramIntent
import com.talteren.bridge.liveprogrambill.model.ProgramState
import com.talteren.bridge.liveprogrambill.model.ProgramViewModel
import com.talteren.network.AppResources
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LiveStudioProgramFragment :
    BaseFragment<ProgramViewModel, BridgeFragmentLiveProgramBinding>() {

    companion object {
        // 通过 Fragment Result 请求刷新节目列表
        fun requestRefresh(
            fragmentManager: FragmentManager,
            isAnchor: Boolean,
            anchorName: String?,
        ) {
            // Without anchor_name a refresh clears and hides the list instead of fetching.
            val result = Bundle()
            result.putBoolean("is_anchor", isAnchor)
            result.putString("anchor_name", anchorName)
            fragmentManager.setFragmentResult("LiveStudioProgramFragment_refresh", result)
        }

        // 直播间初始化节目单：可编辑的主播拉取自己的节目单，其余展示传入的列表
        // The strip is added to fl_program when the room holds none; the anchor is the logged-in user.
        fun show(
            fragmentManager: FragmentManager,
            isAnchor: Boolean,
            editable: Boolean,
            programmes: ArrayList<LiveProgramBean>?,
        ) {
            // The fragment is added only if the manager has none, and it is committed
            // synchronously so it exists before the init result is posted.
            if (fragmentManager.fragments.none { it is LiveStudioProgramFragment }) {
                fragmentManager.beginTransaction().add(R.id.fl_program, LiveStudioProgramFragment()).commitNowAllowingStateLoss()
            }
            val result = Bundle()
            // A non-editable anchor gets anchor=false but still gets its own user id as the name,
            // so it polls like a viewer. For example, isAnchor=true and editable=false gives
            // is_anchor=false with anchor_name set.
            result.putBoolean("is_anchor", isAnchor && editable)
            if (isAnchor) result.putString("anchor_name", LoginUserHolder.userId())
            result.putSerializable("programmes", programmes)
            fragmentManager.setFragmentResult("LiveStudioProgramFragment_init", result)
        }
    }

    /**
     * programs holds the full fetched list for the edit dialog, while the adapter may show a
     * filtered subset.
     */
    private var programmesAdapter: LiveProgrammesAdapter? = null
    private var anchorName: String? = null
    private var programs: ArrayList<LiveProgramBean>? = null
    /**
     * Holds the scope of the pending delayed fetch, so a newer call to refreshData can cancel it.
     */
    private var refreshJob: CoroutineScope? = null
    /**
     * When false, fetched data still updates the adapter but the list stays hidden.
     */
    private var expanded = true
    private var anchor: Boolean = true

    override fun setupViews() {
        programmesAdapter = LiveProgrammesAdapter()
        binding.rvProgram.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvProgram.adapter = programmesAdapter
    }

    override fun initListener() {
        super.initListener()
        binding.tvEdit.setOnClickListener { view -> showEditDialog(view) }
        binding.ivEdit.setOnClickListener { view -> toggleExpanded(view) }
    }

    override fun observeData() {
        super.observeData()
        // Both listeners are registered on parentFragmentManager, the manager the companion
        // functions post to, and are tied to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("LiveStudioProgramFragment_init", this) { requestKey, result -> handleInitResult(requestKey, result) }
        parentFragmentManager.setFragmentResultListener("LiveStudioProgramFragment_refresh", this) { requestKey, result -> handleRefreshResult(requestKey, result) }
        viewModel.collectState(lifecycleScope, object : FlowCollector<ApiState> {
            override suspend fun emit(value: ApiState) {
                if (value is ProgramState.StateGetProgram) {
                    if (value.programmes.isNotEmpty()) {
                        if (expanded) {
                            binding.ivEdit.rotation = 0.0f
                            binding.rvProgram.visibility = View.VISIBLE
                        }
                        programs = value.programmes
                        // Anchors are shown only items whose audit equals 2. Viewers see
                        // everything.
                        if (!anchor) {
                            programmesAdapter?.setList(value.programmes)
                        } else {
                            programmesAdapter?.setList(value.programmes.filter { it.audit == 2 })
                        }
                        // Each non-empty result queues the next fetch, which makes this a
                        // repeating poll.
                        refreshData(true)
                    } else {
                        // An empty result hides the list and schedules no further fetch.
                        binding.rvProgram.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun handleInitResult(requestKey: String, result: Bundle) {
        // Bundles without is_anchor are ignored.
        if (result.containsKey("is_anchor")) {
            anchor = result.getBoolean("is_anchor")
            anchorName = result.getString("anchor_name")
            if (anchor) {
                binding.tvEdit.visibility = View.VISIBLE
                binding.llDrag.setBackgroundResource(R.drawable.bridge_shape_33000000_radius)
            } else {
                binding.tvEdit.visibility = View.GONE
                // Viewers see the passed list at once. The first server fetch then comes from
                // refreshData after its 60 second delay, and only when a name was given.
                val programmes = result.getSerializable("programmes")
                if (programmes != null && programmes is ArrayList<*>) {
                    val programmesList = programmes as ArrayList<LiveProgramBean>
                    if (programmesList.isNotEmpty()) {
                        binding.rvProgram.visibility = View.VISIBLE
                        binding.ivEdit.rotation = 0.0f
                        programmesAdapter?.setList(programmesList)
                    } else {
                        binding.rvProgram.visibility = View.GONE
                    }
                } else {
                    binding.rvProgram.visibility = View.GONE
                }
            }
            refreshData()
        }
    }

    private fun handleRefreshResult(requestKey: String, result: Bundle) {
        if (result.containsKey("is_anchor")) {
            anchor = result.getBoolean("is_anchor")
            anchorName = result.getString("anchor_name")
            if (anchor) {
                binding.tvEdit.visibility = View.VISIBLE
                binding.llDrag.setBackgroundResource(R.drawable.bridge_shape_33000000_radius)
            } else {
                binding.tvEdit.visibility = View.GONE
            }
            if (anchorName.isNullOrEmpty()) {
                programmesAdapter?.clear()
                binding.rvProgram.visibility = View.GONE
            } else {
                // Fetches immediately with no delay, and the result then restarts polling through
                // the collector.
                viewModel.handleIntent(ProgramIntent.IntentGetProgram(anchorName ?: "", anchor))
            }
        }
    }

    private fun showEditDialog(view: View) {
        // Before the first fetch, programs is null and the dialog gets an empty list. A true
        // callback triggers refreshData(), which refetches at once for an anchor.
        val dialog = LiveEditProgramFragment(programs ?: arrayListOf(), { result ->
            if (result) {
                refreshData()
            }
        })
        dialog.showDialog()
    }

    private fun toggleExpanded(view: View) {
        expanded = !expanded
        if (expanded) {
            binding.ivEdit.rotation = 0.0f
            // Expanding shows the list only if the adapter has items, so an empty strip never
            // appears.
            if (!programmesAdapter?.data.isNullOrEmpty()) {
                binding.rvProgram.visibility = View.VISIBLE
            }
        } else {
            binding.ivEdit.rotation = 180.0f
            binding.rvProgram.visibility = View.GONE
        }
    }

    private fun refreshData(needDelay: Boolean = false) {
        // A viewer without a name has nothing to fetch. An anchor without a name still fetches,
        // using an empty string.
        if (!anchor && anchorName.isNullOrEmpty()) {
            return
        }
        // Cancelling the previous scope keeps at most one timer pending once the new coroutine has
        // stored itself.
        refreshJob?.cancel()
        // The delay runs on the IO dispatcher, and handleIntent is called from that thread.
        lifecycleScope.launch(Dispatchers.IO) {
            refreshJob = this
            // 非主播每 60 秒刷新一次，主播仅在需要时延迟 120 秒
            if (!anchor) {
                delay(60000)
            } else if (needDelay) {
                delay(120000)
            }
            viewModel.handleIntent(ProgramIntent.IntentGetProgram(anchorName ?: "", anchor))
        }
    }

    /**
     * The adapter is inner so that convert can reach requireActivity for Glide.
     */
    inner class LiveProgrammesAdapter : MyBaseQuickAdapter<LiveProgramBean, BaseViewHolder>(R.layout.bridge_item_live_studio_programmes, ArrayList()) {

        override fun convert(holder: BaseViewHolder, item: LiveProgramBean) {
            super.convert(holder, item)
            holder.setText(R.id.tv_program, item.title)
            val ivProgram = holder.getView<ImageView>(R.id.iv_program)
            // Passing the activity to Glide ties the icon load to the activity's lifecycle.
            Glide.with(requireActivity())
                .load(AppResources.getProgrammeIconUrl(item.iconId))
                .into(ivProgram)
        }
    }
}
