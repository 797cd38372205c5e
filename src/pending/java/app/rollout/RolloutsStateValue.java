/*
 * Holds the assignment set given at construction and returns it unchanged. Equality and hashing
 * depend on that set alone.
 */
package app.rollout;

import java.util.HashSet;
import java.util.Set;

public final class RolloutsStateValue extends RolloutsState {
    public final Set<RolloutAssignment> rolloutAssignments;

    public RolloutsStateValue(HashSet rolloutAssignments) {
        // Stores the caller's set by reference, so later changes to it show through the getter,
        // equals and hashCode.
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override // RolloutsState
    public final Set<RolloutAssignment> getRolloutAssignments() {
        return this.rolloutAssignments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutsState with an equal set counts as equal, not just another
        // RolloutsStateValue.
        if (o instanceof RolloutsState) {
            RolloutsState rolloutsState = (RolloutsState) o;
            return this.rolloutAssignments.equals(rolloutsState.getRolloutAssignments());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixing in 1000003 keeps equal sets hashing equally, which matches equals.
        return (this.rolloutAssignments.hashCode() ^ 1000003);
    }

    @Override
    public final String toString() {
        return ("RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}");
    }
}
