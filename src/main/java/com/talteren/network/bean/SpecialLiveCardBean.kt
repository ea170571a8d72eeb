package com.talteren.network.bean

/** A special live card. */
class SpecialLiveCardBean
