/*
 * Binder interface with one call: given a wrapped object and segmenter options, it returns a
 * segmenter proxy.
 */
package app.encoding;

import android.os.IInterface;
import android.os.RemoteException;

public interface SubjectSegmenterCreator extends IInterface {
    SubjectSegmenterProxy createSubjectSegmenter(wrapper.ObjectWrapper objectWrapper, segmentation.SubjectSegmenterOptions subjectSegmenterOptions) throws RemoteException;
}
