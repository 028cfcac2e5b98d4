package com.taptap.sdk.kit.internal

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TapSdkFileLogger {

    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    private var writer: BufferedWriter? = null
    private var currentDate: String? = null

    /**
     * SimpleDateFormat is not thread-safe, so the shared formatters need this lock. Lines go to one
     * file a day under the app's files directory; before init there is none, and nothing is written.
     */
    @Synchronized
    fun writeLog(logLevel: Int, codeLocation: String, tag: String, message: String) {
        val dir = TapTapKit.context?.filesDir ?: return
        val now = Date()
        val date = dateFormat.format(now)
        val file = File(dir, "tapsdk_$date.log")
        if (date != currentDate || !file.exists()) {
            writer?.close()
            writer = FileWriter(file, true).buffered()
            currentDate = date
        }
        writer?.apply {
            write("${timeFormat.format(now)} $logLevel $codeLocation $tag: $message")
            newLine()
            flush()
        }
    }
}
