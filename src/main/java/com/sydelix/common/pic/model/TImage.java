/*
 * Serializable value holding the original path of a picked or captured picture and the path of its
 * compressed copy, which may be the same string.
 */
package com.sydelix.common.pic.model;

import java.io.Serializable;

/**
 * 选取或拍摄的一张图片：原图路径和压缩后的路径
 */
public class TImage implements Serializable {
    private String originalPath;
    private String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
