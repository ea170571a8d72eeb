package com.lorvedor.module.livestudio.bean.message

/** A guardian's upgrade in the room. */
class GuardianUpgradeEntity(val title: String? = null, val message: String? = null)

/** The system's word to a user kicked out of the room. */
class KickUserMessage(val sys_msg: String? = null)

/** A user's noble opened in the room. */
class NobleOpenMessageEntity(
    val name: String? = null, val isLive_stealth: Boolean = false, val noble_level: Int = 0, val vid: String? = null,
    val noble_name: String? = null, val nickname: String? = null, val riceroll: String? = null
)

/** A user shut up (stp 1) or let speak again, by name. */
class ShutupMsgEntity(val nm: String? = null, val stp: Int = 0)

/** The room's price changed: the new live (vid) and what a watcher who paid still owes. */
class VideoModifyPrice(val vid: String? = null, val compensationPriceDifference: Long = 0)

/** The room switched its live. */
class VideoSwitchEntity

/** The backend's refusal of the live prepare: its code and word. */
class LotusError(val code: Int = 0, val message: String? = null)

/** A topic title of the live prepare. */
class TopicTitle(val title: String? = null)
