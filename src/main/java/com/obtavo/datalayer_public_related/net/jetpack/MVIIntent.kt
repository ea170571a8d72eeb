package com.obtavo.datalayer_public_related.net.jetpack

/** An intent a screen sends to its view model (BaseViewModel.sendIntent). */
interface MVIIntent
