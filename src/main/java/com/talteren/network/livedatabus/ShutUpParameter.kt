package com.talteren.network.livedatabus

/** A shut-up request on the "USER_INFO_DIALOG_SHUT_UP" bus: whether the user is shut up now, and who. */
class ShutUpParameter(var isShutUp: Boolean, val targetUserName: String)
