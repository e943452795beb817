/*
 * Callbacks for a fresh list, a further page, or a failed load.
 */
package com.alvaza.joke.core.joke

import com.alvaza.joke.bean.JokeBean

interface IJokeListener {
    fun onRefresh(list: List<JokeBean>)

    fun onLoadMore(list: List<JokeBean>)

    fun onLoadFailed()
}
