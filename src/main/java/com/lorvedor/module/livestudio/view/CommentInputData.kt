package com.lorvedor.module.livestudio.view

/** Whom a typed comment answers or mentions: the user's name (id), nickname and user id. */
data class CommentInputData(val userName: String?, val nickname: String?, val userId: String?)
