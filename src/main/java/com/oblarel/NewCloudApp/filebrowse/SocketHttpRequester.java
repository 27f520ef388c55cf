package com.oblarel.NewCloudApp.filebrowse;

import com.oblarel.NewCloudApp.filedir.CopyFileOperate;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SocketHttpRequester {

	/**
	 * multipart/form-data 提交表单和文件，返回 msg(应答内容)、Content-Type、code
	 * */
	public static Map<String, String> post(String path, Map<String, String> params, FormFile[] files)
			throws IOException {
		String boundary = "----" + System.currentTimeMillis();
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (FormFile formFile : files) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + formFile.parameterName
					+ "\"; filename=\"" + formFile.fileName + "\"\r\nContent-Type: " + formFile.contentType
					+ "\r\n\r\n").getBytes("UTF-8"));
			CopyFileOperate.copyStream(new FileInputStream(formFile.file), out);
			out.write("\r\n".getBytes());
		}
		out.write(("--" + boundary + "--\r\n").getBytes());
		out.close();

		int code = conn.getResponseCode();
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		if (in != null) {
			CopyFileOperate.copyStream(in, msg);
		}
		Map<String, String> result = new HashMap<String, String>();
		result.put("msg", msg.toString("UTF-8"));
		result.put("Content-Type", conn.getContentType() == null ? "" : conn.getContentType());
		result.put("code", String.valueOf(code));
		conn.disconnect();
		return result;
	}
}
