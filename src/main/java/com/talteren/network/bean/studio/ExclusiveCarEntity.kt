package com.talteren.network.bean.studio

/** The exclusive car shown beside the room (imageId 0: none). */
class ExclusiveCarEntity(val imageId: Int = 0)
