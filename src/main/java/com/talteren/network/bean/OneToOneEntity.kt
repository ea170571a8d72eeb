package com.talteren.network.bean

/** The anchor's solo (one-to-one) state in a room message. */
class OneToOneEntity
