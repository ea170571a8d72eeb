package com.obtavo.domainlayer_public_related.model.noble

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

/** Asks the user's noble info; type names which info the backend answers. */
class NobleRequestEvent(val type: Int) : MVIIntent
