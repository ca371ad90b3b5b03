/*
 * Wraps android.util.Log behind one debug switch: every level method writes only after
 * setDebug(true), and prefixes the message with the simple class and method name of the code that
 * called it. Calls made while the switch is off are dropped, and the caller lookup runs only for
 * messages that are written.
 */
package com.zendevia.common

import android.util.Log

object FWLogger {
    private var isDebug: Boolean = false
    private const val DEFAULT_TAG = "FW-SDK"

    private fun getCallerInfo(): String {
        val stackTrace = Throwable().stackTrace
        // Skips frames whose class name starts with FWLogger's, including its nested classes, so
        // the first frame left is the logging call site; for example, com.x.Foo.load gives
        // "[Foo.load] ", and an empty prefix if no frame is left.
        val caller = stackTrace.firstOrNull { 
            !it.className.startsWith(FWLogger::class.java.name) 
        }
        return if (caller != null) {
            val className = caller.className.substringAfterLast('.')
            "[$className.${caller.methodName}] "
        } else {
            ""
        }
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun v(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.v(tag, getCallerInfo() + msg)
        }
    }

    fun d(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.d(tag, getCallerInfo() + msg)
        }
    }

    fun i(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.i(tag, getCallerInfo() + msg)
        }
    }

    fun w(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.w(tag, getCallerInfo() + msg)
        }
    }

    fun e(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.e(tag, getCallerInfo() + msg)
        }
    }

    fun e(msg: String, throwable: Throwable, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.e(tag, getCallerInfo() + msg, throwable)
        }
    }
}
