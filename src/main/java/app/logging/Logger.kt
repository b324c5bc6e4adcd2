/*
 * Forwards a message to the subclass's write only when its level is at or above the mutable
 * threshold, in the order of Koin's Level enum.
 */
package app.logging

import org.koin.core.logger.Level as LogLevel

abstract class Logger(var level: LogLevel) {

    fun debug(msg: String) =
        log(LogLevel.DEBUG, msg)

    fun log(level: LogLevel, msg: String) {
        if (this.level <= level) {
            write(level, msg)
        }
    }

    fun info(msg: String) =
        log(LogLevel.INFO, msg)

    abstract fun write(level: LogLevel, msg: String)

    fun isEnabled(level: LogLevel): Boolean {
        return this.level <= level
    }

    /**
     * Builds the message only when it will pass the threshold.
     */
    fun logLazy(level: LogLevel, message: () -> String) {
        if (isEnabled(level)) {
            log(level, message())
        }
    }
}
