/*
 * Runs two HTTP clients against a local MockWebServer and checks what the server receives: the
 * client from HttpClientFactory.create and the one from createOkHttp. Each test queues canned
 * responses, sends requests through executeBlocking or through execute under runBlocking, and
 * reads the recorded request back with takeRequest. The server answers in queue order, so each
 * enqueue must come before the call it answers.
 */
package com.zendevia.network.http

import com.zendevia.httpConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, and
     * stopServer shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /**
     * Both clients share one base URL; create comes first and createOkHttp second, an order that
     * the destructuring in the status-code test relies on.
     */
    private fun bothClients(baseUrl: String) =
        listOf(HttpClientFactory.create(httpConfig(baseUrl)), HttpClientFactory.createOkHttp(httpConfig(baseUrl)))

    @Test
    fun getAndPostReachTheServerThroughBothClients() {
        // Calling url starts the server if it is not already running, so this test never calls
        // start.
        for (client in bothClients(server.url("/api").toString())) {
            server.enqueue(MockResponse().setBody("items"))
            val get = HttpRequest.Builder("/items?page=1").headers(mapOf("X-Token" to "t1")).build()
            assertEquals(RequestState.Success("items"), client.executeBlocking(get))
            server.takeRequest().let {
                assertEquals("GET", it.method)
                // The base path /api is joined with the relative path /items?page=1, and the query
                // string is kept.
                assertEquals("/api/items?page=1", it.path)
                assertEquals("t1", it.getHeader("X-Token"))
            }

            server.enqueue(MockResponse().setResponseCode(201).setBody("created"))
            // With fullUrl set, the server sees /orders and not the base URL plus /ignored.
            val post = HttpRequest.Builder("/ignored")
                .fullUrl(server.url("/orders").toString())
                .method(HttpRequest.Method.POST)
                .doOutput(true)
                .headers(mapOf("Content-Type" to "application/json"))
                .body("""{"sku":"a1"}""")
                .build()
            assertEquals(RequestState.Success("created"), runBlocking { client.execute(post) })
            server.takeRequest().let {
                assertEquals("POST", it.method)
                assertEquals("/orders", it.path)
                assertEquals("""{"sku":"a1"}""", it.body.readUtf8())
                assertTrue(it.getHeader("Content-Type")!!.startsWith("application/json"))
            }
        }
    }

    @Test
    fun statusCodesOutsideSuccessGiveErrorsWithTheirCode() {
        // The first name gets the create client and the second gets the OkHttp client, in the
        // order bothClients builds them.
        val (urlConnection, okHttp) = bothClients(server.url("/").toString())
        for (client in listOf(urlConnection, okHttp)) {
            server.enqueue(MockResponse().setResponseCode(404))
            val state = runBlocking { client.execute(HttpRequest.Builder("missing").build()) }
            // If the state is not an Error, this cast throws and the test fails.
            assertEquals(404, (state as RequestState.Error).code)
            server.enqueue(MockResponse().setResponseCode(500))
            assertEquals(500, (client.executeBlocking(HttpRequest.Builder("boom").build()) as RequestState.Error).code)
        }
        // HttpURLConnection's client takes only 200, 201, 202 and 204; OkHttp's takes any 2xx.
        server.enqueue(MockResponse().setResponseCode(203).setBody("partial"))
        assertEquals(203, (urlConnection.executeBlocking(HttpRequest.Builder("a").build()) as RequestState.Error).code)
        server.enqueue(MockResponse().setResponseCode(203).setBody("partial"))
        assertEquals(RequestState.Success("partial"), okHttp.executeBlocking(HttpRequest.Builder("a").build()))
        server.enqueue(MockResponse().setResponseCode(204))
        // A 204 with no body still counts as success and gives an empty string.
        assertEquals(RequestState.Success(""), urlConnection.executeBlocking(HttpRequest.Builder("a").build()))
    }

    @Test
    fun anUnreachableHostGivesAnError() {
        // The server is started to get a real URL and then shut down, so every request to that
        // port fails to connect.
        server.start()
        val closed = server.url("/").toString()
        server.shutdown()
        for (client in bothClients(closed)) {
            assertTrue(client.executeBlocking(HttpRequest.Builder("x").build()) is RequestState.Error)
            assertTrue(runBlocking { client.execute(HttpRequest.Builder("x").build()) } is RequestState.Error)
        }
    }

    @Test
    fun okHttpSendsAGetWithOutputAsAPostOfTheBodyMediaType() {
        val client = HttpClientFactory.createOkHttp(httpConfig(server.url("/").toString()))
        server.enqueue(MockResponse().setBody("ok"))
        // No method is set on this request.
        val request = HttpRequest.Builder("notes").doOutput(true).body("hello").bodyMediaType("text/plain").build()
        assertEquals(RequestState.Success("ok"), client.executeBlocking(request))
        server.takeRequest().let {
            assertEquals("POST", it.method)
            assertEquals("hello", it.body.readUtf8())
            assertTrue(it.getHeader("Content-Type")!!.startsWith("text/plain"))
        }
    }
}
