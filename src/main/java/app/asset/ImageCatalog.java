/*
 * Abstract catalog of image groups: implementations supply the groups, a base path and a file
 * extension, and each ImageGroup pairs a name string resource with a file list and a local flag.
 */
package app.asset;

import gi.j_2;

import java.util.List;

public abstract class ImageCatalog {
    public final int maxSize = 1024;
    public final int minSize = 256;

    /**
     * Value class whose equals, hashCode and toString all use the same three fields.
     */
    public static final class ImageGroup {
        public final List<String> fileList;
        public final boolean local;
        public final int nameStringRes;

        public ImageGroup(int nameStringRes, List<String> fileList, boolean local) {
            this.nameStringRes = nameStringRes;
            this.fileList = fileList;
            this.local = local;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImageGroup)) {
                return false;
            }
            ImageGroup imageGroup = (ImageGroup) obj;
            if (this.nameStringRes != imageGroup.nameStringRes) {
                return false;
            }
            if (!j_2.a(this.fileList, imageGroup.fileList)) {
                return false;
            }
            return this.local == imageGroup.local;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as ((31 * name + list hash) * 31) + flag. Example: nameStringRes
            // 2, list hash 10 and local true give (62 + 10) * 31 + 1 = 2233.
            return (this.local ? 1 : 0) + ((this.fileList.hashCode() + (Integer.hashCode(this.nameStringRes) * 31)) * 31);
        }

        @Override
        public final String toString() {
            int nameRes = this.nameStringRes;
            List<String> files = this.fileList;
            boolean isLocal = this.local;
            return "ImageGroup(nameStringRes=" + nameRes + ", fileList=" + files + ", local=" + isLocal + ")";
        }
    }

    public abstract List<ImageGroup> getGroups();

    public abstract String getBasePath();

    public abstract String getExtension();
}
