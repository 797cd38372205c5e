package kuwahara

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

class KernelTablesTest {

    private fun weight(x: Int, y: Int) = KernelTables.VALUES[y * 32 + x]

    @Test
    fun kernelWeighsTheQuarterOfTheDiscAroundTheXAxis() {
        // Full weight near the centre of the sector, falling off outwards.
        assertEquals(255, KernelTables.VALUES.max())
        assertTrue(weight(20, 16) > weight(30, 16))
        // Nothing behind the centre, across the sector's edges or outside the disc.
        assertEquals(0, weight(4, 16))
        assertEquals(0, weight(16, 4))
        assertEquals(0, weight(31, 0))
        // Mirror-symmetric about the axis, so the four rotated sectors share one shape.
        for (x in 0 until 32) for (y in 0 until 16) assertTrue(abs(weight(x, y) - weight(x, 31 - y)) <= 1)
    }
}
