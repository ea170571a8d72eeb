package com.lorvedor.evlivemodule

/** Posted on the flow event bus each time the message server answers a poll. */
class LivingHeartBeatEvent
