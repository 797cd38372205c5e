package app.click

import android.widget.EditText

/**
 * A password field with a show / hide toggle, as kind 0 of [ClickDispatcher] flips it: the field, and what
 * follows each toggle.
 */
abstract class PasswordFieldHolder {
    abstract val textView: EditText?

    abstract fun onVisibilityToggled()
}
