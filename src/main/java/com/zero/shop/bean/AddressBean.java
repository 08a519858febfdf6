/*
 * Holds one delivery address as Gson fills it from the server's JSON, read through getters. Status
 * alone has a setter, which lets the default flag be changed on the object after parsing.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * A delivery address; the capitalized fields are the JSON keys. Status "1" marks the default
 * address.
 */
public class AddressBean extends EmptyPlaceholder{
	private String ID;
	private String Name;
	private String Mobile;
	private String Province;
	private String City;
	private String Area;
	private String Address;
	private String Status;

	public String getID() {
		return ID;
	}
	public String getName() {
		return Name;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getProvince() {
		return Province;
	}
	public String getCity() {
		return City;
	}
	public String getArea() {
		return Area;
	}
	public String getAddress() {
		return Address;
	}
	public String getStatus() {
		return Status;
	}
	/**
	 * Setting this to "1" marks the address as default under the rule above; the change affects
	 * only this object.
	 */
	public void setStatus(String status) {
		Status = status;
	}

}
