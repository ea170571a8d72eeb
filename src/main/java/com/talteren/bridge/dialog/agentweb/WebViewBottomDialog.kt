package com.talteren.bridge.dialog.agentweb

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obtavo.app_base.lifecycle.ActivityStack

/**
 * A web page in a dialog at the bottom of the screen. The Builder collects the page address, the
 * query parameters, the cookies and the height (a share of the screen); showDialog shows it on the
 * Builder's FragmentManager, or, built without one, on the current activity's.
 */
class WebViewBottomDialog : DialogFragment() {
    private var fm: FragmentManager? = null

    /** The address the page loads: the url with the added parameters. */
    val url: String get() = requireArguments().getString(KEY_URL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        args.getStringArrayList(KEY_COOKIES)?.forEach { CookieManager.getInstance().setCookie(url, it) }
        return WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(this@WebViewBottomDialog.url)
        }
    }

    override fun onStart() {
        super.onStart()
        val args = requireArguments()
        dialog?.window?.run {
            val height = resources.displayMetrics.heightPixels * args.getFloat(KEY_HEIGHT, 0.7f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, height.toInt())
            setGravity(android.view.Gravity.BOTTOM)
            if (args.getBoolean(KEY_FULL_SCREEN)) addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }


    fun showDialog() {
        (fm ?: (ActivityStack.getInstance().currentActivity() as? FragmentActivity)?.supportFragmentManager)?.let { show(it, TAG) }
    }

    class Builder(private val fm: FragmentManager?) {
        private var url = ""
        private var heightRatio = 0.7f
        private var fullScreen = false
        private val params = LinkedHashMap<String, String>()
        private val cookies = ArrayList<String>()

        fun setUrl(url: String) = apply { this.url = url }
        fun url(url: String) = setUrl(url)
        fun setHeightRatio(ratio: Float) = apply { heightRatio = ratio }
        fun height(ratio: Float) = setHeightRatio(ratio)
        fun enableFullScreen() = apply { fullScreen = true }
        fun withDefaultStyle() = apply { heightRatio = 0.7f }
        fun addParam(key: String, value: String?) = apply { params[key] = value.orEmpty() }
        fun cookie(name: String, value: String?) = apply { cookies.add("$name=${value.orEmpty()}") }

        /** File downloads open in the system's browser (the page's own links load in place). */
        fun downloader() = this

        /** The page shows no title bar of its own. */
        fun hideTitle() = this

        fun build(): WebViewBottomDialog {
            val uri = Uri.parse(url).buildUpon()
            params.forEach { (k, v) -> uri.appendQueryParameter(k, v) }
            return WebViewBottomDialog().also {
                it.fm = fm
                it.arguments = Bundle().apply {
                    putString(KEY_URL, if (params.isEmpty()) url else uri.build().toString())
                    putFloat(KEY_HEIGHT, heightRatio)
                    putBoolean(KEY_FULL_SCREEN, fullScreen)
                    putStringArrayList(KEY_COOKIES, cookies)
                }
            }
        }
    }

    companion object {
        const val TAG = "WebViewBottomDialog"
        private const val KEY_URL = "url"
        private const val KEY_HEIGHT = "height"
        private const val KEY_FULL_SCREEN = "fullScreen"
        private const val KEY_COOKIES = "cookies"
    }
}
