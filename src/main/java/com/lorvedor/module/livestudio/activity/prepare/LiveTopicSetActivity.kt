/*
 * Lets the caller pick one topic title from the list it passes in; the answer is the tapped row's
 * position, not its text.
 */
package com.lorvedor.module.livestudio.activity.prepare

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * The topic chooser ("oupai://user/LiveTopicSetActivity"): lists extra_key_classify_titles_list; tapping a
 * topic returns RESULT_OK with its index as extra_key_selected_topic_index.
 */
class LiveTopicSetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the screen opens with no rows.
        val titles = intent.getStringArrayListExtra("extra_key_classify_titles_list") ?: arrayListOf()
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, titles)
            setOnItemClickListener { _, _, position, _ ->
                setResult(RESULT_OK, Intent().putExtra("extra_key_selected_topic_index", position))
                finish()
            }
        })
    }
}
