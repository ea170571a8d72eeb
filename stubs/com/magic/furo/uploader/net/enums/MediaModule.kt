/* Stand-in for the uploader SDK (com.magic.furo.uploader): the kinds of media it uploads. */
package com.magic.furo.uploader.net.enums

enum class MediaModule {
    AUDIO_REPORT
}
