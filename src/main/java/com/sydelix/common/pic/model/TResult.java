/*
 * Wraps the list of TImage values from one pick or capture, keeping the list as passed.
 */
package com.sydelix.common.pic.model;

import java.util.ArrayList;

/**
 * 一次选图/拍照的结果
 */
public class TResult {
    private ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
