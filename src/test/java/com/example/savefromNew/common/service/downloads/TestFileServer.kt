/*
 * Serves a fixed 300,000-byte body over loopback HTTP for the download tests, and records each
 * request's Range header in ranges so tests can check which resume offsets a client asked for.
 * Tests set failures or stall before the client connects, then build request addresses with url().
 * Each request first uses up any pending failure and is otherwise answered from the single body
 * array. stop() must be called at the end: it releases a stalled response and shuts the server
 * down.
 */
package com.example.savefromNew.common.service.downloads

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * A loopback HTTP server for the download tests: it sends Content-Length and answers a Range request
 * with 206 and the rest of the file. With [stall] a whole-file answer stops halfway until [stop].
 */
class TestFileServer {
    /**
     * Each byte is its index mod 251, so the content varies along the file; for example, byte 300
     * holds 49.
     */
    val body = ByteArray(300_000) { (it % 251).toByte() }
    val ranges = CopyOnWriteArrayList<String>()
    var stall = false
    /**
     * Each count makes one request answer 500 with no body before normal answers resume; for
     * example, failures = 2 fails the first two requests whatever their Range.
     */
    var failures = 0
    private val gate = CountDownLatch(1)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")
            // A request without Range is recorded as an empty string, so whole-file requests still
            // show up in the list.
            ranges.add(range ?: "")
            if (failures > 0) {
                failures--
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
                return@createContext
            }
            // Only the open-ended "bytes=N-" form is parsed. For example, "bytes=1000-" gives from
            // = 1000 and a declared length of 299,000; with no Range, from is 0.
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            exchange.sendResponseHeaders(if (range == null) 200 else 206, (body.size - from).toLong())
            // runCatching keeps an exception thrown while writing the body, such as a client
            // closing the connection, from escaping the handler.
            runCatching {
                exchange.responseBody.use { output ->
                    if (stall && range == null) {
                        output.write(body, 0, body.size / 2)
                        output.flush()
                        // The handler thread waits here after sending half the body until stop()
                        // counts the latch down.
                        gate.await()
                        output.write(body, body.size / 2, body.size - body.size / 2)
                    } else {
                        output.write(body, from, body.size - from)
                    }
                }
            }
        }
        // A cached pool gives each exchange its own thread, so a stalled handler does not hold up
        // later requests such as a resume.
        executor = Executors.newCachedThreadPool()
        start()
    }

    /**
     * The port was picked by the system because the server was bound to port 0, so it is read back
     * from the live address.
     */
    fun url(name: String) = "http://${server.address.address.hostAddress}:${server.address.port}/$name"

    fun stop() {
        // The latch is released before the server stops, so a handler stuck in gate.await() can
        // finish.
        gate.countDown()
        server.stop(0)
    }
}
