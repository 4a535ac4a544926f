/*
 * Two-string record whose only behaviour is a readable toString.
 */
package com.quaralia.wssb.models;

/**
 * 轮播图
 */

public class BannerModel {

	public String PicTitle;
	public String PicUrl;

	/**
	 * Prints the URL before the title, and a null field shows as the word null.
	 */
	@Override
	public String toString() {
		return "BannerModel [PicUrl=" + PicUrl + ", PicTitle=" + PicTitle + "]";
	}

}
