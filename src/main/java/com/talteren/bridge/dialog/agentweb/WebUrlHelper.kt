package com.talteren.bridge.dialog.agentweb

import android.net.Uri

/** Builds the URLs of the app's web pages. */
object WebUrlHelper {
    /** The url with the given query parameters appended. */
    fun appendParams(url: String, vararg params: Pair<String, String>): String =
        Uri.parse(url).buildUpon().apply { params.forEach { (k, v) -> appendQueryParameter(k, v) } }.build().toString()
}
