/*
 * Blocking HTTP helpers built on Apache HttpClient: GET into a download callback, a string or a
 * JSON object, JSON POST, and multipart file upload. Each call creates its own default client,
 * runs one request, and closes client and response in finally, so nothing is pooled between calls.
 * Only status 200 yields data; other statuses are logged and leave the default result, while
 * exceptions are logged and the JSON-returning methods add errcode 5000 and errmsg to the object
 * they return.
 */
package cn.bravelix.common.ext.web;

import cn.bravelix.common.ext.log.GLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpClient4PlusUtil {

	public static void getFile(String url, DownloadCallback cb) {
		CloseableHttpClient httpClient = HttpClients.createDefault();
		CloseableHttpResponse response = null;
		HttpGet method = new HttpGet(url);
		// 设置超时
		RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(6000).setConnectTimeout(6000).build();
		method.setConfig(requestConfig);
		try {
			response = httpClient.execute(method);
			int statusCode = response.getStatusLine().getStatusCode();
			
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				Header header = response.getLastHeader("Content-Disposition");
				// Without the header the value is empty, the dot search gives -1 and the .download
				// suffix is kept.
				String vl = header == null ? "" : header.getValue();
				int ind = vl.lastIndexOf(".");
				String postfix = ".download";
				// ind > 0 ignores a dot at index 0 as well as a missing one.
				if (ind > 0) {
					// Takes from the last dot and drops a closing quote: filename="report.pdf"
					// gives .pdf, and the saved name becomes the current milliseconds followed by
					// .pdf.
					postfix = vl.substring(ind, vl.endsWith("\"") ? vl.length() - 1 : vl.length());
				}
				String fileName = System.currentTimeMillis() + postfix;
				
				InputStream in = entity.getContent();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				byte[] buffer = new byte[1024];
				int len = 0;
				// The whole body is buffered in memory before the callback, so its size is bounded
				// only by the heap.
				while((len = in.read(buffer)) != -1){
					baos.write(buffer, 0, len);
				}
				baos.flush();
				baos.close();
				// 用完要销毁连接
				EntityUtils.consume(entity);
				//回调输出
				cb.exe(fileName, baos.toByteArray());
			} else {
				GLog.error("获取到意外返回码：{}", statusCode);
			}
		} catch (Exception e) {
			GLog.error("调用接口异常", e);
		} finally {
			HttpClientUtils.closeQuietly(httpClient);
			HttpClientUtils.closeQuietly(response);
		}
	}
	
	/**
	 * get方式，返回String对象
	 * @param url 地址
	 * @return String
	 */
	public static String getWithString(String url) {
		// Stays null unless the status is 200 and the body is read, so callers must handle null.
		String result = null;
		CloseableHttpClient httpClient = HttpClients.createDefault();
		CloseableHttpResponse response = null;
		HttpGet method = new HttpGet(url);
		// 设置超时
		RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(6000).setConnectTimeout(6000).build();
		method.setConfig(requestConfig);
		try {
			response = httpClient.execute(method);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity, "UTF-8");
				// 用完要销毁连接
				EntityUtils.consumeQuietly(entity);
			} else {
				GLog.error("获取到意外返回码：{}", statusCode);
			}
		} catch (Exception e) {
			GLog.error("调用接口异常", e);
		} finally {
			HttpClientUtils.closeQuietly(httpClient);
			HttpClientUtils.closeQuietly(response);
		}
		return result;
	}
	
	/**
	 * get方式，返回JSONObject对象
	 * @param url 地址
	 * @return JSONObject
	 */
	public static JSONObject getWithJson(String url) {
		// Starts empty, so a non-200 status returns an empty object while an exception returns one
		// with errcode and errmsg.
		JSONObject json = new JSONObject();
		CloseableHttpClient httpClient = HttpClients.createDefault();
		CloseableHttpResponse response = null;
		HttpGet method = new HttpGet(url);
		// 设置超时
		RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(6000).setConnectTimeout(6000).build();
		method.setConfig(requestConfig);
		try {
			response = httpClient.execute(method);
			int statusCode = response.getStatusLine().getStatusCode();
			
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity, "UTF-8");
				// The cast fails for a JSON array or scalar body; the ClassCastException lands in
				// the catch and yields the error object.
				json = (JSONObject)JSON.parse(result);
				// 用完要销毁连接
				EntityUtils.consumeQuietly(entity);
			} else {
				GLog.error("获取到意外返回码：{}", statusCode);
			}
		} catch (Exception e) {
			GLog.error("调用接口异常", e);
			json.put("errcode", "5000");
			json.put("errmsg","调用接口异常");
		} finally {
			HttpClientUtils.closeQuietly(httpClient);
			HttpClientUtils.closeQuietly(response);
		}
		return json;
	}
	/**
	 * post方法
	 * @param api api接口地址
	 * @param json 传输json数据
	 * @return JSONObject
	 */
	public static JSONObject post(String api, String json) {
		JSONObject jsonObject = new JSONObject();
		CloseableHttpClient httpClient = HttpClients.createDefault();
		CloseableHttpResponse response = null;
		HttpPost method = new HttpPost();
		// 设置超时
		RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(6000).setConnectTimeout(6000).build();
		method.setConfig(requestConfig);
		try {
			// The URI is built inside try, so a malformed address yields the errcode 5000 object
			// instead of throwing.
			URI base = new URI(api);
			
			method.setURI(base);
			// Declares a UTF-8 JSON body, matching the UTF-8 encoding given to the StringEntity
			// below.
			method.setHeader("Content-Type", "application/json;charset=UTF-8");
			StringEntity se = new StringEntity(json, "UTF-8");
			method.setEntity(se);
			
			response = httpClient.execute(method);
			
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity, "UTF-8");
				jsonObject = (JSONObject)JSON.parse(result);
				// 用完要销毁连接
				EntityUtils.consumeQuietly(entity);
			} else {
				GLog.error("获取到意外返回码：{}", statusCode);
			}
		} catch (Exception e) {
			GLog.error("调用接口异常", e);
			jsonObject.put("errcode", "5000");
			jsonObject.put("errmsg","调用接口异常");
		} finally {
			HttpClientUtils.closeQuietly(httpClient);
			HttpClientUtils.closeQuietly(response);
		}
		return jsonObject;
	}
	
	/**
	 * 上传文件
	 * 
	 * @param url 请求地址
	 * @param file 要上传的文件
	 * @return 返回的json数据
	 */
	public static JSONObject upload(String url, File file) {
		JSONObject jsonObject = new JSONObject();
		CloseableHttpClient httpclient = HttpClients.createDefault();
		HttpPost httpPost = new HttpPost(url);
		// 设置超时
		RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(6000).build();
		httpPost.setConfig(requestConfig);
		CloseableHttpResponse response = null;
		try {
			MultipartEntityBuilder mEntityBuilder = MultipartEntityBuilder.create();
			// The form part is named after the file itself, for example report.pdf, so the server
			// must read the part under that name.
			mEntityBuilder.addBinaryBody(file.getName(), file);
			httpPost.setEntity(mEntityBuilder.build());

			response = httpclient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();// 返回的数据
				// No charset is passed here, unlike the other methods, so decoding follows the
				// entity's declared charset or HttpClient's default.
				String result = EntityUtils.toString(resEntity);// httpentity 转换成String
				jsonObject = (JSONObject)JSON.parse(result);
				// 用完要销毁连接
				EntityUtils.consume(resEntity);
			} else {
				GLog.error("获取到意外返回码：{}", statusCode);
			}
		} catch (Exception e) {
			GLog.error("上传文件失败：", e);
			jsonObject.put("errcode", "5000");
			jsonObject.put("errmsg","调用接口异常");
		} finally {
			HttpClientUtils.closeQuietly(httpclient);
			HttpClientUtils.closeQuietly(response);
		}
		return jsonObject;
	}

	/**
	 * 下载回调函数
	 */
	public interface DownloadCallback {
		/**
		 * Receives the generated millisecond-based file name and the complete response body.
		 */
		void exe(String fileName, byte[] stream);
	}
}
