package com.talteren.network.bean.studio

/** The anchor's fans group as the studio info gives it: its name and level for the comment badges, and the fans task deadline. */
class FansJoinMsg(val groupName: String? = null, val level: Int = 0, val taskExpireAt: Long? = null)
