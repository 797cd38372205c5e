/*
 * Holds one enabled switch read from a Builder and turns it into OptionFlags, copying that switch
 * and setting the four other flags false. equals compares only enabled. hashCode hashes enabled
 * together with the same four false values and a null. As a result, two instances with the same
 * switch are equal and also hash alike.
 */
package app.mask;

import java.util.Arrays;

import app.encoding.OptionFlags;
import app.encoding.OptionFlagsBuilder;

import common.EqualityUtils;

public final class RenderOptions {

    public final boolean enabled;

    public RenderOptions(Builder builder) {
        this.enabled = builder.enabled;
    }

    public final OptionFlags build() {
        OptionFlagsBuilder flagsBuilder = new OptionFlagsBuilder();
        flagsBuilder.enabled = this.enabled;
        flagsBuilder.secondFlag = Boolean.FALSE;
        flagsBuilder.thirdFlag = Boolean.FALSE;
        flagsBuilder.fourthFlag = Boolean.FALSE;
        flagsBuilder.fifthFlag = Boolean.FALSE;
        return new OptionFlags(flagsBuilder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RenderOptions)) {
            return false;
        } else {
            RenderOptions options = (RenderOptions)other;
            return this.enabled == options.enabled && EqualityUtils.equal(null, null);
        }
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[6];
        values[0] = this.enabled;
        Boolean falseValue = Boolean.FALSE;
        values[1] = falseValue;
        values[2] = falseValue;
        values[3] = falseValue;
        values[4] = falseValue;
        values[5] = null;
        return Arrays.hashCode(values);
    }

    public static final class Builder {
        /**
         * Defaults to off, so an untouched Builder yields options whose built flags are all false.
         */
        public boolean enabled = false;
    }
}
