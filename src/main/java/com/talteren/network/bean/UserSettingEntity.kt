package com.talteren.network.bean

import java.io.Serializable

/** The user's settings as the backend answers them (1 means on). */
class UserSettingEntity : Serializable {
    var live: Int = 0
    var noDisturbMode: Int = 0
    var liveStealth: Int = 0
    var listStealth: Int = 0
    var richManPendantStealth: Int = 0
    var vipUiSelect: Int = 0
}
