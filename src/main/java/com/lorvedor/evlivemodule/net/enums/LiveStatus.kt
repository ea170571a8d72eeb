package com.lorvedor.evlivemodule.net.enums

/** The live status an anchor's heartbeat reports. */
enum class LiveStatus { LIVING }
