package cm.lib.core.`in`

/**
 * Marker for everything CMFactory creates.
 */
interface ICMObj
