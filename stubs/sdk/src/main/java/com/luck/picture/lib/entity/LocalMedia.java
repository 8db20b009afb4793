// Stand-in for PictureSelector 2.x (not served): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;
    private final String pictureType;

    /**
     * @param path         where the picker found it (a content: or file: URI)
     * @param compressPath the local file it was copied and compressed to, or null when compression was off
     * @param pictureType  its MIME type, e.g. "image/jpeg"
     */
    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
