/*
 * Shows only a title picked from the list type that start passes.
 */
package com.qz.video.activity_new

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

enum class BlockListType { BLACK_LIST, SHIELD_LIST }

/** The list of users the user blocked or shielded, by its type. */
class BlockedUserListActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent or non-enum extra gives null, which shows the shield list's title, as
        // SHIELD_LIST does.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? BlockListType
        setContentView(TextView(this).apply { text = if (type == BlockListType.BLACK_LIST) "黑名单" else "屏蔽列表" })
    }

    companion object {
        const val EXTRA_TYPE = "extra_block_list_type"

        fun start(context: Context, type: BlockListType) {
            // Enums are Serializable, so the type travels as a Serializable extra.
            context.startActivity(Intent(context, BlockedUserListActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}
