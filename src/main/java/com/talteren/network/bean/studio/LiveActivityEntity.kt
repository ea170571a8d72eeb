package com.talteren.network.bean.studio

/** An activity page at the bottom of the live room: its title, picture and H5 address. */
class LiveActivityEntity(val h5: String? = null, val title: String? = null, val thumb: String? = null)
