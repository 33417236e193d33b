/*
 * Orders HoroscopModel objects by ascending id, returning the difference of the two ids as the
 * comparison result.
 */
package com.norrolin.lichviet.comparator;

import com.norrolin.lichviet.model.HoroscopModel;

import java.util.Comparator;

public class HoroscopComparator implements Comparator<HoroscopModel> {

	@Override
	public int compare(HoroscopModel object1, HoroscopModel object2) {
		return object1.getId() - object2.getId();
	}

	@Override
	public boolean equals(Object o) {
		return false;
	}

}
