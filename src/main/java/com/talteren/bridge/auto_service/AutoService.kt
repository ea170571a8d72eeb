package com.talteren.bridge.auto_service

import java.util.ServiceLoader

/**
 * Hands out the module services that modules register under META-INF/services; null where no
 * module of the build registers one.
 */
object AutoService {
    private val services = HashMap<Class<*>, Any?>()

    @JvmStatic
    fun <T> load(clazz: Class<T>): T? = synchronized(services) {
        @Suppress("UNCHECKED_CAST")
        services.getOrPut(clazz) {
            ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
        } as T?
    }

    @JvmStatic
    fun loadImModuleService(): IImModuleService? = load(IImModuleService::class.java)

    @JvmStatic
    fun loadLiveStudioService(): ILiveStudioModuleService? = load(ILiveStudioModuleService::class.java)

    @JvmStatic
    fun loadAppModuleService(): IAppModuleService? = load(IAppModuleService::class.java)

    @JvmStatic
    fun loadLiveSoloService(): ILiveSoloService? = load(ILiveSoloService::class.java)
}
