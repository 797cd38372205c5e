package effects

import frameworks.SelfieFrameworks
import org.junit.Assert.assertEquals
import org.junit.Test

class EffectTypeTest {

    /** A module is locked as its card, and reads only what the chooser makes for its framework. */
    @Test
    fun modulesAgreeWithTheirCardsAndTheChooser() {
        for (module in EffectType.ModuleKind.entries) {
            val effect = EffectType.of(module)
            assertEquals(module.name, EffectType.infoOf(module.kind).locked, effect.locked)
            val made = SelfieFrameworks.settingsFor(SelfieFrameworks.fromId(module.kind.ordinal))
            assertEquals(module.name, made.primaryOption, effect.needsSegmentation)
            assertEquals(module.name, made.secondaryOption, effect.needsFacePoints)
        }
    }
}
