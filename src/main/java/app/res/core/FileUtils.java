/*
 * Removes a directory tree depth first, because a directory can be deleted only once it is empty.
 */
package app.res.core;

import java.io.File;

public class FileUtils {

    /**
     * Deletes a folder with all that it holds; true when it is gone.
     */
    public static boolean deleteDir(File dir) {
        // listFiles returns null for a plain file, so the recursion stops there and the file
        // itself is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // The children's results are ignored. If any child survives, this delete fails and false
        // comes back.
        return dir.delete();
    }
}
