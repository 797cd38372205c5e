/*
 * Maps each element of a locale list to its java.util.Locale and builds a platform LocaleList,
 * which is either wrapped in a LocaleSpan or set as a paint's text locales.
 */
package app.locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import b2.d_2
import c2.f_2

object AndroidLocaleConverter {
    fun toLocaleSpan(localeList: d_2): Any {
        // Each element's a must be an AndroidLocale, otherwise the cast throws.
        val arr = localeList.map { (it.a as AndroidLocale).javaLocale }.toTypedArray()
        return LocaleSpan(
            LocaleList(
                *arr
            )
        )
    }

    fun applyTextLocales(textPaint: f_2, localeList: d_2) {
        val arr = localeList.map { (it.a as AndroidLocale).javaLocale }.toTypedArray()
        textPaint.setTextLocales(LocaleList(*arr))
    }
}
