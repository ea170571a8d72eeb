package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A screen of a live room of this user's own; one is open at a time. */
abstract class BaseRoomActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = this
    }

    override fun onDestroy() {
        if (current === this) current = null
        super.onDestroy()
    }

    companion object {
        private var current: BaseRoomActivity? = null

        @JvmStatic
        fun getCurrentActivity(): Activity? = current
    }
}
