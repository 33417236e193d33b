/*
 * A plain holder for a title, a description and an array of time strings. Its getters and setters
 * reach the same public fields under different names. typeGio has no accessor and is read or
 * written only through the field itself.
 */
package com.norrolin.lichviet.util;

public class GioLyThuanPhong {
	public String title;
	public String desc;
	public String [] time;
	public int typeGio;
	public GioLyThuanPhong(String title, String desc, String[] time) {
		this.title = title;
		this.desc = desc;
		// The array is stored by reference, so later changes to the caller's array show up here.
		this.time = time;
	}
	
	public String getDescriptionTime() {
		return desc;
	}

	public String[] getListAboutTime() {
		return time;
	}
	
	public String getTitleTime() {
		return title;
	}
	
	public void setDescriptionTime(String desc) {
		this.desc = desc;
	}

	public void setListAboutTime(String[] mar) {
		this.time = mar;
	}

	public void setTitleTime(String titleTime) {
		this.title = titleTime;
	}
}
