package app.privacy.topics

import android.support.v4.media.a_2
import app.resolve.binding.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import p4.m_2

abstract class TopicsFutures {
    class TopicsAsyncImpl(manager: m_2): TopicsFutures() {
        val manager: m_2 = manager

        /**
         * Each call builds a new CoroutineScope that nothing here cancels, so requests started
         * earlier keep running.
         */
        fun getTopicsAsync(request: p4.a_2): nb.b_2<p4.b_2> {
            // Run the suspending request on the main dispatcher and hand the result back as a future
            return h_2.k(CoroutineScope(Dispatchers.Main).async {
                manager.p(request)
            })
        }
    }
}
