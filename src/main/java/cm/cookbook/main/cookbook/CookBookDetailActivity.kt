/*
 * Shows one recipe passed in through the launching Intent. Its name goes in the title bar, and its
 * HTML fields load into a WebView, with a radio group switching between menu_stuff and
 * menu_content. Every HTML string goes through getNewContent, which resizes images, before it is
 * base64-encoded and loaded. A like toggle keeps its state in an MMKV store keyed by recipe id;
 * initView reads it once and each tap writes it. initData must run first, because initView and
 * initListener need mCookBookRecommend.
 */
package cm.cookbook.main.cookbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import cm.cookbook.R
import cm.cookbook.bean.CookBookRecommend
import cm.cookbook.databinding.ActivityCookBookDetailBinding
import cm.lib.utils.UtilsMMkv
import com.model.base.base.BaseActivity
import com.tencent.mmkv.MMKV
import com.model.base.utils.ActivityInjector
import com.model.base.utils.FontSizeManager
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class CookBookDetailActivity :
    BaseActivity<ActivityCookBookDetailBinding>() {
    /**
     * True while the dislike icon is shown, meaning the next tap stores menu_like_num + 1 and
     * switches to the like icon.
     */
    var disLike = false

    lateinit var mCookBookRecommend: CookBookRecommend

    /**
     * Keys are recipe ids turned into strings, and values are like counts compared against
     * menu_like_num.
     */
    val mmkv: MMKV = UtilsMMkv.getCustomMMkv("CookBookRecommendAdapter")

    override fun initViewBinding(inflater: LayoutInflater): ActivityCookBookDetailBinding {
        return ActivityCookBookDetailBinding.inflate(inflater)
    }

    override fun fontSizeChange() {
        FontSizeManager.setTextSizeDimen(viewBinding.rb1, R.dimen.common_text_size_20)
        FontSizeManager.setTextSizeDimen(viewBinding.rb2, R.dimen.common_text_size_20)
    }

    companion object {
        /**
         * The bean goes under the "data" key, which initData and onCheckedChanged both read back.
         */
        fun start(mContext: Context, mBean: CookBookRecommend) {
            val intent = Intent(mContext, CookBookDetailActivity::class.java)
            intent.putExtra("data", mBean)
            mContext.startActivity(intent)
        }
    }

    override fun init() {
        super.init()
        initData()
        // When the extra is missing, initData leaves the lateinit field unset, and initView would
        // throw on it, so setup stops here with no listeners attached.
        if (!::mCookBookRecommend.isInitialized) return
        initView()
        initListener()
    }


    private fun initData() {
        intent?.also {
            // The elvis return leaves initData early, so neither the title nor the page is set.
            mCookBookRecommend = it.getParcelableExtra("data") ?: return


            viewBinding.titleBar.setTitle(mCookBookRecommend.menu_name)
            // The charset in the MIME type makes the WebView read the generated HTML as UTF-8;
            // base64 keeps a '#' in the page from ending it.
            viewBinding.webView.loadData(Base64.encodeToString(getNewContent(mCookBookRecommend.menu_stuff).toByteArray(), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64")
        }
    }

    private fun initListener() {
        viewBinding.titleBar.setOnClickCloseListener(::onCloseClick)
        viewBinding.ivLike.setOnClickListener(::onLikeClick)
        viewBinding.radioGroup.setOnCheckedChangeListener(::onCheckedChanged)
    }


    private fun initView() {
        ActivityInjector.inject(this)
        ActivityInjector.setOption(this, false)

        // Liked state is inferred from the stored count. For example, with menu_like_num 5, a
        // stored 6 shows the like icon, while a stored 5 or a missing key (default 0) shows the
        // dislike icon.
        if (mmkv.getInt(mCookBookRecommend.id.toString(), 0) > mCookBookRecommend.menu_like_num) {
            disLike = false
            viewBinding.ivLike.setImageResource(R.drawable.cook_book_like)
        } else {
            disLike = true
            viewBinding.ivLike.setImageResource(R.drawable.cook_book_dislike)
        }

        viewBinding.webView.apply {
            requestFocus()
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
        }

        viewBinding.webView.settings.apply {
            // 支持缩放
            setSupportZoom(true)
            // 基础配置
            javaScriptEnabled = true
            useWideViewPort = false
            // 自适应屏幕
            loadWithOverviewMode = false
            //缩放操作
            builtInZoomControls = false //关闭内置缩放装置
            displayZoomControls = false //隐藏原生的缩放控件
            defaultTextEncodingName = "utf-8"//默认设置 utf-8
            allowFileAccess = true // 是否允许访问文件
            cacheMode = WebSettings.LOAD_NO_CACHE
            // 开启 DOM storage API 功能
            domStorageEnabled = true
            //开启 database storage API 功能
            databaseEnabled = true

            // Each font level maps to a text zoom percent; any other value leaves the WebView's
            // default zoom.
            when (FontSizeManager.getFontLevel()) {
                "small" -> {
                    this.setTextZoom(100)
                }

                "mid" -> {
                    this.setTextZoom(120)
                }

                "big" -> {
                    this.setTextZoom(140)
                }
            }

        }
    }


    private fun onCloseClick(view: View) {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }


    /**
     * Writes the value the next initView compares. From liked it stores menu_like_num itself (5),
     * which is not greater and so reads as not liked; from disliked it stores menu_like_num + 1
     * (6).
     */
    private fun onLikeClick(view: View) {
        if (!disLike) {
            mmkv.putInt(mCookBookRecommend.id.toString(), mCookBookRecommend.menu_like_num)
            viewBinding.ivLike.setImageResource(R.drawable.cook_book_dislike)
        } else {
            mmkv.putInt(mCookBookRecommend.id.toString(), mCookBookRecommend.menu_like_num + 1)
            viewBinding.ivLike.setImageResource(R.drawable.cook_book_like)
        }

        // The flip comes after the write so the flag matches the icon just set.
        disLike = !disLike
    }

    /**
     * Both tabs read the recipe again from the Intent rather than the field. Tab one shows
     * menu_stuff, and tab two shows menu_content, with null turned into an empty page.
     */
    private fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_1) {
            viewBinding.indicator1.visibility = View.VISIBLE
            viewBinding.indicator2.visibility = View.INVISIBLE
            viewBinding.rb2.setTextColor(ContextCompat.getColor(this, R.color.black99))
            viewBinding.rb1.setTextColor(ContextCompat.getColor(this, R.color.black))
            intent?.also {
                val mCookBookRecommend =
                    it.getParcelableExtra<CookBookRecommend>("data")
                        ?: return

                viewBinding.webView.loadData(Base64.encodeToString(getNewContent(mCookBookRecommend.menu_stuff).toByteArray(), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64")
            }
        }

        if (checkedId == R.id.rb_2) {
            viewBinding.indicator1.visibility = View.INVISIBLE
            viewBinding.indicator2.visibility = View.VISIBLE
            viewBinding.rb2.setTextColor(ContextCompat.getColor(this, R.color.black))
            viewBinding.rb1.setTextColor(ContextCompat.getColor(this, R.color.black99))

            // This local shadows the field of the same name.
            intent?.also {
                val mCookBookRecommend =
                    it.getParcelableExtra<CookBookRecommend>("data")
                        ?: return

                viewBinding.webView.loadData(Base64.encodeToString(getNewContent(mCookBookRecommend.menu_content ?: "").toByteArray(), Base64.NO_PADDING), "text/html;charset=UTF-8", "base64")
            }
        }
    }

    /**
     * Gives the same result as the close button, so the caller sees RESULT_OK either way.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Jsoup wraps the fragment in a full html/head/body document. Every img gets width 100% and
     * height auto so it scales to the WebView width, and the whole document is serialized back.
     * Without images, only the wrapping changes.
     */
    fun getNewContent(content: String): String {

        val doc: Element = Jsoup.parse(content)
        val elements = doc.select("img")
        for (element in elements) {
            element.attr("width", "100%").attr("height", "auto")
        }
        return doc.toString()
    }
}
