/*
 * Stand-in for crazycodeboy's TakePhoto (com.jph.takephoto) TImage: one picture taken or picked, as a file.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    private TImage(String path) {
        this.compressPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    /**
     * The path of the picture's file (no separate compression is made).
     */
    public String getCompressPath() {
        return compressPath;
    }
}
