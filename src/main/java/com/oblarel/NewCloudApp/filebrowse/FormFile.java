package com.oblarel.NewCloudApp.filebrowse;

import java.io.File;

/**
 * 上传的文件：表单字段名为空时用 file，类型为空时用 application/octet-stream
 * */
public class FormFile {
	String fileName;
	File file;
	String parameterName;
	String contentType;

	public FormFile(String fileName, File file, String parameterName, String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.parameterName = parameterName == null ? "file" : parameterName;
		this.contentType = contentType == null ? "application/octet-stream" : contentType;
	}
}
