package com.lorvedor.module.livestudio.dialog

import android.app.Activity

/** A user has become a guardian: the anchor is told who and which guardianship; the user is congratulated. */
class OpenGuardSuccessDialog(activity: Activity, isAnchor: Boolean, title: String, nickname: String) :
    PromptDialog(activity, if (isAnchor) "$nickname 成为了你的$title" else "恭喜成为$title", "我知道了", onConfirm = {})
