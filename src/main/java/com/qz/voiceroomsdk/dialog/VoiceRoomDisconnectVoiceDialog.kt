package com.qz.voiceroomsdk.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Tells a user that the voice connection ended, with the room's title or the time it began. */
class VoiceRoomDisconnectVoiceDialog : DialogFragment() {
    companion object {
        fun show(fm: FragmentManager, about: Any?) = VoiceRoomDisconnectVoiceDialog().apply {
            arguments = Bundle().apply { putString("about", about?.toString()) }
            show(fm, "VoiceRoomDisconnectVoiceDialog")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("语音连线已断开").setMessage(arguments?.getString("about")).setPositiveButton("确定", null).create()
}
