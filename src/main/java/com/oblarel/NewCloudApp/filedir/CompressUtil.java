package com.oblarel.NewCloudApp.filedir;

import java.io.File;
import java.util.ArrayList;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;

public class CompressUtil {

	/* 把列表中的文件(不含文件夹)以 DEFLATE 压缩进 zipPath，没有文件时返回 false */
	public static boolean AddFilesDeflateComp(ArrayList<String> filePaths, String zipPath) throws ZipException {
		ArrayList<File> files = new ArrayList<File>();
		for (String path : filePaths) {
			File file = new File(path);
			if (file.isFile() && !files.contains(file)) {
				files.add(file);
			}
		}
		if (files.isEmpty()) {
			return false;
		}
		ZipParameters parameters = new ZipParameters();
		parameters.setCompressionMethod(CompressionMethod.DEFLATE);
		new ZipFile(zipPath).addFiles(files, parameters);
		return true;
	}

	/* 解压到 dest(有密码时用密码)，返回解出的文件 */
	public static File[] unzip(String zip, String dest, String passwd) throws ZipException {
		ZipFile zFile = new ZipFile(zip);
		if (passwd != null && passwd.length() > 0) {
			zFile.setPassword(passwd.toCharArray());
		}
		zFile.extractAll(dest);
		ArrayList<File> extracted = new ArrayList<File>();
		for (FileHeader header : zFile.getFileHeaders()) {
			if (!header.isDirectory()) {
				extracted.add(new File(dest, header.getFileName()));
			}
		}
		return extracted.toArray(new File[extracted.size()]);
	}
}
