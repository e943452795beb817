/*
 * Creates the ObjectBox store once and passes it to DbManager.
 */
package flower.store

import android.content.Context
import com.alvaza.flower.bean.MyObjectBox
import io.objectbox.BoxStore

/**
 * ObjectBox架构
 * BoxStore 数据库  --》  Box 表  --》  Entity 实体对象（表的一条记录）
 */
object ObjectBoxHolder {
    /**
     * init must run before store is read, or lateinit throws.
     */
    lateinit var store: BoxStore

    fun init(context: Context) {
        // applicationContext keeps the store from holding an activity.
        store = MyObjectBox.builder().androidContext(context.applicationContext).build()
        DbManager.getInstance().init(store)
    }
}
