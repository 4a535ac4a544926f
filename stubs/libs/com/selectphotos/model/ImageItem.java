package com.selectphotos.model;

import java.io.Serializable;

/*
 * Stand-in for the photo-selection library, which no registry serves: one picture of an album or
 * of the selection. type says where imagePath points: 0 a web address, 1 a local file (the
 * default: pictures from the albums and the camera), 2 a drawable id, 3 a file under assets.
 * Serializable, because a folder's list travels in an Intent.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imagePath;
    public String thumbnailPath;
    public int type = 1;
}
