// Stand-in for the host mod's main object: the client and the mod's coroutine scope; see README.md.
package com.odtheking.odin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.minecraft.class_310

object OdinMod {
    val mc = class_310()

    /** Work off the client's thread; a failed job does not cancel the others. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
