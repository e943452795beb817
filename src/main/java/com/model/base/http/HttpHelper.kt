/*
 * Runs GET requests on one OkHttpClient and hands each body back on the main thread; the top-level
 * functions then judge the parsed BaseBean reply, onSuccess running a block only on code 0 and
 * handleFailure showing a toast otherwise.
 */
package com.model.base.http

import android.os.Handler
import android.os.Looper
import cm.logic.utils.ToastUtils
import com.model.base.bean.BaseBean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object HttpHelper {
    /**
     * One shared client, so all requests reuse its connection pool and threads.
     */
    private val client = OkHttpClient()

    /**
     * GET with [params] as the query; [callback] runs on the main thread with the body, or null when
     * the request failed.
     */
    fun request(url: String, params: Map<String, Any?>, callback: (String?) -> Unit) {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            // Null values are left out and the rest sent by toString, e.g. page=2 and q=null give
            // ?page=2.
            params.forEach { (key, value) -> if (value != null) addQueryParameter(key, value.toString()) }
        }.build()
        val main = Handler(Looper.getMainLooper())
        client.newCall(Request.Builder().url(httpUrl).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback(null) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; a non-2xx status yields null, the same as a network
                // failure.
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                main.post { callback(body) }
            }
        })
    }
}

fun getJsonString(body: String?): String = body ?: ""

fun <T> BaseBean<T>?.onSuccess(block: () -> Unit) {
    if (this != null && code == 0) block()
}

/**
 * True when the reply is missing or failed; then the failure toast shows.
 */
fun handleFailure(bean: BaseBean<*>?): Boolean {
    if (bean != null && bean.code == 0) return false
    ToastUtils.show(bean?.msg ?: "网络异常，请稍后重试")
    return true
}
