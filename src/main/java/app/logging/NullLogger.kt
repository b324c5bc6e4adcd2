/*
 * Discards all messages, since write is empty whatever level passes.
 */
package app.logging

import org.koin.core.logger.Level as LogLevel

class NullLogger : Logger(LogLevel.NONE) {

    override fun write(level: LogLevel, msg: String) {}
}
