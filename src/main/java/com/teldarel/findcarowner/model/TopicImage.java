/*
 * Serializable image entry made of an id and two image strings.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;

public class TopicImage implements Serializable {
    public String id;
    public String image;
    public String image_big;
}
