/*
 * Shows the beauty engine's stickers as a vertical column of radio buttons and applies the one
 * tapped. The column is rebuilt from ByteDanceBeauty.instance.stickers each time the view is
 * created. A tap passes that sticker's path to updateSticker and then dismisses. A listener, set
 * only through Builder, hears onDialogShow from onStart and onDialogDismiss from onDismiss.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.brivatix.live.beauty.ByteDanceBeauty
import com.brivatix.ui.dialog.BaseBottomDialog
import java.io.File

interface BeautyDialogListener {
    fun onDialogDismiss()
    fun onDialogShow()
}

/** The beauty panel: the engine's stickers, the checked one applied; the listener hears it open and close. */
class BeautyDialog(fragmentManager: FragmentManager? = null) : BaseBottomDialog(fragmentManager) {
    private var listener: BeautyDialogListener? = null

    // It builds its content again itself.
    override val closedWhenRebuilt get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            ByteDanceBeauty.instance.stickers.forEach { sticker ->
                addView(RadioButton(context).apply {
                    // Only the file name of the path is shown: a path such as a/b/cat shows cat.
                    text = File(sticker.stickerPath).name
                    isChecked = sticker.isChecked
                    setOnClickListener { ByteDanceBeauty.instance.updateSticker(sticker.stickerPath); dismiss() }
                })
            }
        }

    override fun onStart() {
        super.onStart()
        listener?.onDialogShow()
    }

    override fun onDismiss() {
        listener?.onDialogDismiss()
    }

    /**
     * Builder creates its dialog once, so every build call returns the same instance, and a
     * setListener made after build still reaches it.
     */
    class Builder(fragmentManager: FragmentManager) {
        private val dialog = BeautyDialog(fragmentManager)

        fun setListener(listener: BeautyDialogListener) = apply { dialog.listener = listener }
        fun build() = dialog
    }
}
