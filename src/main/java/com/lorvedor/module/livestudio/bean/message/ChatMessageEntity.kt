/*
 * Every field has a default of null, zero, false or an empty list, so each class can be built with
 * no arguments. Classes with no fields carry no data; only their type tells one kind of message
 * from another.
 */
package com.lorvedor.module.livestudio.bean.message

/** The room's custom messages, one class a kind, as the message parser reads them from their JSON. */
class ChatMessageEntity {
    /**
     * Carries two level limits, one for online and one for offline, beside the sender's names,
     * logo and text.
     */
    class BarrageEntity(
        val online_level_limit: Int = 0, val offline_level_limit: Int = 0, val isLiveStealth: Boolean = false,
        val name: String? = null, val nickname: String? = null, val logo: String? = null, val content: String? = null
    )

    class ChangeGuardian

    class WorldLoudspeakerEntity(val nickname: String? = null, val logo: String? = null, val content: String? = null)

    class LevelMessageEntity(
        val isWholeRoom: Boolean = false, val name: String? = null, val levelType: Int = 0, val level: Int = 0,
        val isAnimation: Boolean = false, val msgHtml: List<MsgHtml> = emptyList()
    ) {
        class MsgHtml(val string: String? = null)
    }

    /**
     * A nullable Boolean keeps a missing value apart from false.
     */
    class RecorderSeatChange(val showSeat: Boolean? = null)

    class HourRankCancel

    class AnchorTaskEntity(val name: String? = null)

    class PraiseMmdEntity(val content: String? = null)

    class FansGroupJoin

    class BecomeGuardian(val guardianTitle: String? = null, val nickname: String? = null, val detail: String? = null)

    class GrabSeatChanged(val userRanks: List<Any>? = null)

    /**
     * percentage is a whole number, not a fraction.
     */
    class GiftAwardEntity(
        val isExplosion: Boolean = false, val percentage: Int = 0, val offlineLevelLimit: Int = 0, val onlineLevelLimit: Int = 0
    )

    class GrabBenchStart

    class GrabBenchResult

    class HourRankTop

    class TaskButtonStatusChange

    /**
     * users holds plain strings; reward describes a single prize by its thumb and name.
     */
    class WishReward(val users: List<String>? = null, val reward: Reward? = null) {
        class Reward(val thumb: String? = null, val name: String? = null)
    }

    class FansGroupTaskEntity(val expireAt: Long = 0)

    /**
     * guardianType is a bare Int; nothing in this class gives its values a meaning.
     */
    class GuardInfo(val userName: String? = null, val guardianType: Int = 0)
}
