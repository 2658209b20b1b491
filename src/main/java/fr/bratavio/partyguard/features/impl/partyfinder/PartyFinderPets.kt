/*
 * Holds the settings for a party finder module that checks a player's profile for chosen pets. Six
 * toggles under a dropdown pick the pets, and a selector sets whether any one or all of them are
 * needed. Getters rebuild the derived values on every read: two lists in the same order, one of
 * pet type ids and one of display labels, plus the any-or-all flag.
 */
package fr.bratavio.partyguard.features.impl.partyfinder

import com.odtheking.odin.clickgui.settings.Setting.Companion.withDependency
import com.odtheking.odin.clickgui.settings.impl.BooleanSetting
import com.odtheking.odin.clickgui.settings.impl.DropdownSetting
import com.odtheking.odin.clickgui.settings.impl.SelectorSetting
import com.odtheking.odin.features.Module
import fr.bratavio.partyguard.utils.Category

object PartyFinderPets : Module(
    "Pets",
    category = Category.PartyFinder,
    description = "Kicks players missing required pets on their profile."
) {

    /**
     * Each pet toggle and the mode selector is tied to this dropdown's value through
     * withDependency.
     */
    private val requiredPetsDropdown by DropdownSetting("Required Pets", true)

    val phoenix by BooleanSetting("Phoenix", description = "Require a Phoenix pet.").withDependency { requiredPetsDropdown }
    val spirit by BooleanSetting("Spirit", description = "Require a Spirit pet.").withDependency { requiredPetsDropdown }
    val edrag by BooleanSetting("Edrag", description = "Require an Ender Dragon pet.").withDependency { requiredPetsDropdown }
    val gdrag by BooleanSetting("Gdrag", description = "Require a Golden Dragon pet.").withDependency { requiredPetsDropdown }
    val jellyfish by BooleanSetting("Jellyfish", description = "Require a Jellyfish pet.").withDependency { requiredPetsDropdown }
    val blackCat by BooleanSetting("Black Cat", description = "Require a Black Cat pet.").withDependency { requiredPetsDropdown }

    /**
     * petsMode stores an index into this list, and requireAllPets reads the label back from it.
     */
    private val petsModeOptions = listOf("Any", "All")
    val petsMode: Int by SelectorSetting(
        "Pets Mode",
        "Any",
        petsModeOptions,
        description = "Whether the player needs any or all selected pets."
    ).withDependency { requiredPetsDropdown }

    /**
     * The order and gating must match selectedPetLabels so that each type lines up with its
     * label at the same index.
     */
    val selectedPetTypes: List<String>
        get() = buildList {
            // Both lists come out empty when no toggle is on. With only spirit and gdrag on, the
            // types are SPIRIT and GOLDEN_DRAGON and the labels are Spirit and Gdrag.
            if (phoenix) add("PHOENIX")
            if (spirit) add("SPIRIT")
            if (edrag) add("ENDER_DRAGON")
            if (gdrag) add("GOLDEN_DRAGON")
            if (jellyfish) add("JELLYFISH")
            if (blackCat) add("BLACK_CAT")
        }

    val selectedPetLabels: List<String>
        get() = buildList {
            if (phoenix) add("Phoenix")
            if (spirit) add("Spirit")
            if (edrag) add("Edrag")
            if (gdrag) add("Gdrag")
            if (jellyfish) add("Jellyfish")
            if (blackCat) add("Black Cat")
        }

    /**
     * Is true only when the selected index is 1, which maps to All. The default, Any, gives false.
     */
    val requireAllPets: Boolean
        get() = petsModeOptions[petsMode] == "All"
}
