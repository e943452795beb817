/*
 * Declares paged loading of tabs and of the articles under a tab, by menu id. Every method returns
 * Unit, so results arrive only through the TabPictureCallback listeners registered here.
 */
package flower.manager

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface TabPictureManager : ICMMgr, ICMObserver<TabPictureCallback> {

    /**
     * 加载下一页标签
     */
    fun loadMoreTabPicture()

    /**
     * 加载标签的下一页文章
     */
    fun loadMoreArticleList(menuId: Int)

    /**
     * 刷新标签的文章列表（第一页）
     */
    fun refreshArticleList(menuId: Int)

    /**
     * 获取文章详情
     */
    fun getArticleDetail(id: Int)

    /**
     * 获取指定页的标签
     */
    fun getMenuList(page: Int)

    /**
     * 刷新标签栏（第一页）
     */
    fun refreshTabPicture()

}
