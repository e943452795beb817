package com.alvaza.joke.bean

/**
 * A joke; the counts and the collect flag are the ones kept on this device.
 */
class JokeBean(val id: Int, var goodNum: String, var badNum: String, var collect: Boolean)
