/*
 * Shows the wallet's 钻石 page as one centered label built in code, with no layout resource.
 */
package com.qz.video.fragment.version_new

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The wallet's 钻石 page. */
class WalletDiamondFragment : Fragment() {
    /**
     * A new label is built on each call from the inflater's context; container goes unused.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "钻石"; gravity = Gravity.CENTER }
}
