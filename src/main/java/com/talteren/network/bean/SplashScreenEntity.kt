package com.talteren.network.bean

/** A splash screen to show at start. */
class SplashScreenEntity
