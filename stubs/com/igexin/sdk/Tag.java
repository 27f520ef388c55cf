// Stand-in for Getui's com.igexin.sdk.Tag (Getui is not on a registry): a push tag by name.
package com.igexin.sdk;

public class Tag {
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
