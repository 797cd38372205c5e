/*
 * Constructing the object dispatches one EventConfig named "common", enabled with type value 1. It
 * goes through a process-wide EventDispatcher that is created on first use and stored in
 * FirelogRegistry.instance.
 */
package app.startup;

import eventlog.EventConfig;
import eventlog.EventDispatcher;
import eventlog.EventResult;
import eventlog.FirelogRegistry;

public final class CommonConfigLoader {

    public CommonConfigLoader() {
        synchronized (FirelogRegistry.class) {
            // Required-property check of the config builder; both properties are always set here.
            byte setProperties = (byte) ((byte) 1 | 2);
            if (setProperties != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setProperties & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            EventDispatcher dispatcher = null;
            EventConfig fc = new EventConfig(
                    "common",
                    true,
                    1
            );
            // Re-entering the same monitor is allowed because Java monitors are reentrant.
            // Creating and reading the shared instance under the class lock means concurrent
            // constructors share one dispatcher.
            synchronized (FirelogRegistry.class) {
                if (FirelogRegistry.instance == null) {
                    FirelogRegistry.instance = new EventDispatcher();
                }
                dispatcher = FirelogRegistry.instance;
                EventResult result = (EventResult) dispatcher.dispatch(fc);
            }
        }
    }
}
