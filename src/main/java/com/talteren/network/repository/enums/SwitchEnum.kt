package com.talteren.network.repository.enums

/** A settings switch as the backend stores it: 1 on, 2 off (the settings read any value but 1 as off). */
enum class SwitchEnum(val value: Int) {
    OPEN(1),
    CLOSE(2)
}
