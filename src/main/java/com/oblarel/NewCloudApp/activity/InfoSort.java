package com.oblarel.NewCloudApp.activity;

//一个菜单项：底部菜单（name, weburl, refreshmenu）或侧边菜单（name, type, weburl）
public class InfoSort {
	private String name, weburl, refreshMenu, type;

	public InfoSort(String name, String weburl, String refreshMenu, String type) {
		this.name = name;
		this.weburl = weburl;
		this.refreshMenu = refreshMenu;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getWeburl() {
		return weburl;
	}

	public String getRefreshMenu() {
		return refreshMenu;
	}

	public String getType() {
		return type;
	}
}
