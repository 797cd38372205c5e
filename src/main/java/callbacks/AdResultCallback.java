package callbacks;

import ads.AdManager;

/** Told how showing an ad ended: its error, or its completion. */
public interface AdResultCallback extends AdManager.AdManagerCallback {
}
