/*
 * A dialog fragment whose content lambda builds a search field, a search button and a list. find
 * runs the supplied search on the IO dispatcher within the dialog's lifecycle scope, then rebinds
 * the list. A tapped row invites that anchor and dismisses the dialog. A first find(null) fills
 * the list before anything is typed. The no-argument constructor gives an empty search and an
 * invite that does nothing.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.sdk.viewlibrary.dialog.pk.AlertDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The anchors a designate PK may invite: search by name (the search waits for the backend, so it
 * runs off the main thread), pick one to invite.
 */
class DesignatePkAnchorListDialog(
    fm: FragmentManager?,
    search: (String?) -> List<PkDesignateAnchorEntity>,
    onInvite: (PkDesignateAnchorEntity) -> Unit
) : AlertDialogFragment(fm, { dialog ->
    val input = EditText(context).apply { hint = "搜索主播" }
    val list = ListView(context)
    /**
     * Shared by find and the click listener, so a tapped position indexes the same list the
     * adapter was built from; each search replaces it wholesale.
     */
    var anchors = listOf<PkDesignateAnchorEntity>()
    fun find(name: String?) = dialog.lifecycleScope.launch {
        anchors = withContext(Dispatchers.IO) { search(name) }
        // After withContext the coroutine is back on the scope's main dispatcher, so the adapter
        // is set on the UI thread.
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
            anchors.map { "${it.nickname ?: it.name}  粉丝 ${it.fansCount}" })
    }
    list.setOnItemClickListener { _, _, position, _ ->
        onInvite(anchors[position])
        dialog.dismissAllowingStateLoss()
    }
    setTitle("指定PK")
    setView(LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(input)
        addView(Button(context).apply {
            text = "搜索"
            // A blank query becomes null, the same value the first load uses.
            setOnClickListener { find(input.text.toString().ifBlank { null }) }
        })
        addView(list)
    })
    setNegativeButton("取消", null)
    find(null)
}) {
    constructor() : this(null, { emptyList() }, {})

    data class AnchorItem(val name: String, val nickname: String, val avatar: String, val fansCount: Int)
}
