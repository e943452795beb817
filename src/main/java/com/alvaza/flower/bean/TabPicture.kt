/*
 * Server data shapes: menus with cover images, and entries with a title and content.
 */
package com.alvaza.flower.bean

class TabPicture(val list: MutableList<TabPictureBean>)

class TabPictureBean(val menu_id: Int, val menu_name: String?, val menu_cover_url: String?)

class TabPictureListBean(val list: MutableList<TabPictureDetailInfoBean>)

class TabPictureDetailInfoBean(val id: Int, val title: String?, val content: String?)
