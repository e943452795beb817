/*
 * Builds one shared factory that records, for each service interface, the implementation classes
 * behind it. The init block creates the inherited interface map and fills it through
 * registerImplementation. Each entry pairs the implementation classes with an equally sized array
 * of null ICMObj slots. The companion exposes the instance and the Application stored on it.
 */
package app.factory

import android.app.Application
import app.module.joke.core.service.CoreServiceApi
import app.module.joke.core.service.CoreServiceImpl
import app.module.joke.core.service.JokeServiceApi
import cm.lib.core.im.CMFactory
import cm.lib.core.`in`.ICMObj
import com.alvaza.flower.core.flower.FlowerDataMgr
import com.alvaza.flower.core.flower.FlowerMgr
import com.alvaza.joke.core.joke.IJokeDataMgr
import com.alvaza.joke.core.joke.JokeDataMgr
import com.alvaza.joke.core.joke.JokeMgr
import flower.manager.FlowerDetailManager
import flower.manager.TabPictureManager

class ModuleFactory : CMFactory() {
    companion object {
        val instance = ModuleFactory()

        @JvmStatic
        fun getFactory() = instance

        /**
         * Reading application before it is assigned throws UninitializedPropertyAccessException,
         * because the property is lateinit.
         */
        fun getApplication(): Application {
            return instance.application
        }
    }


    lateinit var application: Application

    init {
        // The map has to exist before the registrations below write into it.
        mCMFactoryInterfaceMap = HashMap()
        registerImplementation(CoreServiceApi::class.java, CoreServiceImpl::class.java)
        registerImplementation(JokeServiceApi::class.java, JokeMgr::class.java)
        registerImplementation(IJokeDataMgr::class.java, JokeDataMgr::class.java)
        registerImplementation(TabPictureManager::class.java, FlowerMgr::class.java)
        registerImplementation(FlowerDetailManager::class.java, FlowerDataMgr::class.java)
    }

    @SafeVarargs
    private fun <T : ICMObj> registerImplementation(
        interfaceClass: Class<T>,
        vararg implementationClasses: Class<out T>
    ) {
        val cMFactoryImplementMap = CMFactory.CMFactoryImplementMap(
            arrayOf(*implementationClasses),
            arrayOfNulls<ICMObj>(implementationClasses.size)
        )
        // Registering the same interface again replaces its earlier entry.
        mCMFactoryInterfaceMap[interfaceClass] = cMFactoryImplementMap
    }

}
