/*
 * Client-side proxy that sends createSubjectSegmenter over a binder as transaction 1 and turns the
 * binder in the reply into a SubjectSegmenterProxy.
 */
package app.encoding;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import wrapper.ObjectWrapper;

public final class SubjectSegmenterCreatorProxy extends BinderProxyBase implements SubjectSegmenterCreator {
    public SubjectSegmenterCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenterCreator");
    }

    @Override
    public final SubjectSegmenterProxy createSubjectSegmenter(ObjectWrapper objectWrapper, SubjectSegmenterOptions subjectSegmenterOptions) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        // reading the field makes sure the parcel helper class is initialized
        int helperState = ParcelHelper.STATE;
        // objectWrapper travels as a strong binder. Per the AIDL convention, the 1 written before
        // the options marks a non-null parcelable, so the options must not be null or
        // writeToParcel throws.
        data.writeStrongBinder(objectWrapper);
        data.writeInt(1);
        subjectSegmenterOptions.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call. readException rethrows any exception the remote
            // side reported; on a RuntimeException the reply is recycled before rethrowing, and
            // the finally recycles the request.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        IBinder binder = reply.readStrongBinder();
        SubjectSegmenterProxy subjectSegmenterProxy = null;
        // A null binder yields null. A same-process binder gives its local object through
        // queryLocalInterface; otherwise a new proxy wraps the remote binder.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenter");
            if (localInterface instanceof SubjectSegmenterProxy) {
                subjectSegmenterProxy = (SubjectSegmenterProxy) localInterface;
            } else {
                subjectSegmenterProxy = new SubjectSegmenterProxy(binder);
            }
        }
        reply.recycle();
        return subjectSegmenterProxy;
    }
}
