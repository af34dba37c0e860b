/*
 * Holds one payment choice: a name, an id, a delivery price kept as text, a selected flag that
 * starts false, and a public pub_key that neither constructor sets.
 */
package com.telrenia.store.Models;

public class Payment_Pick {


	boolean selected = false;
	private String
	
	deliveryPrice,
	name,
	id;
	public String pub_key;


	public String getPub_key() {
		return pub_key;
	}

	public void setPub_key(String pub_key) {
		this.pub_key = pub_key;
	}

	public Payment_Pick() {

	}

	/**
	 * Arguments run name, id, selected, deliveryPrice, which differs from the field order, so
	 * positional calls must follow this order.
	 */
	public Payment_Pick(String name, String id, boolean selected, String deliveryPrice) {
		this.name = name;
		this.id = id;
		this.deliveryPrice = deliveryPrice;
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeliveryPrice() {
		return deliveryPrice;
	}

	public void setDeliveryPrice(String deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
