/*
 * Initialises shared services once when the process starts.
 */
package com.alvaza.flower

import android.app.Application
import app.factory.ModuleFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$flower`
import com.tencent.mmkv.MMKV

class FlowerApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first because code reached later, such as ToastUtils and FlowerDataMgr, reads the
        // application from ModuleFactory.
        ModuleFactory.getFactory().application = this
        // Must precede any UtilsMMkv call.
        MMKV.initialize(this)
        ARouter.init(this)
        // The flower module's route table, added by hand where ARouter can't scan for it.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$flower`())
    }
}
