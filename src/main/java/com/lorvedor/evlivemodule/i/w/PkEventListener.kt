package com.lorvedor.evlivemodule.i.w

import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity

/**
 * Receives PK callbacks. onError carries only a message string, while the other events carry
 * parsed entities.
 */
interface PkEventListener {
    fun onMatchFound(entity: PkMatchEntity) //匹配成功
    fun onEnd(entity: PkEndEntity) //PK结束
    fun onException(entity: PkExceptionEntity) //PK异常
    fun onError(s: String) //错误
    fun onMatchUpdate(entity: PkMatchEntity) //PK状态更新
    fun onRevengeApply(entity: PkRevengeApplyEntity) //收到复仇邀请
    fun onRefuse(entity: PkRefuseEntity) //拒绝
    fun onRevengeAccept(entity: PkRevengeAcceptEntity) //接受复仇
    fun onDecideRevenge(pkId: String?) {} // the PK lost: the anchor may ask a revenge PK
}
