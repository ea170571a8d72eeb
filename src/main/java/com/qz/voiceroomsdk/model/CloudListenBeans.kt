package com.qz.voiceroomsdk.model

/** The backend's answer to starring a cloud room: whether the user sat on a seat before applying. */
class CloudStarBean(val alreadyOnSeatBeforeApply: Boolean)

/** The backend's answer to taking a seat: whether it waits for review, and the seat record's id. */
class StartUpWheatBean(val takeSeatReview: Boolean, val id: String?)

/** The backend's answer to pulling a room's stream. */
class PullStreamBean(val streamUrl: String?)
