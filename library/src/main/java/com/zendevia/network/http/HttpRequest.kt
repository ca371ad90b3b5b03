/*
 * Holds one immutable HTTP request, assembled by its Builder. The Builder starts from a path and
 * defaults to an uncached GET with no headers, an empty body and doOutput false. The final URL is
 * the full URL when one is set; otherwise it is the client's base URL followed by the path.
 */
package com.zendevia.network.http

/**
 * One request for an HttpClient, made with [Builder]: [path] goes after the client's base URL,
 * unless a full URL is set.
 */
class HttpRequest private constructor(
    val path: String,
    val fullUrl: String?,
    val method: Method,
    val headers: Map<String, String>,
    val doOutput: Boolean,
    val body: String,
    val bodyMediaType: String,
    val useCache: Boolean,
) {
    enum class Method {
        GET,
        POST
    }

    fun getFinalUrl(baseUrl: String): String = fullUrl ?: (baseUrl + path)

    /**
     * Omits bodyMediaType, doOutput and useCache, and shows the bare path without any base when no
     * full URL is set.
     */
    override fun toString(): String =
        "HttpRequest(method=$method, url=${fullUrl ?: path}, headers=$headers, body=$body)"

    class Builder(private val path: String) {
        private var fullUrl: String? = null
        private var method: Method = Method.GET
        private var headers: Map<String, String> = emptyMap()
        private var doOutput: Boolean = false
        private var body: String = ""
        private var bodyMediaType: String = ""
        private var useCache: Boolean = false

        fun fullUrl(fullUrl: String) = apply { this.fullUrl = fullUrl }

        fun method(method: Method) = apply { this.method = method }

        fun headers(headers: Map<String, String>) = apply { this.headers = headers }

        /**
         * A request that sends a body sets this, as HttpURLConnection requires.
         */
        fun doOutput(doOutput: Boolean) = apply { this.doOutput = doOutput }

        fun body(body: String) = apply { this.body = body }

        fun bodyMediaType(bodyMediaType: String) = apply { this.bodyMediaType = bodyMediaType }

        fun useCache(useCache: Boolean) = apply { this.useCache = useCache }

        fun build() = HttpRequest(path, fullUrl, method, headers, doOutput, body, bodyMediaType, useCache)
    }
}
