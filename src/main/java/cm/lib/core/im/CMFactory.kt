/*
 * Creates and caches one instance per registered interface: a subclass fills
 * mCMFactoryInterfaceMap, and createInstance builds the first listed implementation by reflection.
 */
package cm.lib.core.im

import cm.lib.core.`in`.ICMObj

open class CMFactory {
    /**
     * Interface class -> its implementation classes and their instances, filled by the subclass.
     */
    protected lateinit var mCMFactoryInterfaceMap: MutableMap<Class<*>, CMFactoryImplementMap>

    class CMFactoryImplementMap(val classes: Array<out Class<*>>, val instances: Array<ICMObj?>)

    /**
     * Creates the first implementation registered for [clazz] on the first call and returns that
     * same instance afterwards.
     */
    @Synchronized
    fun <T> createInstance(clazz: Class<T>): T {
        val implementMap = mCMFactoryInterfaceMap[clazz]
            ?: throw IllegalArgumentException("No implementation registered for ${clazz.name}")
        // Only index 0 is used; the class needs an accessible no-argument constructor, and
        // @Synchronized keeps it to one cached instance.
        val instance = implementMap.instances[0]
            ?: (implementMap.classes[0].getDeclaredConstructor().newInstance() as ICMObj)
                .also { implementMap.instances[0] = it }
        // cast throws ClassCastException if the registered class does not implement clazz.
        return clazz.cast(instance)!!
    }
}
