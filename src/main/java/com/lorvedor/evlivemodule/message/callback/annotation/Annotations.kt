/*
 * Declares one marker annotation per kind of live message. Each is kept at runtime and allowed
 * only on functions, so the monitor can find marked methods by reflection whenever it posts.
 */
package com.lorvedor.evlivemodule.message.callback.annotation

/** Each marks the method of a registered object that receives one kind of a live's messages. */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioHistoryComment
/**
 * Its method receives a single LiveStudioRealTimeInfo per post, not a list.
 */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioRealTimeInfo
/**
 * Its method receives the untyped value handed to the monitor's permission-update post.
 */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioSelfPermissionUpdateInfo
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioWatcherListInfo
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioLiveTitleChanged
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioTopicInfo
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioUserJoinListInfo
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioUserLeaveListInfo
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioShutUpListInfo
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioReceiveComment
/**
 * Its method receives the list of LiveStudioGiftInfo. EVLiveStudioGiftAnimation receives the same
 * element type through its own separate post.
 */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioReceiveGift
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioGiftAnimation
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioRedEnvelopeInfo
/**
 * Its method receives a String of JSON, not parsed objects.
 */
@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION) annotation class EVLiveStudioReceiveCustomMessage
