package cm.lib.core.`in`

/**
 * A manager created once by CMFactory and shared by its callers.
 */
interface ICMMgr : ICMObj
