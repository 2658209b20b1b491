/*
 * Client entry point that logs a startup line and then registers the party finder modules with the
 * module manager. Fabric calls onInitializeClient when the client starts. All eleven modules are
 * handed over in one call together with a single ModuleConfig built for PartyGuard.json, so they
 * are registered side by side under that one config file.
 */
package fr.bratavio.partyguard.client

import com.odtheking.odin.config.ModuleConfig
import com.odtheking.odin.features.ModuleManager
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderClass
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderClassMp
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderCompletions
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderCore
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderGlobalMp
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderInventoryApi
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderItems
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderPb
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderPets
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderSecrets
import fr.bratavio.partyguard.features.impl.partyfinder.PartyFinderWitherImpact
import net.fabricmc.api.ClientModInitializer
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

object PartyguardClient : ClientModInitializer {
    /**
     * Public so other code can reuse it; named after this object's class.
     */
    val logger: Logger = LogManager.getLogger(PartyguardClient::class.java.name)

    override fun onInitializeClient() {
        logger.info("PartyGuard initialized")

        // One ModuleConfig instance is shared by every module in the list, so adding a module here
        // also places its settings under PartyGuard.json.
        ModuleManager.registerModules(ModuleConfig("PartyGuard.json"),
            PartyFinderCore,
            PartyFinderPb,
            PartyFinderSecrets,
            PartyFinderGlobalMp,
            PartyFinderClassMp,
            PartyFinderCompletions,
            PartyFinderPets,
            PartyFinderItems,
            PartyFinderClass,
            PartyFinderWitherImpact,
            PartyFinderInventoryApi
        )
    }
}
