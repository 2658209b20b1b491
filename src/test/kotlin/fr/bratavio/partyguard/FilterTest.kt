/*
 * Checks the kick reasons that PartyKickEvaluator gives for a member. Each test first turns
 * modules on and sets them with /gui lines through TestClient.run, which starts from the default
 * settings and leaves the modules as those lines set them. It then passes member JSON through
 * reasons. Null means the member passes, and the failed checks come back as one string joined by
 * ", ".
 */
package fr.bratavio.partyguard

import com.google.gson.Gson
import com.odtheking.odin.utils.network.hypixelapi.HypixelData
import fr.bratavio.partyguard.TestClient.run
import fr.bratavio.partyguard.features.impl.partyfinder.PartyKickEvaluator
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class FilterTest {
    /** The kick reasons for a member written as in a profile file. */
    private fun reasons(member: String) = PartyKickEvaluator.evaluate(Gson().fromJson(member, HypixelData.MemberData::class.java))

    /**
     * A member with a single S+ time, in milliseconds, for floor 7 under the given dungeon type
     * key.
     */
    private fun pb(type: String, ms: Int) = """{"dungeons": {"dungeonTypes": {"$type": {"fastestTimeSPlus": {"7": $ms}}}}}"""

    @Test
    fun `pb kicks a slower or missing S+ time on the chosen floor and mode`() {
        run("/gui PB", "/gui PB: Minimum PB = \"5:00\"")
        // With the default floor, master mode 7, and a 5:00 limit, 300999 ms passes and 301000 ms
        // is kicked, so any time under 5:01 is accepted.
        assertNull(reasons(pb("mastermode", 300999)))
        assertEquals("Did not meet time req for mF7: 5:01.00/5:00", reasons(pb("mastermode", 301000)))
        // A normal-mode time does not count for mF7, which then has no time at all.
        assertEquals("Couldn't confirm completion status for mF7", reasons(pb("catacombs", 200000)))
        // A new run drops the 5:00 limit, so the reason below shows the default 6:40, and PB Floor
        // index 4 picks floor 5.
        run("/gui PB", "/gui PB: Master Mode = false", "/gui PB: PB Floor = 4")
        assertEquals("Did not meet time req for fF5: 7:00.00/6:40", reasons(pb("catacombs", 420000).replace("\"7\"", "\"5\"")))
        run("/gui PB", "/gui PB: Minimum PB = \"5m\"")
        // An unparseable limit is reported even for an empty member.
        assertEquals("Invalid Minimum PB format (use M:SS)", reasons("{}"))
    }

    @Test
    fun `secrets count blood mob kills as a quarter`() {
        run("/gui Secrets", "/gui Secrets: Minimum Secrets = 5")
        // Minimum Secrets is in thousands. 4900 + 400 / 4 = 5000 passes, while 399 kills add only
        // 99, giving 4,999.
        assertNull(reasons("""{"dungeons": {"secrets": 4900}, "playerStats": {"bloodMobKills": 400}}"""))
        assertEquals("Did not meet secret req: 4,999/5k", reasons("""{"dungeons": {"secrets": 4900}, "playerStats": {"bloodMobKills": 399}}"""))
    }

    @Test
    fun `magical power, items and wither impact are checked only with the inventory api on`() {
        run("/gui Magical Power", "/gui Items", "/gui Items: Term = true", "/gui Wither Impact")
        assertEquals("Did not meet mp req: 1200/1300, Missing required items: Term, Missing Wither Impact",
            reasons("""{"inventoryApi": true, "magicalPower": 1200}"""))
        // The null entry in allItems is skipped, the lore line gives Wither Impact, and 1300 meets
        // the minimum exactly.
        assertNull(reasons("""{"inventoryApi": true, "magicalPower": 1300,
            "allItems": [null, {"id": "TERMINATOR", "lore": ["Ability: Wither Impact"]}]}"""))
        // With the inventory API off, none of these three checks is made.
        assertNull(reasons("{}"))
    }

    @Test
    fun `class mp asks the selected class's minimum`() {
        run("/gui Class MP")
        assertEquals("Insufficient MP for Mage: 1400/1500", reasons("""{"inventoryApi": true, "magicalPower": 1400, "dungeons": {"selectedClass": "Mage"}}"""))
        // assumedMagicalPower alone reaches the Mage minimum while magicalPower stays 0.
        assertNull(reasons("""{"inventoryApi": true, "assumedMagicalPower": 1500, "dungeons": {"selectedClass": "Mage"}}"""))
        assertEquals("No dungeon class selected", reasons("""{"inventoryApi": true}"""))
        assertEquals("Unknown class: warrior", reasons("""{"inventoryApi": true, "dungeons": {"selectedClass": "Warrior"}}"""))
    }

    @Test
    fun `completions count the chosen floor, master mode included`() {
        run("/gui Completions", "/gui Completions: Floor = 13", "/gui Completions: Min Completions = 5")
        // Floor index 13 is M7, and only its master mode count of 3 is read, not the 9 of normal
        // floor 7.
        assertEquals("Insufficient M7 completions: 3/5",
            reasons("""{"dungeons": {"dungeonTypes": {"mastermode": {"tierComps": {"7": 3.0}}, "catacombs": {"tierComps": {"7": 9.0}}}}}"""))
        assertNull(reasons("""{"dungeons": {"dungeonTypes": {"mastermode": {"tierComps": {"7": 5.0}}}}}"""))
    }

    @Test
    fun `pets and items ask any or all of the chosen ones`() {
        run("/gui Pets")
        assertNull(reasons("{}"))
        val chosen = arrayOf("/gui Pets", "/gui Pets: Phoenix = true", "/gui Pets: Spirit = true",
            "/gui Items", "/gui Items: Bonzo Mask = true", "/gui Items: Hype = true")
        val member = """{"inventoryApi": true, "pets": {"pets": [{"type": "phoenix"}]}, "allItems": [{"id": "STARRED_BONZO_MASK"}]}"""
        run(*chosen)
        assertNull(reasons(member))
        // Mode 1 asks for every chosen pet and item, so the member that passed above now fails
        // both.
        run(*chosen, "/gui Pets: Pets Mode = 1", "/gui Items: Items Mode = 1")
        assertEquals("Missing required pets: Phoenix, Spirit, Missing required items: Hype, Bonzo Mask", reasons(member))
    }

    @Test
    fun `class asks the required class at the minimum level`() {
        run("/gui Class", "/gui Class: Required Class = 2", "/gui Class: Min Class Level = 10")
        // 4385 XP is the sum of the first ten steps of the level table, exactly level 10, and one
        // XP less reads as 9.
        assertNull(reasons("""{"dungeons": {"selectedClass": "Mage", "classes": {"mage": {"experience": 4385}}}}"""))
        assertEquals("Class level too low: 9/10", reasons("""{"dungeons": {"selectedClass": "Mage", "classes": {"mage": {"experience": 4384}}}}"""))
        assertEquals("Wrong class: none/Mage", reasons("{}"))
    }

    @Test
    fun `a player with the inventory api off is kicked for that alone`() {
        run("/gui Inventory API", "/gui Secrets", "/gui Secrets: Minimum Secrets = 5")
        // Secrets would fail too, but the inventory API reason stands alone.
        assertEquals("Inventory API is off", reasons("{}"))
    }

    @Test
    fun `pb limits are read as M SS with seconds under 60`() {
        // Surrounding spaces are trimmed. "1:60" has 60 seconds and "65" lacks the colon, so both
        // give null.
        assertEquals(65, PartyKickEvaluator.parseTimeToSeconds(" 1:05 "))
        assertNull(PartyKickEvaluator.parseTimeToSeconds("1:60"))
        assertNull(PartyKickEvaluator.parseTimeToSeconds("65"))
    }
}
