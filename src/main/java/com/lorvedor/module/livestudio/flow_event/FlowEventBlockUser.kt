package com.lorvedor.module.livestudio.flow_event

/** Asks the room to block a user (the user card posts it): the user's name and the kind of block. */
class FlowEventBlockUser(val name: String?, val type: Int)
