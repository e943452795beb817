/*
 * Holds BaseBean<TabPictureListBean> as a full generic type for Gson's article list parsing.
 */
package com.alvaza.flower.core.flower

import com.alvaza.flower.bean.TabPictureListBean
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class ArticleListTypeToken : TypeToken<BaseBean<TabPictureListBean>>()
