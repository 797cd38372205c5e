package app.asset

import com.brirato.evvania.modules.obsaro.ParamStoreObsaRo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParameterStoreTest {

    /** A value overrides its default only with the default's type; a copy keeps the values and then goes its own way. */
    @Test
    fun valuesKeepTheirDefaultsTypeAndCopiesAreIndependent() {
        val store = ParamStoreObsaRo()
        assertEquals(ParamStoreObsaRo.CONTRAST_DEFAULT, store.contrast())
        store.setParam(store.contrastKey, 0.9f)
        assertThrows(IllegalStateException::class.java) { store.setParam(store.contrastKey, 1) }
        assertThrows(NullPointerException::class.java) { store.setParam("unknown", 1f) }
        val copy = store.copy() as ParamStoreObsaRo
        store.setParam(store.contrastKey, 0.1f)
        assertEquals(0.9f, copy.contrast())
        assertEquals(0.1f, store.contrast())
    }
}
