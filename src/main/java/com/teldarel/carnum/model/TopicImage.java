/*
 * Serializable image record: an id plus normal and large image addresses as strings.
 */
package com.teldarel.carnum.model;

import java.io.Serializable;

public class TopicImage implements Serializable{
	
	public String id;

	public String image;

	public String image_big;

}
