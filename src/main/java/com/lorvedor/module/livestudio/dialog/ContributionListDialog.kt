/*
 * Lists the users who gave most in a live room, fetched from live/contribution/list each time the
 * view is created. newInstance stores vid, name and the anchor flag as arguments, and these become
 * the request fields. showWithCount sets the header count and then shows the dialog. The view is a
 * scrolling column: the header first, then, once the request returns, a failure line, an empty
 * line, or one numbered row per user.
 */
package com.lorvedor.module.livestudio.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * A room's contribution list: the room's count (given when shown) and the users who gave most, from the backend
 * ({"list": [{"nickname", "riceroll"}]}).
 */
class ContributionListDialog : DialogFragment() {
    interface Service {
        @FormUrlEncoded @POST("live/contribution/list")
        suspend fun contributionList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject
    }

    /**
     * Held only in memory, not in the arguments, so it stays empty unless showWithCount set it
     * before this instance's view was created.
     */
    private var count = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE); setPadding(24, 24, 24, 24) }
        list.addView(TextView(context).apply { setTextColor(Color.BLACK); text = "贡献榜  $count" })
        // Runs in the view's lifecycle scope, so the request is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = runCatching {
                EVBaseNetworkClient.createService(Service::class.java).contributionList(buildParams().apply {
                    // If the arguments are missing, the request sends an empty vid and name and an
                    // anchor value of false.
                    put("vid", arguments?.getString("vid").orEmpty()); put("name", arguments?.getString("name").orEmpty()); put("anchor", arguments?.getBoolean("anchor") == true)
                })
            }
            // Any exception from creating the service or from the call ends up here. It adds one
            // grey failure line and stops, and the header stays.
            if (answer.isFailure) {
                list.addView(TextView(context).apply { setTextColor(Color.GRAY); text = "加载失败" })
                return@launch
            }
            val users = answer.getOrNull()?.getAsJsonArray("list")
            // A missing list key and an empty array both show the grey empty line; in either case
            // the loop below adds no rows.
            if (users == null || users.size() == 0) {
                list.addView(TextView(context).apply { setTextColor(Color.GRAY); text = "暂无贡献" })
            }
            users?.forEachIndexed { index, user ->
                val item = user.asJsonObject
                list.addView(TextView(context).apply {
                    setTextColor(Color.BLACK)
                    // Rows are numbered from 1. For example, the third user with nickname N and
                    // riceroll 50 reads "3. N  50". A missing field shows as empty.
                    text = "${index + 1}. ${item.get("nickname")?.asString.orEmpty()}  ${item.get("riceroll")?.asString.orEmpty()}"
                })
            }
        }
        return ScrollView(context).apply { addView(list) }
    }

    /** Shows the dialog with the room's current count. */
    fun showWithCount(fragmentManager: FragmentManager, tag: String, count: String) {
        this.count = count
        show(fragmentManager, tag)
    }

    companion object {
        @JvmStatic
        fun newInstance(vid: String, name: String, isAnchor: Boolean) = ContributionListDialog().apply {
            arguments = Bundle().apply { putString("vid", vid); putString("name", name); putBoolean("anchor", isAnchor) }
        }
    }
}
