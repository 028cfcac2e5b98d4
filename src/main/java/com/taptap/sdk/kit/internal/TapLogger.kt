/*
 * Writes each line to logcat and then to TapSdkFileLogger, labelled with the caller's file and
 * line.
 */
package com.taptap.sdk.kit.internal

import android.util.Log

/** The SDK's log lines go to Android's log and to the daily log file, unless the options turn logging off. */
object TapLogger {
    fun logi(tag: String, msg: String? = null) = log(Log.INFO, tag, msg, null)

    fun logw(tag: String, msg: String? = null) = log(Log.WARN, tag, msg, null)

    fun loge(tag: String, msg: String? = null, throwable: Throwable? = null) = log(Log.ERROR, tag, msg, throwable)

    private fun log(level: Int, tag: String, msg: String?, throwable: Throwable?) {
        // Only an explicit false silences logging. Before init, options is null and lines still go
        // out.
        if (TapTapKit.options?.enableLog == false) {
            return
        }
        // With neither a message nor a throwable, the text is empty.
        val message = listOfNotNull(msg, throwable?.let(Log::getStackTraceString)).joinToString("\n")
        Log.println(level, tag, message)
        // The first frame outside this file is the caller.
        val caller = Throwable().stackTrace.first { !it.className.startsWith(TapLogger::class.java.name) }
        // logInfo and logError live in TapLoggerKt, whose name shares the TapLogger prefix. Their
        // frames are skipped too, so the file line records their callers.
        TapSdkFileLogger.writeLog(level, "${caller.fileName}:${caller.lineNumber}", tag, message)
    }
}

fun logInfo(msg: String) = TapLogger.logi("TapSDK", msg)

fun logError(msg: String) = TapLogger.loge("TapSDK", msg)
