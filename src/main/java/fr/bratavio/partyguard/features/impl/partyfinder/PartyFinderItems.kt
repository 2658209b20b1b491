/*
 * Holds the party-finder item requirements as toggle settings and checks a player's item ids
 * against them. Each enabled toggle adds one ItemRequirement to selectedItems, which is rebuilt
 * from the current settings on every read. hasRequiredItems applies the Any or All mode from
 * itemsMode across those requirements, and hasRequirement matches a single requirement. The object
 * keeps no state beyond its settings, so a caller only passes the list of item ids found for a
 * player.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.Setting.Companion.withDependency
import com.odtheking.odin.clickgui.settings.impl.BooleanSetting
import com.odtheking.odin.clickgui.settings.impl.DropdownSetting
import com.odtheking.odin.clickgui.settings.impl.SelectorSetting
import com.odtheking.odin.features.Module
import fr.bratavio.partyguard.utils.Category

object PartyFinderItems : Module(
    name = "Items",
    category = Category.PartyFinder,
    description = "Kicks players missing required items from their inventory."
) {
    /**
     * Collapsible group: every toggle below and the mode selector depend on its value through
     * withDependency.
     */
    private val requiredItemsDropdown by DropdownSetting("Required Items", true)

    val term by BooleanSetting("Term", false, description = "Require a Terminator.")
        .withDependency { requiredItemsDropdown }
    val hype by BooleanSetting("Hype", false, description = "Require a Hyperion.")
        .withDependency { requiredItemsDropdown }
    val claymore by BooleanSetting("Claymore", false, description = "Require an Atomium Claymore.")
        .withDependency { requiredItemsDropdown }
    val springBoots by BooleanSetting("Spring Boots", false, description = "Require Spring Boots.")
        .withDependency { requiredItemsDropdown }
    val bonzoMask by BooleanSetting("Bonzo Mask", false, description = "Require a Bonzo Mask.")
        .withDependency { requiredItemsDropdown }
    val spiritMask by BooleanSetting("Spirit Mask", false, description = "Require a Spirit Mask.")
        .withDependency { requiredItemsDropdown }
    val lastBreath by BooleanSetting("Last Breath", false, description = "Require a Last Breath.")
        .withDependency { requiredItemsDropdown }
    val deathBow by BooleanSetting("Death Bow", false, description = "Require a Death Bow.")
        .withDependency { requiredItemsDropdown }
    val ragnarok by BooleanSetting("Ragnarok", false, description = "Require a Ragnarock Axe.")
        .withDependency { requiredItemsDropdown }
    val iceSpray by BooleanSetting("Ice Spray", false, description = "Require an Ice Spray Wand.")
        .withDependency { requiredItemsDropdown }
    val gyrokineticWand by BooleanSetting("Gyrokinetic Wand", false, description = "Require a Gyrokinetic Wand.")
        .withDependency { requiredItemsDropdown }
    val soulWhip by BooleanSetting("Soul Whip/Flaming Flay", false, description = "Require a Soul Whip or Flaming Flay.")
        .withDependency { requiredItemsDropdown }
    val tuba by BooleanSetting("Weird/Weirder Tuba", false, description = "Require a Weird or Weirder Tuba.")
        .withDependency { requiredItemsDropdown }
    val swordOfBadHealth by BooleanSetting("Sword Of Bad Health", false, description = "Require a Sword of Bad Health.")
        .withDependency { requiredItemsDropdown }

    /**
     * Order matters because itemsMode holds an index into this list, so index 0 is Any and 1 is
     * All. Reordering the list would flip the mode that requireAllItems reads.
     */
    private val itemsModeOptions = listOf("Any", "All")
    val itemsMode by SelectorSetting("Items Mode", "Any", itemsModeOptions, description = "Whether the player needs any or all selected items.")
        .withDependency { requiredItemsDropdown }

    /**
     * One requirement may accept several ids, such as a plain and a starred mask, and counts as
     * met when any one of them is owned.
     */
    data class ItemRequirement(
        val label: String,
        val ids: List<String>
    )

    /**
     * Built fresh on each read from the toggles, in the fixed order below. With no toggles on, the
     * list is empty.
     */
    val selectedItems: List<ItemRequirement>
        get() = buildList {
            if (term) add(ItemRequirement("Term", listOf("TERMINATOR")))
            if (hype) add(ItemRequirement("Hype", listOf("HYPERION")))
            if (claymore) add(ItemRequirement("Claymore", listOf("ATOMINUM_CLAYMORE")))
            if (springBoots) add(ItemRequirement("Spring Boots", listOf("SPRING_BOOTS")))
            if (bonzoMask) add(ItemRequirement("Bonzo Mask", listOf("BONZO_MASK", "STARRED_BONZO_MASK")))
            if (spiritMask) add(ItemRequirement("Spirit Mask", listOf("SPIRIT_MASK", "STARRED_SPIRIT_MASK")))
            if (lastBreath) add(ItemRequirement("Last Breath", listOf("LAST_BREATH")))
            if (deathBow) add(ItemRequirement("Death Bow", listOf("DEATH_BOW")))
            if (ragnarok) add(ItemRequirement("Ragnarok", listOf("RAGNAROCK_AXE")))
            if (iceSpray) add(ItemRequirement("Ice Spray", listOf("ICE_SPRAY_WAND")))
            if (gyrokineticWand) add(ItemRequirement("Gyrokinetic Wand", listOf("GYROKINETIC_WAND")))
            if (soulWhip) add(ItemRequirement("Soul Whip/Flaming Flay", listOf("SOUL_WHIP", "FLAMING_FLAY")))
            if (tuba) add(ItemRequirement("Weird/Weirder Tuba", listOf("WEIRD_TUBA", "WEIRDER_TUBA")))
            if (swordOfBadHealth) add(ItemRequirement("Sword Of Bad Health", listOf("SWORD_OF_BAD_HEALTH")))
        }

    val selectedItemLabels: List<String>
        get() = selectedItems.map { it.label }

    /**
     * True only when the selected index points at All, so the default Any gives false.
     */
    val requireAllItems: Boolean
        get() = itemsModeOptions[itemsMode] == "All"

    fun hasRequiredItems(itemIds: List<String>): Boolean {
        // Read once into a local so the list is built only one time per check.
        val selected = selectedItems
        // With no requirement chosen, every player passes the check.
        if (selected.isEmpty()) return true
        // For example, with Term and Hype selected and ids [TERMINATOR], All mode returns false
        // while Any mode returns true.
        return if (requireAllItems) {
            selected.all { hasRequirement(itemIds, it) }
        } else {
            selected.any { hasRequirement(itemIds, it) }
        }
    }

    // An owned item id matches when it contains any of the requirement's ids
    private fun hasRequirement(itemIds: List<String>, requirement: ItemRequirement): Boolean {
        // Matching is by substring, so an owned id of STARRED_BONZO_MASK also meets BONZO_MASK. An
        // empty itemIds list meets no requirement.
        return requirement.ids.any { id -> itemIds.any { it.contains(id) } }
    }

}
