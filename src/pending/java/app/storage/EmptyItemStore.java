/*
 * Sets its items to the shared y_2.B value, checks that the storage manager is non-null, and then
 * calls that manager's c() before returning.
 */
package app.storage;

import util.KotlinIntrinsics;

import lk.l_2;

import app.util.iter.y_2;

public final class EmptyItemStore implements ItemStore {
    public final Iterable<Object> items;

    public EmptyItemStore(l_2 storageManager) {
        y_2 empty = y_2.B;
        KotlinIntrinsics.checkParameterNotNull("storageManager", storageManager);
        this.items = empty;
        storageManager.c();
    }
}
