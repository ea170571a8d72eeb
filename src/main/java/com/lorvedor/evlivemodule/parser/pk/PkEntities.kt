package com.lorvedor.evlivemodule.parser.pk

import java.io.Serializable

/** The PK messages of a live, each as the message server sends it. */
data class PkChannelEntity(val pkId: String?, val otherVid: String?)

data class PkMatchEntity(val pkId: String?, val pkType: Int, val otherSideLogoUrl: String?, val otherSideNickname: String?)

data class PkEndEntity(val pkId: String?)

data class PkExceptionEntity(val pkId: String?, val reason: String?)

data class PkRefuseEntity(val pkId: String?)

data class PkRevengeAcceptEntity(val pkId: String?)

data class PkRevengeApplyEntity(val pkId: String?)

data class PkGuessScoreEntity(val score: Int) : Serializable
