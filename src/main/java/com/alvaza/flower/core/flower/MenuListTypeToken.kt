/*
 * Holds BaseBean<TabPicture> as a full generic type for Gson's menu list parsing.
 */
package com.alvaza.flower.core.flower

import com.alvaza.flower.bean.TabPicture
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class MenuListTypeToken : TypeToken<BaseBean<TabPicture>>()
