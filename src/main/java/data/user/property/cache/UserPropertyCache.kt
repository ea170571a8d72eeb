package data.user.property.cache

import com.google.gson.JsonObject
import com.obtavo.datalayer_user_related.bean.UserLimitGiftProperty
import com.obtavo.datalayer_user_related.bean.UserProperty
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

/** What the app knows of the user's balances and gifts, kept for the gift panel. */
object UserPropertyCache {
    private var userProperty = UserProperty(0, 0)
    private var limitGiftProperty = UserLimitGiftProperty(HashMap())
    private val freeNums = HashMap<Int, Int>()
    private val stocks = HashMap<Int, Int>()
    private var rechargeInfo: JsonObject? = null
    private var shenHao = false

    fun getUserProperty() = userProperty

    /** Keeps the balances and tells them on the flow bus (sticky), under UserProperty's name. */
    fun setUserProperty(property: UserProperty) {
        userProperty = property
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .postEvent(UserProperty::class.java.name, property, 0)
    }

    fun setLimitGiftProperty(property: UserLimitGiftProperty) {
        limitGiftProperty = property
    }

    /** A null count drops the gift's entry. */
    fun setFreeNum(goodsId: Int, freeNum: Int?) {
        if (freeNum == null) freeNums.remove(goodsId) else freeNums[goodsId] = freeNum
    }

    fun setStock(goodsId: Int, stock: Int?) {
        if (stock == null) stocks.remove(goodsId) else stocks[goodsId] = stock
    }

    fun saveRechargeInfo(info: JsonObject) {
        rechargeInfo = info
    }

    /** The free gifts the user holds: count by goods id. */
    fun getUserFreeGiftProperty() = UserLimitGiftProperty(freeNums)

    fun isShenHao() = shenHao

    fun setShenHao(shenHao: Boolean) {
        this.shenHao = shenHao
    }

    /** The award of the first recharge, where the recharge info names one. */
    fun getRechargeAward(): String? = rechargeInfo?.get("award")?.takeIf { it.isJsonPrimitive }?.asString

    fun hasRechargeAward() = !getRechargeAward().isNullOrEmpty()
}
