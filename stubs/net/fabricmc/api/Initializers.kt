// Stand-in for the Fabric loader's entry point interfaces (net.fabricmc.api); see README.md.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}

interface ClientModInitializer {
    fun onInitializeClient()
}
