/*
 * Holds an image, a larger image and an id, all as strings.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;

public class TopicImage implements Serializable{
	public String image;
	public String image_big;


    public String id;


}
