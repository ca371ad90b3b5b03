package com.zendevia.common

internal class AsteriskNotationFilterMatcher {

    /**
     * Joins the patterns as alternatives, with each `*` matching any sequence of characters and
     * every other character matching itself.
     */
    private fun buildRegexFromPatterns(filters: List<String>): Regex {
        val regexPattern = filters.joinToString("|") { filter ->
            filter.split("*").joinToString(".*") { Regex.escape(it) }
        }
        return Regex(regexPattern)
    }

    fun matches(text: String, patterns: List<String>): Boolean {
        // An exact match returns early, so a literal pattern never needs a regex; the regex must
        // match the whole text.
        if (patterns.any { it == text }) {
            return true
        }
        return buildRegexFromPatterns(patterns).matches(text)
    }
}
