/*
 * Common mod entry point; its initializer is empty and sets nothing up.
 */
package fr.bratavio.partyguard

import net.fabricmc.api.ModInitializer

class Partyguard : ModInitializer {
	override fun onInitialize() {}
}
