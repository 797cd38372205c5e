/*
 * Keeps labelled asset descriptions in entries and their results in loadedValues, and a label
 * counts as loaded once loadedValues holds a non-null value for it. The put methods register or
 * replace a description and drop any stale result. loadAll then starts a load for each missing
 * label: synchronously for ObjectEntry, through Glide and BitmapTarget for bitmaps, and as
 * coroutines on mainScope for the other kinds. Object and bitmap completions call
 * notifyIfAllLoaded, which fires onAllLoaded once every entry has a value. Callers register
 * entries first and then call loadAll; onCleared cancels both coroutine scopes.
 */
package app.asset;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brirato.galberio.R;

import app.imageutil.Quad;

import gi.j_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class AssetStore extends ViewModel {
    public final String tag = "AssetStore";
    /**
     * Insertion-ordered, so loadAll starts loads in registration order; replacing a label through
     * a put method keeps its original position, because LinkedHashMap ordering ignores
     * re-insertion of an existing key.
     */
    public final LinkedHashMap<String, AssetEntry> entries = new LinkedHashMap();
    /**
     * Loaded result per label; a missing or null value means not loaded. This map and entries
     * share labels as keys, and each put method removes the label here when it installs a new
     * entry.
     */
    public final LinkedHashMap<String, Object> loadedValues = new LinkedHashMap();
    /**
     * IO-dispatcher scope, cancelled together with mainScope in onCleared.
     */
    public final CoroutineScope backgroundScope;
    /**
     * This and the other two Job fields hold only the most recently launched job of their kind,
     * since each launch in loadAll overwrites the field.
     */
    public Job byteImageJob;
    /**
     * Main-thread scope in which loadAll launches the byte-image, face-point and vector-image
     * loads.
     */
    public final CoroutineScope mainScope;
    public Job facePointsJob;
    /**
     * Both callbacks are set by each loadAll call and replaced by the next one; BitmapTarget
     * passes the failing label to onError.
     */
    public Function0<Unit> onAllLoaded;
    public Function1<? super String, Unit> onError;
    public Job vectorImageJob;

    /**
     * Marker base for the five descriptions loadAll handles; any other subclass makes loadAll
     * throw.
     */
    public static abstract class AssetEntry {
    }

    public static final class BitmapEntry extends AssetEntry {
        /**
         * Chooses Glide's memory and disk caching for this bitmap in loadAll.
         */
        public final boolean cache;
        public final String path;
        /**
         * loadAll hands it to BitmapTarget, which passes it to its base class as both width and
         * height.
         */
        public final int size;

        public BitmapEntry(int size, String path, boolean cache) {
            j_2.f("path", path);
            this.path = path;
            this.size = size;
            this.cache = cache;
        }
    }

    public static final class ByteImageEntry extends AssetEntry {
        public final String path;

        public ByteImageEntry(String path) {
            this.path = path;
        }
    }

    public static final class FacePointsEntry extends AssetEntry {
        public final String path;

        public FacePointsEntry(String path) {
            this.path = path;
        }
    }

    /**
     * Holds a value that is already available; loadAll copies quad straight into loadedValues with
     * no background work.
     */
    public static final class ObjectEntry extends AssetEntry {
        public final Quad quad;

        public ObjectEntry(Quad quad) {
            this.quad = quad;
        }
    }

    public static final class VectorImageEntry extends AssetEntry {
        /**
         * Every instance refers to the same drawable resource; nothing per entry varies it.
         */
        public final int resId = R.drawable.asset_popposter_bg1;
    }

    public AssetStore() {
        this.backgroundScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CoroutineScopeKt.cancel(this.mainScope, null);
        CoroutineScopeKt.cancel(this.backgroundScope, null);
    }

    /**
     * Static shortcut that never forces a reload; its argument order differs from putBitmap, which
     * takes size first.
     */
    public static void addBitmap(AssetStore assetStore, String label, String path, int size, boolean cache) {
        assetStore.putBitmap(size, label, path, cache, false);
    }

    /**
     * Called after single completions; it fires onAllLoaded only when the value just stored was
     * the last missing one, and does nothing while onAllLoaded is unset.
     */
    public final void notifyIfAllLoaded() {
        if (isAllLoaded()) {
            Function0<Unit> callback = this.onAllLoaded;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    /**
     * With force true the entry is reinstalled and its result discarded even when the path check
     * would keep it. A label currently held by another entry kind gives currentPath null, so the
     * comparison runs against null. Example: label "bg" loaded from "a.png" gets a new
     * BitmapEntry; its bitmap leaves loadedValues, and a still-running request for the old entry
     * stores nothing because BitmapTarget compares entry identity.
     */
    public final void putBitmap(int size, String label, String path, boolean cache, boolean force) {
        String currentPath;
        j_2.f("label", label);
        j_2.f("path", path);
        LinkedHashMap<String, AssetEntry> entryMap = this.entries;
        AssetEntry assetEntry = (AssetEntry) entryMap.get(label);
        BitmapEntry bitmapEntry = null;
        if (assetEntry instanceof BitmapEntry) {
            bitmapEntry = (BitmapEntry) assetEntry;
        }
        if (bitmapEntry != null) {
            currentPath = bitmapEntry.path;
        } else {
            currentPath = null;
        }
        // An entry with the same path is kept (and stays loaded) unless a reload is forced
        if (!j_2.a(currentPath, path) || force) {
            entryMap.put(label, new BitmapEntry(size, path, cache));
            // Removing the old result makes isAllLoaded false again, so the next loadAll loads the
            // new entry.
            this.loadedValues.remove(label);
        }
    }

    /**
     * Walks entries rather than loadedValues, so extra keys in loadedValues do not matter; with no
     * entries at all it returns true, which makes loadAll call onAllLoaded at once.
     */
    public final boolean isAllLoaded() {
        Iterator<Map.Entry<String, AssetEntry>> it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AssetEntry> next = it.next();
            if (this.loadedValues.get((String) next.getKey()) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same replace-and-invalidate rule as putBitmap, without the argument checks putBitmap runs on
     * label and path.
     */
    public final void putByteImage(String label, String path, boolean force) {
        String currentPath;
        LinkedHashMap<String, AssetEntry> entryMap = this.entries;
        AssetEntry assetEntry = (AssetEntry) entryMap.get(label);
        ByteImageEntry byteImageEntry = null;
        if (assetEntry instanceof ByteImageEntry) {
            byteImageEntry = (ByteImageEntry) assetEntry;
        }
        if (byteImageEntry != null) {
            currentPath = byteImageEntry.path;
        } else {
            currentPath = null;
        }
        if (!j_2.a(currentPath, path) || force) {
            entryMap.put(label, new ByteImageEntry(path));
            this.loadedValues.remove(label);
        }
    }

    /**
     * Mirrors putByteImage for face-point entries.
     */
    public final void putFacePoints(String label, String path, boolean force) {
        String currentPath;
        LinkedHashMap<String, AssetEntry> entryMap = this.entries;
        AssetEntry assetEntry = (AssetEntry) entryMap.get(label);
        FacePointsEntry facePointsEntry = null;
        if (assetEntry instanceof FacePointsEntry) {
            facePointsEntry = (FacePointsEntry) assetEntry;
        }
        if (facePointsEntry != null) {
            currentPath = facePointsEntry.path;
        } else {
            currentPath = null;
        }
        if (!j_2.a(currentPath, path) || force) {
            entryMap.put(label, new FacePointsEntry(path));
            this.loadedValues.remove(label);
        }
    }

    /**
     * The cast is unchecked because of erasure: it returns null for a label not yet loaded, and a
     * wrong T surfaces as a ClassCastException where the caller assigns the result.
     */
    public final <T> T get(String label) {
        j_2.f("label", label);
        return (T) this.loadedValues.get(label);
    }

    /**
     * Stores the callbacks first so that loads finishing later, including ones started by an
     * earlier call, report to the latest ones. If every entry already has a value, or there are no
     * entries, onAllLoaded runs synchronously and nothing starts.
     */
    public final void loadAll(android.content.Context context, Function0<Unit> onAllLoaded, Function1<? super String, Unit> onError) {
        this.onAllLoaded = onAllLoaded;
        this.onError = onError;
        if (isAllLoaded()) {
            Function0<Unit> callback = this.onAllLoaded;
            if (callback != null) {
                callback.invoke();
            }
        } else {
            // Only labels without a value get a load, so a second loadAll while loads are still
            // pending starts those labels again, because their values are still absent.
            for (Map.Entry entry : this.entries.entrySet()) {
                String key = (String) entry.getKey();
                AssetEntry assetEntry = (AssetEntry) entry.getValue();
                if (this.loadedValues.get(key) == null) {
                    boolean isBitmap = assetEntry instanceof BitmapEntry;
                    if (isBitmap) {
                        BitmapEntry bitmapEntry = (BitmapEntry) assetEntry;
                        Bitmap bitmap = (Bitmap) this.loadedValues.get(key);
                        boolean recycled = true;
                        if (bitmap == null || !bitmap.isRecycled()) {
                            recycled = false;
                        }
                        if (!recycled) {
                            if (bitmap == null) {
                                String path = bitmapEntry.path;
                                int size = bitmapEntry.size;
                                // The target keeps this exact entry object, so a result arriving
                                // after the label was replaced is discarded.
                                BitmapTarget bitmapTarget = new BitmapTarget(size, this, key, path, bitmapEntry);
                                boolean cache = bitmapEntry.cache;
                                // Caching on: memory cache kept and one disk strategy; off: memory skipped and the other strategy
                                // The bitmap arrives in BitmapTarget, which puts it into
                                // loadedValues and then checks for completion.
                                Glide.with(context).asBitmap().load(path).fitCenter().skipMemoryCache(!cache)
                                        .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).into(bitmapTarget);
                            } else {
                                throw new RuntimeException("Bitmap Already loaded. Check before calling loadBitmap");
                            }
                        } else {
                            throw new RuntimeException("Bitmap Recycled Unexpected");
                        }
                    } else if (assetEntry instanceof ByteImageEntry) {
                        ByteImageEntry byteImageEntry = (ByteImageEntry) assetEntry;
                        if (this.loadedValues.get(key) == null) {
                            String path = byteImageEntry.path;
                            // The coroutine runs on the main dispatcher inside mainScope, so
                            // cancelling that scope in onCleared stops it; the loader receives the
                            // store, the label and the entry.
                            this.byteImageJob = BuildersKt.launch(this.mainScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadByteImageContinuationKt.loadByteImage(this, key, byteImageEntry, continuation));
                        } else {
                            throw new RuntimeException("ByteImage already loaded. Check before calling loadByteImage");
                        }
                    } else if (assetEntry instanceof FacePointsEntry) {
                        FacePointsEntry facePointsEntry = (FacePointsEntry) assetEntry;
                        if (this.loadedValues.get(key) == null) {
                            String path = facePointsEntry.path;
                            this.facePointsJob = BuildersKt.launch(this.mainScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadFacePointsContinuationKt.loadFacePoints(this, key, facePointsEntry, continuation));
                        } else {
                            throw new RuntimeException("FacePoints already loaded. Check before calling loadFacePoints");
                        }
                    } else if (assetEntry instanceof VectorImageEntry) {
                        VectorImageEntry vectorImageEntry = (VectorImageEntry) assetEntry;
                        if (this.loadedValues.get(key) == null) {
                            int resId = vectorImageEntry.resId;
                            // Unlike the other loaders, this one also receives the Context passed
                            // to loadAll.
                            this.vectorImageJob = BuildersKt.launch(this.mainScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadVectorBitmapContinuationKt.loadVectorBitmap(this, key, vectorImageEntry, context, continuation));
                        } else {
                            throw new RuntimeException("Bitmap Already loaded. Check before calling loadVectorImage");
                        }
                    } else if (assetEntry instanceof ObjectEntry) {
                        // Stored synchronously, so onAllLoaded can fire inside this loop, while
                        // entries is still being iterated, if this was the last missing label.
                        // Example: with entries a (bitmap) and b (object), storing b fires nothing
                        // because a is pending; BitmapTarget fires it when a arrives.
                        this.loadedValues.put(key, ((ObjectEntry) assetEntry).quad);
                        notifyIfAllLoaded();
                    } else {
                        // Reached by any AssetEntry subclass other than the five handled above.
                        throw new RuntimeException("Unexpected type " + assetEntry + " for " + key);
                    }
                }
            }
        }
    }
}
