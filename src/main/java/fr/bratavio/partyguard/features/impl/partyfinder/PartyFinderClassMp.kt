/*
 * Holds a minimum magical power setting for each of the five dungeon classes, each ranging from 0
 * to 2000 in steps of 20. mpRequirementForClass maps a lowercase class key, shaped like
 * PartyFinderClass.requiredClassKey, to the matching setting's current value. For example, the key
 * "archer" returns 1700 until the user changes it.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.impl.NumberSetting
import com.odtheking.odin.features.Module
import fr.bratavio.partyguard.utils.Category

object PartyFinderClassMp : Module(
    name = "Class MP",
    category = Category.PartyFinder,
    description = "Minimum magical power based on the player's selected dungeon class."
) {
    /**
     * Defaults differ by class: Archer starts at 1700, Mage at 1500, and Healer, Berserk and Tank
     * at 1300.
     */
    val archerMp by NumberSetting("Archer MP", 1700, min = 0, max = 2000, increment = 20,
        description = "Minimum MP when joining as Archer.")

    val healerMp by NumberSetting("Healer MP", 1300, min = 0, max = 2000, increment = 20,
        description = "Minimum MP when joining as Healer.")

    val mageMp by NumberSetting("Mage MP", 1500, min = 0, max = 2000, increment = 20,
        description = "Minimum MP when joining as Mage.")

    val berserkMp by NumberSetting("Berserk MP", 1300, min = 0, max = 2000, increment = 20,
        description = "Minimum MP when joining as Berserk.")

    val tankMp by NumberSetting("Tank MP", 1300, min = 0, max = 2000, increment = 20,
        description = "Minimum MP when joining as Tank.")

    /**
     * Expects lowercase keys as produced by requiredClassKey; any other string, including a
     * capitalised name, yields null instead of a threshold.
     */
    fun mpRequirementForClass(classKey: String): Int? = when (classKey) {
        "archer" -> archerMp
        "healer" -> healerMp
        "mage" -> mageMp
        "berserk" -> berserkMp
        "tank" -> tankMp
        else -> null
    }
}
