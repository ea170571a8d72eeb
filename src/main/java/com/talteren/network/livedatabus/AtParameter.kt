package com.talteren.network.livedatabus

/** An @ request on the room's bus: the user's name (id) and nickname the comment mentions. */
class AtParameter(val name: String?, val targetUserName: String?)
