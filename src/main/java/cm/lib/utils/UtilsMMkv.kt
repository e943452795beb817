/*
 * Wraps MMKV behind fixed accessors so callers never hold a store handle.
 */
package cm.lib.utils

import com.tencent.mmkv.MMKV

/**
 * Key-value settings in MMKV's default store; getCustomMMkv opens a store of its own.
 */
object UtilsMMkv {
    /**
     * Fetched on every access, so MMKV.initialize must have run first, as FlowerApp.onCreate does.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun putInt(key: String, value: Int) = mmkv.putInt(key, value)

    fun getInt(key: String, default: Int): Int = mmkv.getInt(key, default)

    fun putString(key: String, value: String) = mmkv.putString(key, value)

    /**
     * A stored null comes back as default.
     */
    fun getString(key: String, default: String): String = mmkv.getString(key, default) ?: default

    fun putBoolean(key: String, value: Boolean) = mmkv.putBoolean(key, value)

    fun getBoolean(key: String, default: Boolean): Boolean = mmkv.getBoolean(key, default)

    fun getCustomMMkv(id: String): MMKV = MMKV.mmkvWithID(id)
}
