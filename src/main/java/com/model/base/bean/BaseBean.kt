package com.model.base.bean

/**
 * The server's reply: code 0 is success, msg tells why otherwise.
 */
class BaseBean<T>(val code: Int, val msg: String?, val data: T?)
