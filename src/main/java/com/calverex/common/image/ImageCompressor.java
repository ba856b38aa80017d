/*
 * Fixes FileCompressor's third constructor argument to false, so callers pass only the source path
 * and the output file; all the compressing is inherited.
 */
package com.calverex.common.image;

import com.calverex.common.util.compress.FileCompressor;

import java.io.File;

/**
 * Another name of FileCompressor that writes the compressed JPEG to the given file.
 */
public final class ImageCompressor extends FileCompressor {

    public ImageCompressor(String srcPath, File outFile) {
        super(srcPath, outFile, false);
    }
}
