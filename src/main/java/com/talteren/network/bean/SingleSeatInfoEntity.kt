package com.talteren.network.bean

import java.io.Serializable

/** One seat of the room's throne, as the backend answers it. */
class SingleSeatInfoEntity : Serializable
