/*
 * Holds what one creatable entry shows: a title, a description, a type code and a drawable
 * resource id for its icon. Either the caller supplies all four values, or the type-only
 * constructor fills them in from one of seven preset DemNgayData type codes.
 */
package com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data;

import com.minotro.lichvietnam.R;

public class ItemCreate {
	
	private String title;
	private String description;
	private int typeItem;
	private int idAvatar;
	
	public ItemCreate(String title, String description, int typeItem, int idAvatar) {
		super();
		this.title = title;
		this.description = description;
		this.typeItem = typeItem;
		this.idAvatar = idAvatar;
	}
	
	/**
	 * Maps a type code to a fixed Vietnamese title and icon with an empty description. A code that
	 * matches none of the seven branches leaves every field at its default: title and description
	 * are null, and typeItem and idAvatar are 0, not the code that was passed in.
	 */
	public ItemCreate(int typeItem) {
		if (typeItem == DemNgayData.TYPE_CUOCDOI) {
			title = "Cuộc đời";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_cuocdoi;
		} else if (typeItem == DemNgayData.TYPE_KYNIEM) {
			title = "Kỷ niệm";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_kyniem;
		} else if (typeItem == DemNgayData.TYPE_KYUC) {
			title = "Ký ức";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_kyuc;
		} else if (typeItem == DemNgayData.TYPE_NGAYLE) {
			title = "Ngày lễ";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_ngayle;
		} else if (typeItem == DemNgayData.TYPE_SINHNHAT) {
			title = "Sinh nhật";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_sinhnhat;
		} else if (typeItem == DemNgayData.TYPE_SUKIEN) {
			title = "Sự kiện đã tạo";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_sukiendatao;
		} else if (typeItem == DemNgayData.TYPE_TUYCHINH) {
			title = "Tùy chỉnh";
			description = "";
			this.typeItem = typeItem;
			idAvatar = R.drawable.icon_demngay_tuychinh;
		}
	}

	public int getIdAvatar() {
		return idAvatar;
	}

	public void setIdAvatar(int idAvatar) {
		this.idAvatar = idAvatar;
	}

	public int getTypeItem() {
		return typeItem;
	}

	public void setTypeItem(int typeItem) {
		this.typeItem = typeItem;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
