package com.obtavo.datalayer_public_related.bean

import com.google.gson.JsonObject

/** The entries of the user's personal list, each as the backend gives it. */
class PersonalListBean(val list: List<JsonObject>?)
