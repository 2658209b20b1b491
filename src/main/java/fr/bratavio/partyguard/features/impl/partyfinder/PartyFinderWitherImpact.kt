/*
 * Declares a party finder module with no settings of its own, described as kicking players who
 * lack an item with Wither Impact in its lore.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.features.Module
import fr.bratavio.partyguard.utils.Category

object PartyFinderWitherImpact : Module(
    "Wither Impact",
    category = Category.PartyFinder,
    description = "Kicks players without an item containing Wither Impact in its lore."
)
