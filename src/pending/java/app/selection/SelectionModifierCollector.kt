/*
 * Gives each call a fresh collector that holds the incoming scope. It then passes that scope to
 * c_2.b, together with four callbacks built from the shared controller and a null fifth argument,
 * and returns Unit.
 */
package app.selection

import c0.f_2
import c0.g_2
import c0.h_2
import c0.i_2
import app.selection.k_2
import j1.g0_2
import kotlin.coroutines.Continuation
import x.a_2
import x.b_2
import x.c_2

class SelectionModifierCollector(val controller: k_2) {

    var scope: Any? = null

    /**
     * create returns a new instance instead of changing this one, so the scope set here never
     * reaches the receiver.
     */
    fun create(value: Any?, completion: Continuation<*>): SelectionModifierCollector {
        val collector = SelectionModifierCollector(controller)
        collector.scope = value
        return collector
    }

    suspend fun invoke(value: Any?, completion: Continuation<*>): Any =
        create(value as g0_2, completion).invokeSuspend()

    suspend fun invokeSuspend(): Any {
        val inputScope = scope as g0_2
        val firstCallback = f_2(controller)
        val secondCallback = g_2(controller)
        val thirdCallback = h_2(controller)
        val fourthCallback = i_2(controller)
        val ignored = a_2.a
        c_2.b(inputScope, b_2(firstCallback, secondCallback, thirdCallback, fourthCallback, null))
        return Unit
    }
}
