/*
 * Lists the events a flower detail manager sends to listeners. Every method has an empty default
 * body, so an implementer overrides only the events it handles.
 */
package flower.manager

import com.alvaza.flower.bean.FlowerDetailInfo
import com.alvaza.flower.bean.FlowerDetails

interface FlowerDetailObserver {
    /**
     * 花比全部数据加载成功
     * @param details
     */
    fun onDetailsLoaded(details: MutableList<FlowerDetails>) {}


    /**
     * 切换Type
     */
    fun onTypeChanged(type: String) {}


    /**
     * 点击花比条目
     * @param detail
     */
    fun onDetailSelected(detail: FlowerDetails) {}

    /**
     * 花比明细信息加载成功
     */
    fun onDetailInfosLoaded(list: MutableList<FlowerDetailInfo>) {}
}
