/*
 * Declares a session reporter that is started, asked whether it is active and handed session
 * details. It also defines an enum of three feature constants and SessionDetails, which holds a
 * single session id.
 */
package session;

import text.TextHelper;

import util.KotlinIntrinsics;

public interface SessionReporter {

    void start();

    boolean isActive();

    void reportSession(SessionDetails desc);

    public enum SessionFeature {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI;
    }

    public final class SessionDetails {
        public final String sessionId;

        public SessionDetails(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) { return true;
            } else if (!(o instanceof SessionDetails)) { return false;
            } else {
                SessionDetails other = (SessionDetails)o;
                // Equality rests only on sessionId, as does hashCode, so two details with the same
                // id behave as one key in hash-based collections.
                return !KotlinIntrinsics.areEqual(this.sessionId, other.sessionId) ? false : true;
            }
        }

        @Override
        public final int hashCode() {
            return this.sessionId.hashCode();
        }

        @Override
        public final String toString() {
            return TextHelper.appendWithSuffix(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
        }
    }
}
