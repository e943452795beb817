/*
 * Shows two tab labels that swap child fragments into one container, plus a button that toggles
 * the app-wide font level. choicePosition records the selected tab, and setTextViewStyle reads it
 * to size the labels. That method runs on each tab click and on every font-size change callback,
 * so label sizes follow both the selection and the scale. Each tab's fragment is created on first
 * use and then reused. init wires the listeners and shows the first tab straight away.
 */
package com.alvaza.flower.ui

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import cm.lib.utils.Bus
import cm.lib.utils.setOnceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alvaza.flower.R
import com.alvaza.flower.databinding.FragmentFlowerBinding
import flower.util.FragmentUtils
import com.model.base.base.BaseFragment
import com.model.base.utils.FontLevel
import com.model.base.utils.FontSizeManager

@Route(path = "/flower/FlowerFragment")
class FlowerFragment : BaseFragment<FragmentFlowerBinding>() {

    /**
     * Re-applies label sizes with the current scale; at a scale of 1.2 the selected label becomes
     * 26.4sp and the other 21.6sp.
     */
    override fun fontSizeChange() {
        Log.i("xxx", "flower:fontSizeChange")
        setTextViewStyle()
    }

    /**
     * 0 means the first tab is selected, and any other value means the second; setTextViewStyle
     * branches on this.
     */
    var choicePosition = 0
    //推荐tab
    var firstFragment: TabRecommendFragment? = null
    var secondFragment: TabPictureFragment? = null

    /**
     * The selected label gets 22sp times the font scale and the other gets 18sp times it, so the
     * two always differ by the same ratio.
     */
    private fun setTextViewStyle() {
        if (choicePosition == 0) {
            viewBinding.first.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                FontSizeManager.getFontScale() * 22f
            )
            viewBinding.second.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                FontSizeManager.getFontScale() * 18f
            )
        } else {
            viewBinding.first.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                FontSizeManager.getFontScale() * 18f
            )
            viewBinding.second.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                FontSizeManager.getFontScale() * 22f
            )
        }
    }

    /**
     * 切换tab，内部fragment的切换。
     *
     * @param fragment Fragment
     */
    private fun switchFragment(fragment: Fragment?) {
        // A null fragment is ignored; otherwise the child fragment manager puts this fragment in
        // the container in place of the current one.
        if (fragment != null) {
            FragmentUtils.replace(childFragmentManager, fragment, R.id.container_learning, false)
        }
    }


    private fun initListener() {
        viewBinding.apply {
            flowerIvFontSize.setOnClickListener {
                // This is a two-way toggle: only "small" moves to mid, and any other level, mid or
                // big, goes back to small, with the icon changed to match.
                if (FontSizeManager.getFontLevel() == "small") {
                    flowerIvFontSize.setImageResource(R.drawable.flower_but_zihao_xiao)
                    FontSizeManager.setFontLevel(FontLevel.FONT_LEVEL_MID)
                } else {
                    flowerIvFontSize.setImageResource(R.drawable.flower_but_zihao)
                    FontSizeManager.setFontLevel(FontLevel.FONT_LEVEL_SMALL)
                }
                // Posted after the level is stored, so any bus listener that reads the level sees
                // the new value.
                Bus.postEvent("event_change_font_size")
            }

            first.setOnceClickListener {
                choicePosition = 0
                setTextViewStyle()
                // Created on the first click and kept, so returning to this tab reuses the same
                // instance.
                if (null == firstFragment) {
                    firstFragment = TabRecommendFragment()
                }
                switchFragment(firstFragment)
            }

            second.setOnceClickListener {
                choicePosition = 1
                setTextViewStyle()
                if (null == secondFragment) {
                    secondFragment = TabPictureFragment()
                }
                switchFragment(secondFragment)
            }

            // 默认显示第一个
            firstFragment = TabRecommendFragment()
            switchFragment(firstFragment)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentFlowerBinding {
        return FragmentFlowerBinding.inflate(inflater)
    }

    override fun init() {

        initListener()
    }
}
