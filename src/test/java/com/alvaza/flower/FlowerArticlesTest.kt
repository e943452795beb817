/*
 * Drives the picture-menu tab, the article list and the article detail screen against the local
 * content server, which is started before each test. It also calls TabPictureManager directly.
 * Screens are built through launch, so closeScreens destroys every one after the test. Waits go
 * through TestSupport.idleUntil, which idles until a condition holds, and list items are read
 * through textAt. The manager tests attach a recorder callback, and its string log is compared
 * with the expected order of set and append calls.
 */
package com.alvaza.flower

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.factory.ModuleFactory
import coil.util.CoilUtils
import com.alvaza.flower.TestSupport.idleUntil
import com.alvaza.flower.bean.TabPictureBean
import com.alvaza.flower.bean.TabPictureDetailInfoBean
import com.alvaza.flower.ui.PictureInfoDetailActivity
import com.alvaza.flower.ui.PictureInfoListActivity
import com.alvaza.flower.ui.TabPictureFragment
import com.alvaza.stub.ContentServer
import com.model.base.utils.FontSizeManager
import com.model.base.view.TitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import flower.manager.TabPictureCallback
import flower.manager.TabPictureManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlowerArticlesTest {
    /**
     * A getter, so every use goes through the module factory rather than holding one instance in
     * the test.
     */
    private val mgr get() = ModuleFactory.getFactory().createInstance(TabPictureManager::class.java)
    /**
     * Every controller built by launch, kept so closeScreens can destroy them after each test.
     */
    private val launched = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() = TestSupport.startContentServer()

    @After
    fun closeScreens() = launched.forEach { it.destroy() }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { launched += it }.get()

    /** The text of view [id] in item [pos], bound into a fresh holder so items off screen can be read too. */
    private fun textAt(list: RecyclerView, pos: Int, id: Int): String {
        // A fresh holder is created for the item's view type and bound at pos, so the result
        // doesn't depend on what the list has laid out.
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }
        return holder.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun title(activity: Activity) =
        (activity.findViewById<TitleBar>(R.id.title_bar).getChildAt(1) as TextView).text.toString()

    /** Pulls the list up and waits until the page has come, the footer has closed and the list is laid out. */
    private fun pullUp(layout: SmartRefreshLayout) {
        // autoLoadMore returns false when the layout won't start loading, which fails the test
        // here instead of waiting in vain.
        assertTrue(layout.autoLoadMore())
        // Waiting for RefreshState.None and no pending layout makes item counts and holders
        // readable right after.
        assertTrue(idleUntil { layout.state == RefreshState.None && !layout.isLayoutRequested })
    }

    /** Records every list the manager hands out, as "callback size first-name". */
    private fun recorder(calls: MutableList<String>) = object : TabPictureCallback() {
        // Each entry reads like set 20 followed by the first item's name, or null for an empty
        // list, as in append 0 null.
        fun menus(kind: String, l: List<TabPictureBean>) = calls.add("$kind ${l.size} ${l.firstOrNull()?.menu_name}")
        fun articles(kind: String, l: List<TabPictureDetailInfoBean>) = calls.add("$kind ${l.size} ${l.firstOrNull()?.title}")
        override fun setPictureList(list: MutableList<TabPictureBean>) { menus("set", list) }
        override fun appendPictureList(list: MutableList<TabPictureBean>) { menus("append", list) }
        override fun setDetailList(list: MutableList<TabPictureDetailInfoBean>) { articles("set", list) }
        override fun appendDetailList(list: MutableList<TabPictureDetailInfoBean>) { articles("append", list) }
        // Taps are logged as detail plus the article id.
        override fun onDetailClicked(data: TabPictureDetailInfoBean) { calls.add("detail ${data.id}") }
    }

    @Test
    fun pictureMenusShowPagesAndOpenTheTappedMenu() {
        val host = launch(AppCompatActivity::class.java)
        val tab = TabPictureFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val grid = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The first page holds 20 menus.
        assertTrue(idleUntil { grid.adapter!!.itemCount == 20 })
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("绿萝", first.findViewById<TextView>(R.id.tv_cook_title).text.toString())
        val cover = first.findViewById<ImageView>(R.id.image)
        // idleUntil gets a 30 second limit and the cover view as drawEachFrame, and passes once
        // Coil's memory cache key names the server's cover.png.
        assertTrue("cover from the server", idleUntil(30_000, drawEachFrame = cover) {
            // Every menu shares this cover, so the first row may get it from Coil's cache once another row has loaded it.
            "${CoilUtils.metadata(cover)?.memoryCacheKey}".contains("//localhost:8089/cover.png")
        })

        // The next page adds 12 menus: 20 + 12 = 32, with that page's first menu at position 20
        // and the first page unchanged.
        pullUp(tab.requireView().findViewById(R.id.refresh_layout))
        assertEquals(32, grid.adapter!!.itemCount)
        assertEquals("绿萝", textAt(grid, 0, R.id.tv_cook_title))
        assertEquals("三角梅", textAt(grid, 20, R.id.tv_cook_title))

        // Tapping the first menu starts PictureInfoListActivity with id 1. The list screen is then
        // launched from that same intent and shows the menu name as its title.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(PictureInfoListActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("id", 0))
        val articles = launch(PictureInfoListActivity::class.java, started)
        assertEquals("绿萝", title(articles))
        // its first page comes in before the next test starts
        assertTrue(idleUntil { articles.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 20 })
    }

    @Test
    fun articleListShowsPagesAndOpensTheTappedArticle() {
        // The list screen reads the id and title extras. Menu 1 is served as a page of 20
        // articles, then a page of 5, then an empty page.
        val intent = Intent().putExtra("id", 1).putExtra("title", "绿萝")
        val screen = launch(PictureInfoListActivity::class.java, intent)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(idleUntil { list.adapter!!.itemCount == 20 })
        assertEquals("绿萝的浇水要点", textAt(list, 0, R.id.title))

        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        pullUp(refresh)
        // 20 + 5 = 25 items, with the second page starting at position 20.
        assertEquals(25, list.adapter!!.itemCount)
        assertEquals("绿萝的浇水要点", textAt(list, 0, R.id.title))
        assertEquals("绿萝的新手入门要点", textAt(list, 20, R.id.title))
        pullUp(refresh) // the third page is empty
        // The empty third page appends nothing, so the count stays at 25.
        assertEquals(25, list.adapter!!.itemCount)

        list.scrollToPosition(0) // loading scrolled the new page into view
        // The scroll only takes effect after layout, so the test waits for row 1 to have a holder
        // before tapping it.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(1) != null })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PictureInfoDetailActivity::class.java.name, started.component!!.className)
        // Row 1 is article 102, and its id and title travel to the detail screen as extras.
        assertEquals(102, started.getIntExtra("id", 0))
        assertEquals("绿萝的光照要点", started.getStringExtra("title"))
    }

    @Test
    fun articleDetailLoadsHtmlZoomedByFontLevel() {
        // Each stored level maps to a WebView text zoom percentage: small 100, mid 120 and big
        // 140.
        for ((level, zoom) in listOf("small" to 100, "mid" to 120, "big" to 140)) {
            FontSizeManager.setFontLevel(level)
            val intent = Intent().putExtra("id", 102).putExtra("title", "绿萝的光照要点")
            val screen = launch(PictureInfoDetailActivity::class.java, intent)
            val web = screen.findViewById<WebView>(R.id.web_view)
            // The HTML arrives asynchronously, so the test waits until loadData has been called.
            assertTrue(idleUntil { shadowOf(web).lastLoadData != null })
            assertEquals("base64", shadowOf(web).lastLoadData.encoding)
            // The data is Base64 text, and once decoded it begins with the article title as an h3
            // heading.
            assertTrue(String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT)).startsWith("<h3>绿萝的光照要点</h3><p>"))
            assertEquals("text/html;charset=UTF-8", shadowOf(web).lastLoadData.mimeType)
            assertEquals("绿萝的光照要点", title(screen))
            assertEquals(zoom, web.settings.textZoom)
        }
    }

    @Test
    fun failureReplyNotifiesNoListAndShowsToast() {
        val calls = mutableListOf<String>()
        // The recorder is owned by a separate activity that stays alive for the whole test, so it
        // hears every later call.
        mgr.addListener(launch(AppCompatActivity::class.java), recorder(calls))
        val screen = launch(PictureInfoListActivity::class.java, Intent().putExtra("id", 999))
        // The server has no category 999, so the list screen toasts the server's message and keeps
        // an empty list.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "没有这个分类" })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // An unknown article likewise ends in the server's message as a toast.
        mgr.getArticleDetail(999)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "没有这篇文章" })

        // With the server down, the request fails at the network level and a generic network error
        // toast appears. The finally block restarts the server for the tests that follow.
        ContentServer.stop()
        try {
            mgr.refreshTabPicture()
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "网络异常，请稍后重试" })
        } finally {
            TestSupport.startContentServer()
        }
        // No failure reached the recorder: failures only toast and never call set or append.
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun refreshStartsAtPageOneAndLoadMoreAdvances() {
        val calls = mutableListOf<String>()
        mgr.addListener(launch(AppCompatActivity::class.java), recorder(calls))
        // Refreshes and load-mores for both the menus and the articles of menu 1, run in this
        // order.
        val steps = listOf(
            { mgr.refreshTabPicture() }, { mgr.loadMoreTabPicture() }, { mgr.loadMoreTabPicture() },
            { mgr.refreshTabPicture() }, { mgr.loadMoreTabPicture() },
            { mgr.refreshArticleList(1) }, { mgr.loadMoreArticleList(1) },
            { mgr.refreshArticleList(1) }, { mgr.loadMoreArticleList(1) },
        )
        // Each step must bring exactly one callback before the next runs, so the log lines up with
        // the steps one to one.
        steps.forEachIndexed { i, step -> step(); assertTrue(idleUntil { calls.size == i + 1 }) }
        // A refresh always resets to page one. After two load-mores, refresh gives the first 20
        // again, and the next load-more gives the second page's 12 rather than the empty third
        // page. An empty page still calls append with size 0.
        assertEquals(
            listOf(
                "set 20 绿萝", "append 12 三角梅", "append 0 null", "set 20 绿萝", "append 12 三角梅",
                "set 20 绿萝的浇水要点", "append 5 绿萝的新手入门要点",
                "set 20 绿萝的浇水要点", "append 5 绿萝的新手入门要点",
            ),
            calls
        )
    }
}
