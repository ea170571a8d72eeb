package com.obtavo.datalayer_user_related.bean

/** The backend's answer to a gift sent: the balances left, and the free count and stock left of that gift. */
class BuyGiftBean(val barley: Long, val ecoin: Long, val freeNum: Int?, val stock: Int?)
