package com.lorvedor.module.livestudio.bean.solo

/** An opened 1v1 session: its id and the heartbeat interval (seconds) the server wants. */
class AnchorCallEntity2 {
    var mlId: Any = ""
    var heartBtInt: Int = 0
}
