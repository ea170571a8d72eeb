package com.lorvedor.module.livestudio.adapter

/** The pages of the scrollable studio; its kinds of room. */
class ScrollableLiveStudioAdapter {
    enum class StudioType {
        LIVE
    }
}
