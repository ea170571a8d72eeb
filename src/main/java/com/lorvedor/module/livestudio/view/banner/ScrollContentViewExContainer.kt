package com.lorvedor.module.livestudio.view.banner

import android.view.View

/** Handed to a card's content callback: shows the card again, or hides it and takes it out of the pager. */
class ScrollContentViewExContainer(private val card: View, private val onRemove: () -> Unit) {
    fun add() {
        card.visibility = View.VISIBLE
    }

    fun remove() {
        card.visibility = View.GONE
        onRemove()
    }
}
