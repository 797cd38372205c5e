/*
 * Lists the sample images offered for the BravoTec effect: four files under the bravotec asset
 * folder, grouped into one page titled by a string resource and handed to the ImageCatalog base
 * through its getters.
 */
package app.bravotec;

import com.brirato.galberio.R;

import app.asset.ImageCatalog;

import app.resolve.binding.Utils;

import java.util.List;

public final class BravoTecTutorialPages extends ImageCatalog {
    public final String assetBaseUrl;
    public final String placeholder;
    public final List<ImageCatalog.ImageGroup> pages;
    public final List<String> imageNames;
    
    public BravoTecTutorialPages() {
        this.assetBaseUrl = "file:///android_asset/bravotec/"; 
        this.placeholder = ""; 

        // 0.jpg is also the default mirror image path in BravoTecParamStore, so the first listed
        // image is the one the effect starts with.
        this.imageNames = Utils.listOfElements(new String[]{"0.jpg","1.jpg","2.jpg","3.jpg"});

        // The single group lists all four names, so the picker shows them on one page in this
        // order.
        this.pages = Utils.singletonListOf(new ImageCatalog.ImageGroup(R.string.bravotec_imagepicker_page1, this.imageNames, true));
    }

    @Override
    public final String getBasePath() {
        return this.assetBaseUrl;
    }

    @Override
    public final String getExtension() {
        return this.placeholder;
    }

    @Override
    public final List<ImageCatalog.ImageGroup> getGroups() {
        return this.pages;
    }

}
