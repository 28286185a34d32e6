/*
 * Wraps the file path of one local image; the path is set at construction.
 */
package com.teldarel.paodingche.model;

/**
 * 本地的一张图片
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
