package com.obtavo.datalayer_user_related.event

/** The user's noble level changed (told on the flow bus under this class's name). */
class MyNobleUpdateEvent(val nobleLevel: Int)
