/*
 * Opens HTTP connections through one shared instance and returns either response streams or
 * decoded text. getNetContent uses HttpURLConnection with any request method, and
 * HttpGetInputStream sends an empty POST through Apache HttpClient. getXmlString reads a
 * getNetContent stream into a capped UTF-8 string and then closes it. Every call overwrites the
 * public isNetOK and allSize fields, so a caller should read them right after the call whose
 * outcome it wants. Callers of the two stream methods own the returned stream and must close it.
 */
package com.mobile.net;

import android.content.Context;
import android.util.Log;

import com.evberio.debug.DebugTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpNet {
	public static final String TAG = "HttpNet";
	/**
	 * Created lazily by getHttpNet; it keeps the Context from the first call, and later Contexts
	 * are ignored.
	 */
	private static HttpNet net;
	private Context context;
	/**
	 * Set true only when the most recent request returned a usable stream; each request method
	 * resets it.
	 */
	public boolean isNetOK;
	public int timeout = 60000;// 超时时间
	/**
	 * Byte length of the latest response as the server reports it, or a fallback estimate;
	 * getXmlString resets it to 0 first.
	 */
	public int allSize = 0;// 总字节数

	private HttpNet(Context mcontext) {
		this.context = mcontext;
	}

	// 获取单例
	public static HttpNet getHttpNet(Context mcontext) {
		if (net == null) {
			net = new HttpNet(mcontext);
		}
		return net;
	}

	/**
	 * 用指定的请求方式(GET/POST等)打开 netURL，成功时返回输入流，
	 * 否则返回 null 且 isNetOK = false
	 */
	public synchronized InputStream getNetContent(String netURL,
			String requestMode) {
		// Cleared first so that a failure anywhere below leaves it false.
		isNetOK = false;
		HttpURLConnection httpURLConnection = null;
		InputStream is = null;

		try {

			URL url = new URL(netURL);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// 设置网络超时参数
			httpURLConnection.setConnectTimeout(timeout);
			httpURLConnection.setReadTimeout(timeout);
			httpURLConnection.setRequestMethod(requestMode);
			httpURLConnection.setDoInput(true);
			// 设置Keep-Alive参数
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.connect();
			// 获取输入数据流

			if (httpURLConnection.getResponseCode() >= 400) {
				Log.v(TAG, "联网失败，返回状态大于400");
				httpURLConnection.disconnect();
				return null;
			} else {
				is = httpURLConnection.getInputStream();
				allSize = httpURLConnection.getContentLength();
				// getContentLength gives -1 when the server sends no length, and available() then
				// reports only the bytes readable without blocking, so allSize may be smaller than
				// the whole body.
				if (allSize <= 0) {
					allSize = is.available();
				}
				isNetOK = true;
				DebugTools.getDebug().debug_v(TAG,
						"allSize = " + allSize + " " + is.available());
				return is;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
			isNetOK = false;

		} catch (IOException e) {
			e.printStackTrace();
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
			isNetOK = false;
		}
		// Reached only after an exception; is is null when the failure came before getInputStream.
		return is;
	}

	/**
	 * 以不带参数的 POST 请求 httpUrl，状态码为 200 时返回响应内容流，
	 * 否则返回 null 且 isNetOK = false
	 */
	@SuppressWarnings("deprecation")
	public synchronized InputStream HttpGetInputStream(String httpUrl) {
		try {
			// 超时检测
			final HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			
			InputStream content = null;
			DebugTools.getDebug().debug_v(TAG, "httpUrl = " + httpUrl);
			// HttpPost连接对象

			HttpPost req = new HttpPost(httpUrl);

			// 使用NameValuePair来保存要传递的Post参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// 设置字符集
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");

			// 请求httpRequest
			req.setEntity(httpentity);

			// 取得默认的HttpClient
			DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);

			// 取得HttpResponse
			HttpResponse resp = httpclient.execute(req);
			// 若状态ok200
			if (resp.getStatusLine().getStatusCode() == 200) {
				// 取出回应字串
				HttpEntity entity = resp.getEntity();
				// getContentLength returns -1 when the length is unknown, and the cast truncates
				// lengths beyond the int range.
				allSize = (int) entity.getContentLength();
				content = entity.getContent();
				isNetOK = true;
				DebugTools.getDebug().debug_v(TAG,
						"allSize00 = " + allSize + " " + isNetOK);
				// The client is not shut down here, because the caller still reads from its
				// connection through this stream.
				return content;
			} else {
				DebugTools.getDebug().debug_v(TAG,
						"allSize11 = " + allSize + " " + isNetOK);
				isNetOK = false;
				// Shutting down the connection manager releases the connection when no stream is
				// handed back.
				httpclient.getConnectionManager().shutdown();
			}

		} catch (Exception e) {
			e.printStackTrace();
			isNetOK = false;
		}
		return null;
	}

	// 获取xml文件
	public String getXmlString(String netURL, String requestMode) {
		String xml = null;
		allSize = 0;
		InputStream is = null;
		try {
			is = getNetContent(netURL, requestMode);

			try {
				// At most 102400 bytes are kept; once contentBytes is full the loop stops and the
				// rest of the stream is dropped.
				byte[] contentBytes = new byte[102400];
				byte[] buffer = new byte[512];

				int len = 0;
				int index = 0;
				while ((len = is.read(buffer)) >= 0) {
					if (index < contentBytes.length) {
						// Trims the last chunk to the free space: with index 102300 and len 512,
						// only 100 bytes are copied and index reaches 102400.
						len = Math.min(len, contentBytes.length - index);
						System.arraycopy(buffer, 0, contentBytes,
								index, len);
						index += len;
					} else {
						break;
					}
				}
				// Only the filled part is decoded; a multi-byte UTF-8 character cut at the cap
				// decodes as a replacement character.
				xml = new String(contentBytes, 0, index, "UTF-8");
				DebugTools.getDebug().debug_v(TAG, "xml = " + xml);
			} catch (Exception e) {
				e.getMessage();
				DebugTools.getDebug()
						.debug_v(TAG, "exception = " + e.getMessage());
			}

			return xml;
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	// 从输入流读取指定长度的字符串
	public String getString(InputStream is, long lenght) {
		String content = null;
		try {
			// The buffer is sized exactly to lenght; a negative lenght makes the allocation throw,
			// and null is returned.
			byte[] contentBytes = new byte[(int) lenght];
			byte[] buffer = new byte[512];

			int len = 0;
			int index = 0;
			// Reading stops when the stream ends or lenght bytes have been copied; extra bytes
			// already read into buffer are dropped.
			while ((len = is.read(buffer)) > 0) {
				if (index < lenght) {
					len = (int) Math.min(len, lenght - index);
					System.arraycopy(buffer, 0, contentBytes, index,
							len);
					index += len;
				} else {
					break;
				}
			}
			// The whole array is decoded, so if the stream ends before lenght bytes the unfilled
			// tail decodes as NUL characters.
			content = new String(contentBytes, "UTF-8");
			DebugTools.getDebug().debug_v(TAG, "CONTENT = " + content);
			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;

	}
}
