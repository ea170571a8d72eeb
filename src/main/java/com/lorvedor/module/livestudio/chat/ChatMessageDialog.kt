package com.lorvedor.module.livestudio.chat

import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.dialog.BottomPromptDialog
import com.lorvedor.sdk.im.EVIMClient

/** The private chat messages received, in a bottom dialog; showing them reads them. */
class ChatMessageDialog(fragmentManager: FragmentManager? = null) : BottomPromptDialog(
    fragmentManager,
    EVIMClient.readMessages().joinToString("\n") { "${it.from.orEmpty()}：${it.content.orEmpty()}" }.ifEmpty { "暂无私信" },
    "知道了"
)
