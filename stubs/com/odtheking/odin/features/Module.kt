// Stand-in for the host mod's modules, their categories and their registration; see README.md.
package com.odtheking.odin.features

import com.odtheking.odin.OdinMod
import com.odtheking.odin.clickgui.settings.Setting
import com.odtheking.odin.config.ModuleConfig

/** toggled is the module's state before its config is loaded. */
open class Module(val name: String, val category: Category, val description: String = "", toggled: Boolean = false) {
    var enabled = toggled
    val mc get() = OdinMod.mc
    val settings = LinkedHashMap<String, Setting<*>>()
}

class Category(val name: String) {
    companion object {
        fun custom(name: String) = Category(name)
    }
}

object ModuleManager {
    val modules = LinkedHashMap<String, Module>()
    private val configs = LinkedHashMap<String, ModuleConfig>()

    /** Loads the modules' state from the config file where there is one, then writes it back. */
    fun registerModules(config: ModuleConfig, vararg modules: Module) {
        modules.forEach { this.modules[it.name] = it }
        config.modules += modules
        configs[config.file.path] = config
        config.load()
        config.save()
    }

    fun saveConfigs() = configs.values.forEach { it.save() }
}
