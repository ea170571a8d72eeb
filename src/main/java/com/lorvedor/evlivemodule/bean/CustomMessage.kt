package com.lorvedor.evlivemodule.bean

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo

/** One entry of a poll's custom messages ("ml"): a goods comment counts as a gift. */
data class CustomMessage(val commentGoods: LiveStudioGiftInfo?)
