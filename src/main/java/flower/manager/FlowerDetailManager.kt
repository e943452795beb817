/*
 * Declares the operations on flower records, combined with registration of FlowerDetailObserver
 * listeners. Most methods return Unit, so their results reach callers through observer callbacks.
 * hasFlowerDetail is the one exception and answers directly with a Boolean.
 */
package flower.manager

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver
import com.alvaza.flower.bean.FlowerDetails

/**
 * Implementers must tell registered observers, for example through onDetailsLoaded after
 * loadFlowerDetails.
 */
interface FlowerDetailManager : ICMMgr, ICMObserver<FlowerDetailObserver> {

    /**
     * 删除花比记录
     */
    fun deleteFlowerRecord(id: Long)

    /**
     * 加载全部花卉（新的在前），结果回调onDetailsLoaded
     */
    fun loadFlowerDetails()

    /**
     * 查询花比明细
     */
    fun queryFlowerDetail(fid: Long)

    /**
     * 检查花比是否存在
     */
    fun hasFlowerDetail(id: Long, title: String): Boolean

    /**
     * 添加花比记录
     */
    fun addFlowerDetailRecord(fid: Long, type: String, text: String = "")

    /**
     * 更新花比信息
     */
    fun updateFlowerDetail(bean: FlowerDetails)

    /**
     * 删除花卉某一天（time）的记录
     */
    fun deleteDayRecord(fid: Long, time: Long)

    /**
     * 添加操作日志
     */
    fun addAllFlowerOperate(type: String, desc: String = "")
}
