package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

/** The user's static info requests (the gift panel asks none). */
class UserStaticInfoRelatedViewModel : BaseViewModel()
