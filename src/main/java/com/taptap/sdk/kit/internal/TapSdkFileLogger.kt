package com.taptap.sdk.kit.internal

import java.io.BufferedWriter
import java.text.SimpleDateFormat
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
     * SimpleDateFormat is not thread-safe, so the shared formatters need this lock.
     */
    @Synchronized
    fun writeLog(logLevel: Int, codeLocation: String, tag: String, message: String) {
    }
}
