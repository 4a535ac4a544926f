package com.selectphotos.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the photo-selection library, which no registry serves: one picture folder (album)
 * with its name, the number of its pictures and the pictures themselves (an ArrayList, so the
 * list can be put into an Intent).
 */
public class ImageBucket {
    public String name;
    public int count;
    public List<ImageItem> images = new ArrayList<ImageItem>();
}
