package com.dorvatec.sattamatka

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Test

class MiscDebugTest : AppTestBase() {
    @Test
    fun dump() {
        signIn()
        rule.waitForIdle()
        println("ROOTS=" + rule.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().size)
        rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().forEach { println("CLICK ${it.id} ${it.boundsInRoot} ${it.config}") }
        println(rule.onRoot(useUnmergedTree = false).printToString(maxDepth = 60))
        clickTopBarButton(first = true)
        rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().forEach { println("CLICK2 ${it.id} ${it.boundsInRoot} ${it.config}") }
    }
}
