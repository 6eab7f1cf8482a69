/*
 * Orders GridLocation objects by x position, and by y position when the x values are equal; for
 * example, (2,5) sorts before (3,0) because 2 - 3 = -1.
 */
package com.torlaren.GDACFiles.util;

import com.torlaren.GDACFiles.GridLocation;

import java.util.Comparator;

public class GridLocationComparator implements Comparator {
	public GridLocationComparator() {
	}
	public int compare (Object o1, Object o2) {
		GridLocation g1 = (GridLocation)o1;
		GridLocation g2 = (GridLocation)o2;
		int ret = g1.getPosX() - g2.getPosX();
		if(ret == 0) {
			ret = g1.getPosY() - g2.getPosY();
		}
		return ret;
	}
}
