/* Stand-in for the uploader SDK (com.magic.furo.uploader): an upload's progress and outcome. */
package com.magic.furo.uploader

interface UploadListener {
    fun onUploadProgress(key: String?, currentSize: Long, totalSize: Long, percent: Int)
    fun onUploadSuccess(objectName: String?)
    fun onUploadError(exception: Exception?)
    fun onUploadCanceled(throwable: Throwable?)
    fun onUploadEnd()
}
