package com.dorvilio.cycle.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.talteren.network.bean.cycle.CycleEntity

/** The page that publishes a product in a cycle (extra topic: the cycle). */
class CyclePublishActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cycle = intent.getSerializableExtra("topic") as? CycleEntity
        setContentView(TextView(this).apply { text = "发布到 ${cycle?.title.orEmpty()}" })
    }
}
