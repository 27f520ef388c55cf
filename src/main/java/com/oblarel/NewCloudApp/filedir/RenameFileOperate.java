package com.oblarel.NewCloudApp.filedir;

import java.io.File;

public class RenameFileOperate {

	public static boolean renameDirectory(String oldPath, String newPath) {
		File oldDir = new File(oldPath);
		File newDir = new File(newPath);
		return oldDir.isDirectory() && !newDir.exists() && oldDir.renameTo(newDir);
	}

	public static boolean renameFile(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		return oldFile.isFile() && !newFile.exists() && oldFile.renameTo(newFile);
	}
}
