package com.obtavo.datalayer_user_related.bean

/** The user's balances. */
class UserProperty(val barley: Long, val ecoin: Long)
