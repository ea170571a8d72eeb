/*
 * A bottom dialog whose content is a white three-column grid built in code and filled with two
 * fixed SvipDialogItem entries through SvipDialogAdapter. showVipDialog shows it on the given
 * fragment manager under a fixed tag.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.module.livestudio.IconResources
import com.lorvedor.module.livestudio.adapter.SvipDialogAdapter
import com.lorvedor.module.livestudio.bean.SvipDialogItem

/** The gift is for SVIP users: the SVIP privileges. */
class SvipVipDialog : BaseBottomDialog() {
    // It builds its content again itself.
    override val closedWhenRebuilt get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            // With three columns, the two items share the first row and leave the third cell
            // empty.
            layoutManager = GridLayoutManager(context, 3)
            adapter = SvipDialogAdapter().apply {
                setList(listOf(SvipDialogItem(IconResources.icon_mark_gift, "SVIP礼物", true),
                    SvipDialogItem(IconResources.icon_mark_car, "专属座驾", false)))
            }
        }

    /**
     * The fixed tag lets the fragment manager find this dialog again, e.g. through
     * findFragmentByTag("SvipVipDialog").
     */
    fun showVipDialog(fragmentManager: FragmentManager) = show(fragmentManager, "SvipVipDialog")
}
