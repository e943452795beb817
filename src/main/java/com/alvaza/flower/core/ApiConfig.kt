/*
 * Joins the configured base address and a path by plain concatenation, adding no separator.
 */
package com.alvaza.flower.core

import app.factory.ModuleFactory
import com.alvaza.flower.R

object ApiConfig {
    /**
     * The content server's address for [path]; its base is the api_base_url setting.
     */
    fun getUrl(path: String): String = ModuleFactory.getApplication().getString(R.string.api_base_url) + path
}
