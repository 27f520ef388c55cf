package com.oblarel.NewCloudApp.filedir;

import java.io.File;

public class DeleteDirectory {

	/* 删除文件夹及其中的一切 */
	public static boolean deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (!deleteDir(child)) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/* 删除一个文件或空文件夹 */
	public static boolean doDeleteEmptyDir(String dir) {
		return new File(dir).delete();
	}
}
