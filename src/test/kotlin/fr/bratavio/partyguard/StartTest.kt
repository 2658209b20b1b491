/*
 * Checks startup. The settings JSON given to TestClient.run takes the place of the defaults, and
 * its values reach the PartyFinder modules. The client then writes every module back to
 * PartyGuard.json, and a /gui change reaches both the module and the file.
 */
package fr.bratavio.partyguard

import com.google.gson.JsonParser
import com.odtheking.odin.features.ModuleManager
import com.odtheking.odin.utils.skyblock.dungeon.Floor
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderClass
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderCore
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderPb
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderSecrets
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `start registers the eleven modules with the values in PartyGuard json`() {
        // With no input lines, the run only starts the client and loads these settings.
        TestClient.run(settings = """{"PB": {"enabled": true, "settings": {"Minimum PB": "5:00", "PB Floor": 3}},
            "Class": {"settings": {"Required Class": 2}}, "Party Finder": {"enabled": false}}""")

        assertEquals(11, ModuleManager.modules.values.count { it.category.name == "PartyFinder" })
        assertTrue(PartyFinderPb.enabled)
        assertEquals("5:00", PartyFinderPb.minPbTime)
        // PB Floor is a selector index, so 3 is F4.
        assertEquals(Floor.F4, PartyFinderPb.selectedPbFloor)
        assertEquals("mage", PartyFinderClass.requiredClassKey)
        assertFalse(PartyFinderCore.enabled)
        // The settings name only three modules, yet the file holds all eleven, since saving writes
        // every registered module.
        assertEquals(11, JsonParser.parseString(TestClient.config.readText()).asJsonObject.size())
    }

    @Test
    fun `gui changes are in force and saved to PartyGuard json`() {
        TestClient.run("/gui Secrets", "/gui Secrets: Minimum Secrets = 5")

        val saved = JsonParser.parseString(TestClient.config.readText()).asJsonObject["Secrets"].asJsonObject
        assertTrue(saved["enabled"].asBoolean)
        assertEquals(5, saved["settings"].asJsonObject["Minimum Secrets"].asInt)
        assertEquals(5, PartyFinderSecrets.secretsMin)
    }
}
