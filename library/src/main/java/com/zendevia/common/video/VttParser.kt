package com.zendevia.common.video

/**
 * Parser for WebVTT (Web Video Text Tracks) files.
 * Parses caption/subtitle files into a list of VttCue objects.
 */
internal object VttParser {

    /**
     * Fields must be exactly two digits (three for milliseconds). find() is unanchored, so cue
     * settings after the end time are ignored.
     */
    private val TIMESTAMP_PATTERN = Regex(
        """(\d{2}):(\d{2}):(\d{2})\.(\d{3})\s*-->\s*(\d{2}):(\d{2}):(\d{2})\.(\d{3})"""
    )

    private val SHORT_TIMESTAMP_PATTERN = Regex(
        """(\d{2}):(\d{2})\.(\d{3})\s*-->\s*(\d{2}):(\d{2})\.(\d{3})"""
    )

    /**
     * Parses a VTT file content into a list of VttCue objects.
     *
     * @param vttContent The raw VTT file content as a string.
     * @return A list of VttCue objects sorted by start time.
     */
    fun parse(vttContent: String): List<VttCue> {
        val cues = mutableListOf<VttCue>()
        val lines = vttContent.lines()

        // Skips only the leading run of blank, WEBVTT and NOTE lines. Later notes, identifiers and
        // blocks lacking "-->" are dropped by the loop below.
        var i = 0
        // Skip header
        while (i < lines.size && (lines[i].trim().isEmpty() ||
                    lines[i].trim().startsWith("WEBVTT") ||
                    lines[i].trim().startsWith("NOTE"))
        ) {
            i++
        }

        while (i < lines.size) {
            val line = lines[i].trim()

            if (line.isEmpty() || !line.contains("-->")) {
                i++
                continue
            }

            // Check for timestamp line
            val timestamps = parseTimestampLine(line)
            if (timestamps != null) {
                val (startMs, endMs) = timestamps
                i++

                // Collect all following lines until a blank line
                val textBuilder = StringBuilder()
                // A whitespace-only line also ends the cue, since isNotBlank ignores spaces.
                while (i < lines.size && lines[i].isNotBlank()) {
                    if (textBuilder.isNotEmpty()) {
                        textBuilder.append("\n")
                    }
                    textBuilder.append(lines[i].trim())
                    i++
                }

                val text = cleanVttText(textBuilder.toString())

                // Cues whose text is empty after tag stripping are dropped.
                if (text.isNotBlank()) {
                    cues.add(
                        VttCue(
                            startTimeMs = startMs,
                            endTimeMs = endMs,
                            text = text
                        )
                    )
                }
            } else {
                i++
            }
        }

        // sortedBy is stable, so cues with equal start times keep their file order.
        return cues.sortedBy { it.startTimeMs }
    }

    private fun parseTimestampLine(line: String): Pair<Long, Long>? {
        // Try standard format: 00:00:00.000 --> 00:00:00.000
        val standardMatch = TIMESTAMP_PATTERN.find(line)
        if (standardMatch != null) {
            val (startH, startM, startS, startMs, endH, endM, endS, endMs) = standardMatch.destructured
            val start = parseTimeToMs(startH.toInt(), startM.toInt(), startS.toInt(), startMs.toInt())
            val end = parseTimeToMs(endH.toInt(), endM.toInt(), endS.toInt(), endMs.toInt())
            return Pair(start, end)
        }

        // Try short format: 00:00.000 --> 00:00.000
        val shortMatch = SHORT_TIMESTAMP_PATTERN.find(line)
        if (shortMatch != null) {
            val (startM, startS, startMs, endM, endS, endMs) = shortMatch.destructured
            val start = parseTimeToMs(0, startM.toInt(), startS.toInt(), startMs.toInt())
            val end = parseTimeToMs(0, endM.toInt(), endS.toInt(), endMs.toInt())
            return Pair(start, end)
        }

        return null
    }

    private fun parseTimeToMs(hours: Int, minutes: Int, seconds: Int, milliseconds: Int): Long {
        // Long multipliers keep the sum out of Int range, e.g. 01:02:03.456 gives 3600000 + 120000
        // + 3000 + 456 = 3723456.
        return (hours * 3600000L) + (minutes * 60000L) + (seconds * 1000L) + milliseconds
    }

    // Strips tags, decodes basic HTML entities and trims the cue text
    private fun cleanVttText(text: String): String {
        // Tags are removed before entities are decoded, so an encoded "&lt;b&gt;" survives as
        // text. &amp; is decoded last, so "&amp;lt;" becomes "&lt;", not "<".
        return text
            .replace(Regex("<[^>]+>"), "")
            .replace("&nbsp;", " ")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .trim()
    }
}
