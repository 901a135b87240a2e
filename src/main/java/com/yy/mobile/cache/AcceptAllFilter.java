/*
 * Filename filter that judges each entry only by a prefix test on its name.
 */
package com.yy.mobile.cache;

import java.io.File;
import java.io.FilenameFilter;

final class AcceptAllFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String filename) {
        return filename.startsWith("");
    }
}
