/*
 * Stand-in for the uploader SDK (com.magic.furo.uploader) and its object storage, which can't be had here.
 * The storage is a folder of this device (files/object-storage): an upload copies the file there as the object
 * "<module>/<owner>/<file name>" on a background thread, reporting progress per chunk, then the object's name
 * (or the error) and the end to the listener on the main thread.
 */
package com.magic.furo.uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.magic.furo.uploader.net.enums.MediaModule
import java.io.File
import kotlin.concurrent.thread

class UploadClient private constructor() {
    val uploadManager = UploadManager()

    class UploadManager {
        fun upload(
            context: Context,
            module: MediaModule,
            ownerId: String,
            extra: Any?,
            listener: UploadListener,
            callback: FileUploadCallback
        ) {
            val main = Handler(Looper.getMainLooper())
            val objectName = "${module.name.lowercase()}/$ownerId/${callback.file.name}"
            thread {
                try {
                    val target = File(context.filesDir, "object-storage/$objectName")
                    target.parentFile!!.mkdirs()
                    val total = callback.file.length()
                    var done = 0L
                    callback.file.inputStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                val sent = done
                                val percent = if (total == 0L) 100 else (sent * 100 / total).toInt()
                                main.post { listener.onUploadProgress(objectName, sent, total, percent) }
                            }
                        }
                    }
                    main.post { listener.onUploadSuccess(objectName); listener.onUploadEnd() }
                } catch (e: Exception) {
                    main.post { listener.onUploadError(e); listener.onUploadEnd() }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = UploadClient()
    }
}
