package com.qz.video.view_new

/** Where the recommended-follows block sits: under the follow list, on the 1v1 page, or elsewhere. */
enum class MoreRecommendFriendType { ATTENTION, LIVE_SOLO, OTHER }
