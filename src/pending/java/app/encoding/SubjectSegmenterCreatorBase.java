/*
 * Abstract binder stub for SubjectSegmenterCreator, with a VERSION constant set to 0.
 */
package app.encoding;

public abstract class SubjectSegmenterCreatorBase extends BinderStubBase implements SubjectSegmenterCreator {
    public static final int VERSION;

    static {
        VERSION = 0;
    }

}
