/*
 * Asset catalog for the face picker that lists six bundled images under the galberio asset folder
 * and puts them all on one picker page whose title comes from a string resource.
 */
package app.galberio;

import com.brirato.galberio.R;

import app.asset.ImageCatalog;
import app.resolve.binding.Utils;

import java.util.List;

public final class DefaultGalbeRioPages extends ImageCatalog {

    /**
     * A relative path returned by getExtension, kept apart from the file URL in basePath.
     */
    public final String extension = "sa/galberio_v1/";
    //Fully qualified base path.
    public final String basePath = "file:///android_asset/galberio/";
    //Assets to appear in the picker
    public final List<String> fileNames = Utils.listOf(new String[]{"000.jpg","001.jpg","002.jpg","003.jpg","004.jpg","005.jpg"});
    //A single picker page holding all the assets
    public final List<ImageGroup> pages = Utils.singletonListOf(new ImageCatalog.ImageGroup(R.string.galberio_imagepicker_page1, fileNames, true));

    /**
     * Each call returns the same single-page list built at construction.
     */
    @Override
    public final List<ImageGroup> getGroups() {
        return pages;
    }

    @Override
    public final String getBasePath() {
        return basePath;
    }

    @Override
    public final String getExtension() {
        return  extension;
    }
}
