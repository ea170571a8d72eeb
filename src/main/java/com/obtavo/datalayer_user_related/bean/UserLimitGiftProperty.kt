package com.obtavo.datalayer_user_related.bean

/** How many of each limited gift the user may still send, by goods id. */
class UserLimitGiftProperty(val map: HashMap<Int, Int>)
