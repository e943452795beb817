/*
 * Robolectric checks for the recipe and health-tip screens: each screen is opened the way the app
 * opens it, from a host activity through the target's start function, then driven by clicks and
 * read back through its binding. The recipe cases decode the WebView's loaded data into HTML,
 * follow the tab switch, and follow the like toggle stored in MMKV; the tip case walks to the last
 * entry, using generated PNG files whose widths identify them.
 */
package cm.cookbook

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cm.cookbook.bean.CookBookRecommend
import cm.cookbook.bean.CookBookYangShengDetail
import cm.cookbook.bean.CookBookYangShengDetail.Health
import cm.cookbook.main.cookbook.CookBookDetailActivity
import cm.cookbook.main.cookbook.CookBookYangShengDetailActivity
import cm.lib.utils.UtilsMMkv
import com.alvaza.flower.TestSupport
import com.model.base.view.TitleBar
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CookBookScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts [target] through its companion start(...) from a host screen, as the app does. */
    private fun <T : Activity> open(target: Class<T>, start: (Activity) -> Unit): T {
        // A bare Activity is only the caller; start must launch the target, which is then built
        // from that same intent so its extras arrive.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(target.name, intent.component!!.className)
        return Robolectric.buildActivity(target, intent).setup().get()
    }

    private fun openRecipe(r: CookBookRecommend) =
        open(CookBookDetailActivity::class.java) { CookBookDetailActivity.start(it, r) }

    /**
     * Index 1 because TitleBar adds the back text first and the title second.
     */
    private fun title(bar: TitleBar) = (bar.getChildAt(1) as TextView).text.toString()

    /** The page as the WebView reads it: un-encoded data would end at its first '#'. */
    private fun page(a: CookBookDetailActivity) = shadowOf(a.viewBinding.webView).lastLoadData.let {
        assertEquals("base64", it.encoding)
        Jsoup.parse(String(Base64.decode(it.data, Base64.DEFAULT)))
    }

    /**
     * The resource id the icon's drawable was made from, which tells the like and dislike images
     * apart.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

    private fun color(id: Int) = app.getColor(id)

    @Test
    fun recipeShowsIngredientsAndStepsInTwoTabs() {
        // The inline style holds '#', and the second image's own width must be replaced just like
        // the first's.
        val a = openRecipe(CookBookRecommend(1, "红烧肉", "<p style='color:#c00'>五花肉<img src='a.png'><img src='b.png' width='10'></p>", "<p>慢炖</p>", 3))
        val b = a.viewBinding
        assertEquals("红烧肉", title(b.titleBar))
        assertEquals("五花肉", page(a).body().text())
        assertEquals("color:#c00", page(a).selectFirst("p")!!.attr("style"))
        val imgs = page(a).select("img")
        assertEquals(2, imgs.size)
        imgs.forEach { assertEquals("100%", it.attr("width")); assertEquals("auto", it.attr("height")) }

        // Switching tabs reloads the WebView with the other HTML, moves the visible indicator, and
        // gives the chosen label black and the other black99.
        b.rb2.performClick()
        assertEquals("慢炖", page(a).body().text())
        assertEquals(View.INVISIBLE, b.indicator1.visibility)
        assertEquals(View.VISIBLE, b.indicator2.visibility)
        assertEquals(color(R.color.black), b.rb2.currentTextColor)
        assertEquals(color(R.color.black99), b.rb1.currentTextColor)

        b.rb1.performClick()
        assertEquals("五花肉", page(a).body().text())
        assertEquals(View.VISIBLE, b.indicator1.visibility)
        assertEquals(View.INVISIBLE, b.indicator2.visibility)
        assertEquals(color(R.color.black), b.rb1.currentTextColor)
        assertEquals(color(R.color.black99), b.rb2.currentTextColor)

        // Steps not given: the second tab shows an empty page.
        val noSteps = openRecipe(CookBookRecommend(2, "拌黄瓜", "<p>黄瓜</p>", null, 0))
        noSteps.viewBinding.rb2.performClick()
        assertTrue(page(noSteps).body().childNodes().isEmpty())

        // No recipe in the intent: the screen opens unfilled.
        val empty = Robolectric.buildActivity(CookBookDetailActivity::class.java,
            Intent(app, CookBookDetailActivity::class.java)).setup().get()
        assertEquals("", title(empty.viewBinding.titleBar))
        assertNull(shadowOf(empty.viewBinding.webView).lastLoadData)
        // Clicking like with no recipe must not throw.
        empty.viewBinding.ivLike.performClick()
    }

    @Test
    fun likeIsStoredKeptAndScreenClosesWithOk() {
        val recipe = CookBookRecommend(7, "鱼香肉丝", "<p>肉丝</p>", "<p>炒</p>", 12)
        // Like counts live in this MMKV store keyed by the recipe id as a string, here "7".
        val store = UtilsMMkv.getCustomMMkv("CookBookRecommendAdapter")
        val a = openRecipe(recipe)
        val like = a.viewBinding.ivLike
        assertEquals(R.drawable.cook_book_dislike, icon(like))

        like.performClick()
        // Liking adds one to the recipe's starting count of 12; unliking takes it off again.
        assertEquals(13, store.getInt("7", 0))
        assertEquals(R.drawable.cook_book_like, icon(like))
        like.performClick()
        assertEquals(12, store.getInt("7", 0))
        assertEquals(R.drawable.cook_book_dislike, icon(like))
        // A third click leaves the recipe liked, which the reopened screen must show.
        like.performClick()

        val again = openRecipe(recipe)
        assertEquals(R.drawable.cook_book_like, icon(again.viewBinding.ivLike))
        // Child 0 is the back text; it must finish the screen with RESULT_OK, the same as the
        // system back below.
        again.viewBinding.titleBar.getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertTrue(again.isFinishing)

        val back = openRecipe(recipe)
        back.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(back).resultCode)
        assertTrue(back.isFinishing)
    }

    /** A picture told apart by its width (wider than the placeholder). */
    private fun png(name: String, width: Int): String {
        // Only the width varies; the PNG is written to the cache folder and its file URI becomes
        // the entry's picture.
        val img = BufferedImage(width, 80, BufferedImage.TYPE_INT_RGB)
        return File(app.cacheDir, name).also { ImageIO.write(img, "png", it) }.toURI().toString()
    }

    @Test
    fun healthTipsShowTheGivenEntryAndGoNextUntilTheLast() {
        // Distinct widths make each entry's picture identifiable.
        val widths = listOf(100, 110, 120)
        val tips = CookBookYangShengDetail(widths.mapIndexed { i, w -> Health(png("h$i.png", w), "名$i", "文$i") })
        val a = open(CookBookYangShengDetailActivity::class.java) {
            // Opens at index 1 of three, so one next entry remains.
            CookBookYangShengDetailActivity.start(it, tips, 1, "养生")
        }
        val b = a.viewBinding
        fun shows(i: Int) {
            assertEquals("名$i", b.tvName.text.toString())
            assertEquals("文$i", b.tvContent.text.toString())
            // The picture is checked through idleUntil rather than at once, waiting for the
            // drawable's width to equal this entry's.
            assertTrue("image of entry $i", TestSupport.idleUntil(drawEachFrame = a.window.decorView) {
                b.image.drawable?.intrinsicWidth == widths[i]
            })
        }
        assertEquals("养生", title(b.titleBar))
        shows(1)
        // The preview shows the entry after the current one.
        assertEquals("名2", b.tvNextName.text.toString())
        assertEquals("文2", b.tvNextContent.text.toString())
        assertEquals(View.VISIBLE, b.layoutNext.visibility)

        b.layoutNext.performClick()
        shows(2)
        // At the last entry there is nothing to preview, so the next row is gone.
        assertEquals(View.GONE, b.layoutNext.visibility)
    }
}
