package com.talteren.bridge.utils.permission

/** One runtime permission and whether the user granted it. */
class Permission(val name: String, val granted: Boolean)
