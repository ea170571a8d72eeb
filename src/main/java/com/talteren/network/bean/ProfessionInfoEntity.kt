package com.talteren.network.bean

/** A profession the user may pick. */
class ProfessionInfoEntity
