/*
 * Pairs the joke core service contract with a class that implements it without adding any
 * behaviour.
 */
package app.module.joke.core.service

import cm.lib.core.`in`.ICMMgr

/**
 * The core service the module factory registers; it offers no calls yet.
 */
interface CoreServiceApi : ICMMgr

class CoreServiceImpl : CoreServiceApi
