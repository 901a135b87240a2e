/*
 * Holds one image's path, thumbnail path and selection flag. equals and hashCode use only
 * imagePath, so two entries with the same path, or both null, count as equal whatever their other
 * fields hold. PhotoCore's list removals rely on this.
 */
package com.garvato.core.sharpgirl;

public final class PhotoInfo {
    public boolean selected;
    public String thumbPath;
    public String imagePath;

    public PhotoInfo() {}

    @Override
    public final boolean equals(Object obj) {
        boolean flag = true;
        if (this != obj)
            if (obj == null || getClass() != obj.getClass()) {
                flag = false;
            } else {
                PhotoInfo info = (PhotoInfo) obj;
                if (imagePath != null ? !imagePath.equals(info.imagePath) : info.imagePath != null)
                    return false;
            }
        return flag;
    }

    @Override
    public final int hashCode() {
        int i;
        if (imagePath != null)
            i = imagePath.hashCode();
        else
            i = 0;
        return i;
    }

    @Override
    public final String toString() {
        return "[image = " + imagePath + ", thumb = " + thumbPath + ", selected = " + selected + "]";
    }
}
