/*
 * Flips an EditText between masked and plain text by swapping its transformation method. It
 * updates the eye icon to match and moves the cursor to the end. The JvmName lets Java call it as
 * PasswordToggleHelper.togglePasswordVisibility(editText, icon).
 */
@file:JvmName("PasswordToggleHelper")

package com.qz.video.utils.ext

import android.text.Selection
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.sugarmeet.R

/**
 * 切换输入框密码可见性
 * @param toggleView 切换图标视图
 */
fun EditText.togglePasswordVisibility(toggleView: ImageView) {
    val inputView = this
    // Only these two shared instances are recognized. A field with no transformation method, or
    // with any other one, is left unchanged, and so is its icon.
    if (inputView.transformationMethod == PasswordTransformationMethod.getInstance()) {
        // 当前隐藏密码，切换为显示
        inputView.transformationMethod = HideReturnsTransformationMethod.getInstance()
        toggleView.setImageResource(R.drawable.icon_show_psd)
        // 设置光标到末尾
        Selection.setSelection(inputView.text, inputView.text.length)
    } else if (inputView.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
        // 当前显示密码，切换为隐藏
        inputView.transformationMethod = PasswordTransformationMethod.getInstance()
        toggleView.setImageResource(R.drawable.icon_close_psd)
        // 设置光标到末尾
        Selection.setSelection(inputView.text, inputView.text.length)
    }
}
