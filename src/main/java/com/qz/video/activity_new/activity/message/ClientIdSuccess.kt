package com.qz.video.activity_new.activity.message

/** Posted when the customer-service client id is ready. */
class ClientIdSuccess
