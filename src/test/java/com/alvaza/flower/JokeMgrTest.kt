/*
 * Exercises JokeServiceApi, the joke manager from the module factory, against the local content
 * server. setUp starts the server, builds an owner activity and registers a listener that logs
 * each callback as a name paired with its list; tearDown destroys the owner. await clears that
 * log, runs one request and waits for exactly one event. Marks and collects set before a load show
 * up in the page, and a second JokeMgr sees them too. So that state is kept beyond one instance.
 */
package com.alvaza.flower

import androidx.appcompat.app.AppCompatActivity
import app.factory.ModuleFactory
import app.module.joke.core.service.JokeServiceApi
import com.alvaza.flower.TestSupport.idleUntil
import com.alvaza.joke.bean.JokeBean
import com.alvaza.joke.core.joke.IJokeListener
import com.alvaza.joke.core.joke.JokeMgr
import com.alvaza.stub.ContentServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class JokeMgrTest {
    /**
     * A getter, so each use asks the module factory again.
     */
    private val jokes get() = ModuleFactory.getFactory().createInstance(JokeServiceApi::class.java)
    private lateinit var owner: ActivityController<AppCompatActivity>
    /**
     * Callback log, where each entry is an event name paired with the list it carried.
     */
    private val events = mutableListOf<Pair<String, List<JokeBean>>>()
    private val listener = object : IJokeListener {
        override fun onRefresh(list: List<JokeBean>) { events += "refresh" to list }
        override fun onLoadMore(list: List<JokeBean>) { events += "more" to list }
        // Failures carry no list, so they are logged with an empty one.
        override fun onLoadFailed() { events += "failed" to emptyList() }
    }

    @Before
    fun setUp() {
        TestSupport.startContentServer()
        owner = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        jokes.addListener(owner.get(), listener)
    }

    @After
    fun tearDown() {
        owner.destroy()
    }

    /** Runs [request] and returns the one event it brings. */
    private fun await(request: () -> Unit): Pair<String, List<JokeBean>> {
        // Clearing first means events left by earlier calls can't satisfy the wait.
        events.clear()
        request()
        assertTrue(idleUntil { events.isNotEmpty() })
        // single fails the test if the request brought more than one event.
        return events.single()
    }

    /**
     * Fails unless exactly one joke in the page has the id.
     */
    private fun List<JokeBean>.joke(id: Int) = single { it.id == id }

    /**
     * Formats the counts as good/bad, for example 1/0.
     */
    private fun counts(j: JokeBean) = "${j.goodNum}/${j.badNum}"

    @Test
    fun refreshAndLoadMoreDeliverPagesWithLocalCounts() {
        // Marks and a collect are set before any page loads. Refresh then shows joke 2 as 1/0 and
        // joke 3 as 0/1, while joke 1 stays at 0/0.
        jokes.clickGoodOrBad(2, true)
        jokes.clickGoodOrBad(3, false)
        jokes.collect(11)
        val (first, page1) = await { jokes.refresh() }
        assertEquals("refresh", first)
        // The first page holds ids 1 to 10; load more brings 11 and 12, and only 11 is collected.
        assertEquals((1..10).toList(), page1.map { it.id })
        assertEquals(listOf("0/0", "1/0", "0/1"), page1.take(3).map(::counts))
        val (more, page2) = await { jokes.loadMore() }
        assertEquals("more", more)
        assertEquals(listOf(11, 12), page2.map { it.id })
        assertEquals(listOf(true, false), page2.map { it.collect })
    }

    @Test
    fun goodAndBadAreExclusiveAndKept() {
        jokes.clickGoodOrBad(5, true)
        assertEquals("1/0", "${jokes.getGoodNum(5)}/${jokes.getBadNum(5)}")
        assertTrue(jokes.getGoodState(5))
        // A second good tap on the same joke changes nothing, so it stays at 1/0.
        jokes.clickGoodOrBad(5, true)
        assertEquals("1/0", "${jokes.getGoodNum(5)}/${jokes.getBadNum(5)}")

        // Switching to bad moves the mark: good drops to 0 and bad becomes 1. A repeated bad tap
        // still leaves 0/1.
        jokes.clickGoodOrBad(5, false)
        jokes.clickGoodOrBad(5, false)
        assertEquals("0/1", "${jokes.getGoodNum(5)}/${jokes.getBadNum(5)}")
        assertFalse(jokes.getGoodState(5))
        assertTrue(jokes.getBadState(5))

        // A new instance reads the same stored state and applies it to the page it fetches.
        val fresh = JokeMgr().apply { addListener(owner.get(), listener) }
        assertTrue(fresh.getBadState(5))
        val (_, page) = await { fresh.refresh() }
        assertEquals("0/1", counts(page.joke(5)))
    }

    @Test
    fun collectTogglesAndIsKept() {
        jokes.collect(7)
        assertTrue(jokes.getCollect(7))
        val fresh = JokeMgr()
        assertTrue(fresh.getCollect(7))
        // Collecting again from the other instance clears the mark for both, so collect toggles
        // shared stored state.
        fresh.collect(7)
        assertFalse(jokes.getCollect(7))
    }

    @Test
    fun failureReplyOrServerDownCallsOnLoadFailed() {
        // First case: nothing listens on the port, so the request fails and the generic network
        // toast appears.
        ContentServer.stop()
        try {
            assertEquals("failed", await { jokes.refresh() }.first)
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast())

            // Second case: a server bound to the same port answers every path with code 1 and a
            // message. That reply counts as a failure, and its msg becomes the toast.
            val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), ContentServer.PORT), 0)
            failing.createContext("/") { ex ->
                val body = """{"code":1,"msg":"笑话暂缺","data":null}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            failing.start()
            try {
                assertEquals("failed", await { jokes.refresh() }.first)
                assertEquals("笑话暂缺", ShadowToast.getTextOfLatestToast())
            } finally {
                // stop(0) closes the port at once, before the normal server is restarted.
                failing.stop(0)
            }
        } finally {
            // Restarts the normal content server whatever happened, so later tests can reach it.
            TestSupport.startContentServer()
        }
    }
}
