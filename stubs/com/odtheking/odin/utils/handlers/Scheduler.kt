// Stand-in for the host mod's tick scheduler; see README.md.
package com.odtheking.odin.utils.handlers

import com.odtheking.odin.OdinMod
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs the block ticks client ticks (50 ms each) later. */
fun schedule(ticks: Int, block: () -> Unit) {
    OdinMod.scope.launch {
        delay(ticks * 50L)
        block()
    }
}
