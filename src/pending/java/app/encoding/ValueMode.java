/*
 * The three modes a FieldTag can carry; the encoders here always pass DEFAULT.
 */
package app.encoding;

public enum ValueMode {
    DEFAULT,
    SIGNED,
    FIXED
}
