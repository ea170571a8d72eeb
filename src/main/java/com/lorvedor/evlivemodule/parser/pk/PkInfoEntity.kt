/*
 * Gson maps PK JSON onto this Serializable holder of match timing, the two sides' names, ids and
 * win counts, and the two guess entries. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor; Gson can use it, which keeps these defaults for keys missing
 * from the JSON. Each property carries its JSON key in @SerializedName, so renaming a property
 * does not change the wire format. The times are raw Long values with no unit conversion here.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only otherSidePlayUrl is read-only in Kotlin code; the rest can be changed after parsing.
 */
class PkInfoEntity(


        @SerializedName("hidePk")
        var isHidePk: Boolean = false,

        @SerializedName("isRevenge")
        var isRevenge: Boolean = false,


        @SerializedName("pkId")
        var pkId: Int = 0,

        @SerializedName("startTime")
        var startTime: Long = 0,

        @SerializedName("pkGuessEndTime")
        var pkGuessEndTime: Long = 0,

        @SerializedName("mainEndTime")
        var mainEndTime: Long = 0,

        @SerializedName("delayMainEndTime")
        var delayMainEndTime: Long = 0,

        @SerializedName("endTime")
        var endTime: Long = 0,

        @SerializedName("delayEndTime")
        var delayEndTime: Long = 0,

        @SerializedName("heartBeatFrequency")
        var heartBeatFrequency: Long = 0,


        @SerializedName("otherName")
        var otherName: String? = null,

        @SerializedName("otherNickName")
        var otherNickName: String? = null,

        @SerializedName("nameOtherSide")
        var nameOtherSide: String? = null,

        @SerializedName("nameYou")
        var nameYou: String? = null,

        @SerializedName("yourVid")
        var yourVid: String? = null,

        @SerializedName("otherSideVid")
        var otherSideVid: String? = null,

        @SerializedName("yourWinNum")
        var yourWinNum: Int = 0,
        @SerializedName("otherSideWinNum")
        var otherSideWinNum: Int = 0,
        @SerializedName("nickNameYou")
        var nickNameYou: String? = null,

        @SerializedName("fromGuess")
        var fromGuess: PkGuessScoreEntity? = null,

        @SerializedName("toGuess")
        var toGuess: PkGuessScoreEntity? = null,

        @SerializedName("pkType")
        var pkType: String? = null,

        @SerializedName("otherSidePlayUrl")
        val otherSidePlayUrl: String? = null,


        ) : Serializable {

    override fun toString(): String {
        // fromGuess and toGuess are printed through their own toString, or as "null" when absent.
        return "PkInfoEntity(isHidePk=$isHidePk, isRevenge=$isRevenge, pkId=$pkId, startTime=$startTime, pkGuessEndTime=$pkGuessEndTime, mainEndTime=$mainEndTime, delayMainEndTime=$delayMainEndTime, endTime=$endTime, delayEndTime=$delayEndTime, heartBeatFrequency=$heartBeatFrequency, otherName=$otherName, otherNickName=$otherNickName, nameOtherSide=$nameOtherSide, nameYou=$nameYou, yourVid=$yourVid, otherSideVid=$otherSideVid, yourWinNum=$yourWinNum, otherSideWinNum=$otherSideWinNum, nickNameYou=$nickNameYou, fromGuess=$fromGuess, toGuess=$toGuess)"
    }
}
