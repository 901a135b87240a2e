/*
 * Plain holder for one gallery bucket as PhotoCore.loadAlbums reads it: folder name, image count,
 * one image path, bucket id and a row id. toString formats these for log lines.
 */
package com.garvato.core.sharpgirl;

public final class AlbumInfo {
    public String thumbPath;
    public String imagePath;
    public String folderName;
    public int imageCount;
    public String bucketId;
    public int albumId;

    public AlbumInfo() {}

    @Override
    public final String toString() {
        return "[folder = " + folderName + ", count = " + imageCount + ", thumb = " + thumbPath + ", bucketId = " + bucketId + ", image = " + imagePath + "]";
    }
}
