/*
 * One shared holder of the flower boxes; init must run with the store before either box is read.
 */
package flower.store

import com.alvaza.flower.bean.FlowerDetailInfo
import com.alvaza.flower.bean.FlowerDetails
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * The flower database's two boxes, from the store ObjectBoxHolder builds.
 */
class DbManager private constructor() {
    /**
     * Reading either box before init throws UninitializedPropertyAccessException.
     */
    lateinit var flowerBox: Box<FlowerDetails>
    lateinit var flowerInfoBox: Box<FlowerDetailInfo>

    fun init(store: BoxStore) {
        flowerBox = store.boxFor(FlowerDetails::class.java)
        flowerInfoBox = store.boxFor(FlowerDetailInfo::class.java)
    }

    companion object {
        /**
         * Created eagerly along with the companion.
         */
        private val instance = DbManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
