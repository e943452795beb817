/*
 * Shows one entry of a CookBookYangShengDetail list at a time, starting from the index passed in.
 * A preview of the following entry serves as the next button. initData must fill the fields before
 * initView renders the entry at mIndex, and each tap on layoutNext moves mIndex forward and
 * renders again. On the last entry the preview is hidden, so taps cannot go past the end.
 */
package cm.cookbook.main.cookbook

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import cm.cookbook.R
import cm.cookbook.bean.CookBookYangShengDetail
import cm.cookbook.databinding.ActivityCookBookYangshengDetailBinding
import coil.load
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityInjector

class CookBookYangShengDetailActivity :
    BaseActivity<ActivityCookBookYangshengDetailBinding>() {
    private lateinit var mCookBookYangShengDetail: CookBookYangShengDetail

    /**
     * Position in list being shown; it starts from the "index" extra, default 0.
     */
    private var mIndex = 0

    private var mTitle = ""

    override fun initViewBinding(inflater: LayoutInflater): ActivityCookBookYangshengDetailBinding {
        return ActivityCookBookYangshengDetailBinding.inflate(inflater)
    }

    companion object {
        fun start(
            mContext: Context,
            mBean: CookBookYangShengDetail,
            index: Int,
            title: String
        ) {
            val intent = Intent(mContext, CookBookYangShengDetailActivity::class.java)
            intent.putExtra("data1", mBean)
            intent.putExtra("index", index)
            intent.putExtra("title", title)
            mContext.startActivity(intent)
        }
    }

    override fun init() {
        super.init()
        initData()
        initView()
        initListener()
    }


    private fun initData() {
        intent?.also {
            // The non-null assertion throws if the activity was not opened through start with a
            // bean.
            mCookBookYangShengDetail =
                it.getParcelableExtra<CookBookYangShengDetail>("data1")!!

            mIndex = it.getIntExtra("index", 0)

            mTitle = it.getStringExtra("title")!!
        }
    }

    private fun initListener() {
        viewBinding.titleBar.setOnClickCloseListener(::onCloseClick)
        viewBinding.layoutNext.setOnClickListener(::onNextClick)
    }


    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * The index is only advanced while layoutNext is visible, which initView allows only when an
     * entry exists at mIndex + 1.
     */
    private fun onNextClick(view: View) {
        mIndex++
        initView()
    }

    /**
     * list[mIndex] throws unless mIndex is inside the list, so an empty list fails here.
     */
    private fun initView() {
        ActivityInjector.inject(this)
        ActivityInjector.setOption(this, true)


        viewBinding.image.apply {
            this.load(mCookBookYangShengDetail.list[mIndex].health_cover_url) {
                crossfade(true)
                placeholder(R.drawable.cook_book_placeholder)
            }
        }

        viewBinding.titleBar.setTitle(mTitle)

        viewBinding.tvName.text = mCookBookYangShengDetail.list[mIndex].health_name

        viewBinding.tvContent.text = mCookBookYangShengDetail.list[mIndex].health_content

        // With 3 entries, mIndex 2 gives 2 <= 2 and hides the preview, while mIndex 1 previews
        // entry 2.
        if (mCookBookYangShengDetail.list.size - 1 <= mIndex) {
            viewBinding.layoutNext.visibility = View.GONE
        } else {
            viewBinding.imageSmall.apply {
                this.load(mCookBookYangShengDetail.list[mIndex + 1].health_cover_url) {
                    crossfade(true)
                    placeholder(R.drawable.cook_book_placeholder)
                }
            }

            viewBinding.tvNextName.text = mCookBookYangShengDetail.list[mIndex + 1].health_name

            viewBinding.tvNextContent.text = mCookBookYangShengDetail.list[mIndex + 1].health_content
        }
    }
}
