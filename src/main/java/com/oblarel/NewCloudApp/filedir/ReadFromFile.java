package com.oblarel.NewCloudApp.filedir;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ReadFromFile {

	/* 读出整个文件，没有文件时为 "" */
	public static String read(String path, String encoding) throws IOException {
		File file = new File(path);
		if (!file.isFile()) {
			return "";
		}
		byte[] data = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		in.readFully(data);
		in.close();
		return new String(data, encoding);
	}

	/* 写入(覆盖)文件，需要时建立文件夹 */
	public static boolean write(String path, String text, String encoding) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), encoding);
			writer.write(text);
			writer.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
