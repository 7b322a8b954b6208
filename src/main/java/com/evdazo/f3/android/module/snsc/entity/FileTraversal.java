/*
 * Holds one image folder: the directory's name and the absolute paths of its image files.
 */
package com.evdazo.f3.android.module.snsc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An image folder: its name and the paths of its image files.
 */
public class FileTraversal {

	public String filename;

	public List<String> filecontent = new ArrayList<String>();
}
