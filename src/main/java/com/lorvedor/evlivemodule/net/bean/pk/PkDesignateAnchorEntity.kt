package com.lorvedor.evlivemodule.net.bean.pk

/** An anchor that a designate PK may invite: its name (the id an invite names), nickname, avatar and fans. */
data class PkDesignateAnchorEntity(val name: String?, val nickname: String?, val avatar: String?, val fansCount: Int)

/** The backend's answer to a designate-anchor search. */
data class PkDesignateAnchorListEntity(val list: ArrayList<PkDesignateAnchorEntity>?)
