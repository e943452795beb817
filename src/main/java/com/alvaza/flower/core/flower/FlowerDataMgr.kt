/*
 * Reads and writes flower records in ObjectBox and reports each change to registered
 * FlowerDetailObserver listeners, synchronously and on the caller's thread; queries answer through
 * those callbacks, not return values. Every write goes through record, which finds or creates
 * today's FlowerDetailInfo and keeps the flower's typeList in step.
 */
package com.alvaza.flower.core.flower

import app.factory.ModuleFactory
import cm.lib.core.im.CMObserver
import com.alvaza.flower.bean.FlowerDetailInfo
import com.alvaza.flower.bean.FlowerDetailInfo_
import com.alvaza.flower.bean.FlowerDetails
import com.alvaza.flower.bean.FlowerDetails_
import flower.manager.FlowerDetailManager
import flower.manager.FlowerDetailObserver
import flower.store.DbManager
import flower.store.ObjectBoxHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * My flowers in the local database. A flower's typeList holds the care types ("1" water, "2"
 * insects, "3" fertiliser, "4" new pot) done on the day of its time; each flower has one
 * FlowerDetailInfo per day with that day's care types, photos ("-1") and note ("-2").
 */
class FlowerDataMgr : CMObserver<FlowerDetailObserver>(), FlowerDetailManager {
    /**
     * Only these types reach the flower's typeList; photo and note types stay in the day record.
     */
    private val careTypes = listOf("1", "2", "3", "4")

    /**
     * Opens the database before any box getter below is used.
     */
    init {
        ObjectBoxHolder.init(ModuleFactory.getApplication())
    }

    private val flowerBox get() = DbManager.getInstance().flowerBox
    private val infoBox get() = DbManager.getInstance().flowerInfoBox

    override fun deleteFlowerRecord(id: Long) {
        flowerBox.remove(id)
        // Removes the flower's day records too; use closes the query even on failure.
        infoBox.query(FlowerDetailInfo_.fid.equal(id)).build().use { it.remove() }
        // An empty type tells listeners that records were removed, not that a care type was added.
        notifyListener { it.onTypeChanged("") }
    }

    override fun loadFlowerDetails() {
        val list = flowerBox.query().orderDesc(FlowerDetails_.id).build().use { it.find() }
        // Care from an earlier day is cleared only in the loaded copies, not saved, so listeners
        // see just today's care.
        list.forEach { if (!isToday(it.time)) it.typeList = ArrayList() }
        notifyListener { it.onDetailsLoaded(list) }
    }

    override fun queryFlowerDetail(fid: Long) {
        val list = infoBox.query(FlowerDetailInfo_.fid.equal(fid))
            .orderDesc(FlowerDetailInfo_.time).build().use { it.find() }
        notifyListener { it.onDetailInfosLoaded(list) }
    }

    override fun hasFlowerDetail(id: Long, title: String): Boolean =
        flowerBox.get(id)?.title == title

    override fun addFlowerDetailRecord(fid: Long, type: String, text: String) {
        record(fid, type, text)
        notifyListener { it.onTypeChanged(type) }
    }

    override fun updateFlowerDetail(bean: FlowerDetails) {
        flowerBox.put(bean)
        notifyListener { it.onDetailSelected(bean) }
    }

    override fun deleteDayRecord(fid: Long, time: Long) {
        infoBox.query(FlowerDetailInfo_.fid.equal(fid).and(FlowerDetailInfo_.time.equal(time)))
            .build().use { it.remove() }
        notifyListener { it.onTypeChanged("") }
    }

    override fun addAllFlowerOperate(type: String, desc: String) {
        flowerBox.all.forEach { flower ->
            val doneToday = isToday(flower.time) && flower.typeList.contains(type)
            // A note is always recorded; any other type is skipped for flowers already holding it
            // today. Photo types never enter typeList, so a photo reaches every flower.
            if (type == "-2" || !doneToday) record(flower.id, type, desc)
        }
        notifyListener { it.onTypeChanged(type) }
    }

    private fun isToday(time: Long): Boolean {
        // Built on each call; compares calendar dates in the default time zone, so 23:59 and 00:01
        // of the next day differ.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return day.format(Date(time)) == day.format(Date(System.currentTimeMillis()))
    }

    /**
     * Adds [type] to today's record of flower [fid], creating the record; "-1" adds the photo
     * [text], "-2" sets the note [text], a care type also goes into the flower's typeList.
     */
    private fun record(fid: Long, type: String, text: String) {
        val now = System.currentTimeMillis()
        // Only the newest record counts. If it is from another day, a fresh one stamped now is
        // made, and that time is what deleteDayRecord later matches.
        val info = infoBox.query(FlowerDetailInfo_.fid.equal(fid)).orderDesc(FlowerDetailInfo_.time)
            .build().use { it.findFirst() }?.takeIf { isToday(it.time) }
            ?: FlowerDetailInfo().apply { this.fid = fid; time = now }
        // Holds only the last type recorded that day.
        info.recordType = type
        when (type) {
            "-1" -> {
                info.local_image = text
                info.localImageList.add(text)
            }
            "-2" -> info.decs = text
            in careTypes -> {
                if (!info.recordTypeList.contains(type)) info.recordTypeList.add(type)
                flowerBox.get(fid)?.let { flower ->
                    if (!isToday(flower.time)) flower.typeList = ArrayList()
                    if (!flower.typeList.contains(type)) flower.typeList.add(type)
                    flower.time = now
                    flowerBox.put(flower)
                }
            }
        }
        // Saved for every type; a type outside the known cases changes only recordType.
        infoBox.put(info)
    }
}
