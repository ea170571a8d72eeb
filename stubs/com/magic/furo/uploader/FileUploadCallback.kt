/* Stand-in for the uploader SDK (com.magic.furo.uploader): the file an upload sends. */
package com.magic.furo.uploader

import java.io.File

open class FileUploadCallback(val file: File)
