/*
 * Receives tab and article results from TabPictureManager. The append methods add a further page
 * to the current lists. The set methods replace those lists after a tab switch.
 */
package flower.manager

import com.alvaza.flower.bean.TabPictureBean
import com.alvaza.flower.bean.TabPictureDetailInfoBean

/**
 * Every method is open and empty, so a subclass overrides only what it needs.
 */
open class TabPictureCallback {

    /**
     * 刷新标签栏数据回调
     */
    open fun onRefresh() {}

    /**
     * 点击花比明细条目回调
     */
    open fun onDetailClicked(data: TabPictureDetailInfoBean) {}

    /**
     * 选择标签后添加数据回调
     */
    open fun appendDetailList(list: MutableList<TabPictureDetailInfoBean>) {}

    /**
     * 选择标签后添加数据回调
     */
    open fun appendPictureList(list: MutableList<TabPictureBean>) {}

    /**
     * 切换标签后刷新数据回调
     */
    open fun setDetailList(list: MutableList<TabPictureDetailInfoBean>) {}

    /**
     * 切换标签后刷新数据回调
     */
    open fun setPictureList(list: MutableList<TabPictureBean>) {}
}
