package com.talteren.network.bean

/** A prize the user won: its name, picture and count. */
class PrizeData(val name: String?, val icon: String?, val number: Int)
