/*
 * Declares a module with no settings or code of its own; only its name, category and description
 * are set.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.features.Module

import fr.bratavio.partyguard.utils.Category

object PartyFinderInventoryApi : Module(
    name = "Inventory API",
    category = Category.PartyFinder,
    description = "Kicks if the player's inventory API is disabled."
)
