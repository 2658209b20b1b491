/*
 * Holds the settings for a dungeon class check: one class picked from five names, and a minimum
 * level from 1 to 50. The selector stores an index, which the two derived properties turn into the
 * display name and a lowercase key.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.impl.NumberSetting
import com.odtheking.odin.clickgui.settings.impl.SelectorSetting
import com.odtheking.odin.features.Module
import fr.bratavio.partyguard.utils.Category

object PartyFinderClass : Module(
    name = "Class",
    category = Category.PartyFinder,
    description = "Kicks players not on the required class or below the minimum class level."
) {
    /**
     * The selector's saved value is an index into this list, so reordering it changes which class
     * a stored setting means.
     */
    private val classOptions = listOf("Berserk", "Archer", "Mage", "Healer", "Tank")

    val requiredClass by SelectorSetting(
        "Required Class", "Berserk", classOptions,
        description = "Required dungeon class."
    )

    val minClassLevel by NumberSetting(
        "Min Class Level", 50, min = 1, max = 50, increment = 1,
        description = "Minimum level for the required class."
    )

    val requiredClassName: String
        get() = classOptions[requiredClass]

    /**
     * Gives keys such as "mage" for index 2, the form PartyFinderClassMp.mpRequirementForClass
     * matches.
     */
    val requiredClassKey: String
        get() = requiredClassName.lowercase()
}
