package com.qz.voiceroomsdk.event

/** The host asks to log off the multi-people mic (StreamerActivity opens its mic dialog). */
class MicLoginOutEvent
