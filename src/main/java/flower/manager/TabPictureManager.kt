package flower.manager

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

/**
 * Tabs are addressed by an Int menuId; callbacks are registered through ICMObserver as
 * TabPictureCallback subclasses.
 */
interface TabPictureManager : ICMMgr, ICMObserver<TabPictureCallback> {

    /**
     * 刷新标签栏数据
     */
    fun reloadPictures()

    /**
     * 点击标签删除数据
     */
    fun deletePicture(menuId: Int)

    /**
     * 选择标签添加数据
     */
    fun selectPictureTab(menuId: Int)

    /**
     * 更新标签
     */
    fun updatePictureTab(menuId: Int)

    /**
     * 删除标签
     */
    fun removePictureTab(menuId: Int)

    /**
     * 清空标签栏
     */
    fun clearPictures()

}
