package com.vallavel.alliance.components.audioplayer.utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.net.URLConnection
import java.util.LinkedList

object PlaylistUtility {

    /**
     * Parse the given .pls url
     * @param   plsUrl  The url to the .pls file
     * @return  List of all the streaming locations in the file
     */
    @Throws(IOException::class)
    fun parsePLS(plsUrl: String): List<String> {
        // A malformed URL or failed connection throws IOException to the caller; only read errors
        // inside the loop are caught.
        val url = URL(plsUrl)
        val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        val inBR = BufferedReader(InputStreamReader(conn.inputStream), 1024)
        var line: String?
        val locations = LinkedList<String>()


        while (true) {
            try {
                // readLine returns null at end of stream, which ends the loop.
                line = inBR.readLine() ?: break
                val location = parseLine(line)

                if (!location.isNullOrEmpty()) {
                    // Only keep stream addresses on port 80 or 443.
                    // Any other audio stream address type is currently not supported
                    if (location.contains(":80") || location.contains(":443")) {
                        locations.add(location)
                    }
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
                break
            }
        }
        inBR.close()
        return locations
    }

    private fun parseLine(line: String?): String? {
        val location: String

        if (line == null)
            return null

        //trim the line first
        var start = 0
        var end = line.length - 1
        var finished = false
        // First skips leading blanks from the start, then switches to trimming trailing blanks
        // from the end. An all-blank line leaves start past end, giving an empty string.
        while (start <= end) {
            val ch = if (finished) line[end] else line[start]
            val trim = ch.code <= 0x20

            if (!finished) {
                if (!trim) finished = true else start++
            } else {
                if (!trim) break else end--
            }
        }

        // see if the http:// or similar is present
        location = line.subSequence(start, end + 1).toString()
        val index = location.indexOf("http")
        return if (index >= 0) location.substring(location.indexOf("http")) else ""
    }


}
