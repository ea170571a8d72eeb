package com.lorvedor.module.livestudio.listener

/** Told of the quick gift sends of the activity cards (LiveRoomLiveActivityManager.setGiftSendCallback). */
interface EmptyStudioListener
