package com.oblarel.NewCloudApp.utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * 以 multipart/form-data 在子线程上传文件；onUploadDone 的 responseCode 为 HTTP 状态码，出错时为 -1
 */
public class UploadUtil {

	private static final String BOUNDARY = "----NewCloudAppBoundary" + System.currentTimeMillis();
	private static UploadUtil uploadUtil;
	private OnUploadProcessListener onUploadProcessListener;

	public static UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	public void uploadFile(final String filePath, final String fileKey, final String RequestURL, final Map<String, String> param) {
		final OnUploadProcessListener listener = onUploadProcessListener;
		new Thread() {
			public void run() {
				try {
					File file = new File(filePath);
					StringBuilder head = new StringBuilder();
					for (Map.Entry<String, String> entry : param.entrySet()) {
						head.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"").append(entry.getKey())
								.append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
					}
					String type = URLConnection.guessContentTypeFromName(file.getName());
					head.append("--").append(BOUNDARY).append("\r\nContent-Disposition: form-data; name=\"").append(fileKey)
							.append("\"; filename=\"").append(file.getName()).append("\"\r\nContent-Type: ")
							.append(type == null ? "application/octet-stream" : type).append("\r\n\r\n");
					byte[] headBytes = head.toString().getBytes("UTF-8");
					byte[] endBytes = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
					listener.initUpload((int) file.length());
					HttpURLConnection conn = (HttpURLConnection) new URL(RequestURL).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
					conn.setFixedLengthStreamingMode(headBytes.length + file.length() + endBytes.length);
					OutputStream out = conn.getOutputStream();
					out.write(headBytes);
					byte[] buffer = new byte[8192];
					int len, sent = 0;
					try (InputStream in = new FileInputStream(file)) {
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
							sent += len;
							listener.onUploadProcess(sent);
						}
					}
					out.write(endBytes);
					out.flush();
					out.close();
					int code = conn.getResponseCode();
					InputStream answer = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream result = new ByteArrayOutputStream();
					while (answer != null && (len = answer.read(buffer)) != -1) {
						result.write(buffer, 0, len);
					}
					conn.disconnect();
					listener.onUploadDone(code, result.toString("UTF-8"));
				} catch (Exception e) {
					e.printStackTrace();
					listener.onUploadDone(-1, "" + e.getMessage());
				}
			}
		}.start();
	}

	public interface OnUploadProcessListener {
		void onUploadDone(int responseCode, String message);

		void onUploadProcess(int uploadSize);

		void initUpload(int fileSize);
	}
}
