package cn.bravelix.common.ext.web;

import cn.hutool.core.io.IoUtil;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * Runs HttpClient4PlusUtil against a local JDK HttpServer with one route per case: plain and JSON
 * replies, a 404, an echo route that records the request, and file downloads with and without
 * Content-Disposition. The echo route stores what it saw in static fields, which each test reads
 * after its call returns.
 */
public class HttpClient4PlusUtilTest {

	private static HttpServer server;
	private static String base;
	/**
	 * Written by the server thread on each /echo request and read by the test afterwards; every
	 * test that uses /echo overwrites them.
	 */
	private static String seenType;
	private static String seenBody;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// The length must be the UTF-8 byte count, not the char count: "你好" is 2 chars but 6
		// bytes.
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	@BeforeClass
	public static void start() throws IOException {
		// Port 0 lets the system pick a free port, which is read back into base after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/text", ex -> reply(ex, 200, "你好"));
		server.createContext("/json", ex -> reply(ex, 200, "{\"a\":1}"));
		server.createContext("/missing", ex -> reply(ex, 404, "{\"a\":1}"));
		server.createContext("/echo", ex -> {
			seenType = ex.getRequestHeaders().getFirst("Content-Type");
			seenBody = IoUtil.read(ex.getRequestBody(), StandardCharsets.UTF_8);
			reply(ex, 200, "{\"ok\":true}");
		});
		server.createContext("/file", ex -> {
			ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"r.txt\"");
			reply(ex, 200, "文件内容");
		});
		server.createContext("/plain", ex -> {
			ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=r.png");
			reply(ex, 200, "图");
		});
		server.createContext("/nameless", ex -> reply(ex, 200, "无名"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Test
	public void getsStringAndJson() {
		assertEquals("你好", HttpClient4PlusUtil.getWithString(base + "/text"));
		assertEquals(1, HttpClient4PlusUtil.getWithJson(base + "/json").getIntValue("a"));
		// A 404 gives null as a string but an empty JSON object from getWithJson.
		assertNull(HttpClient4PlusUtil.getWithString(base + "/missing"));
		assertTrue(HttpClient4PlusUtil.getWithJson(base + "/missing").isEmpty());
	}

	@Test
	public void postsJson() {
		JSONObject r = HttpClient4PlusUtil.post(base + "/echo", "{\"name\":\"张三\"}");
		assertTrue(r.getBooleanValue("ok"));
		assertEquals("{\"name\":\"张三\"}", seenBody);
		// The body goes out as UTF-8 JSON with exactly this Content-Type header.
		assertEquals("application/json;charset=UTF-8", seenType);
	}

	@Test
	public void uploadsFile() throws IOException {
		File file = tmp.newFile("up.txt");
		Files.write(file.toPath(), "上传的内容".getBytes(StandardCharsets.UTF_8));
		assertTrue(HttpClient4PlusUtil.upload(base + "/echo", file).getBooleanValue("ok"));
		assertTrue(seenType.startsWith("multipart/form-data"));
		// The multipart part uses the file name for both the field name and the filename.
		assertTrue(seenBody.contains("name=\"up.txt\"; filename=\"up.txt\""));
		assertTrue(seenBody.contains("上传的内容"));
	}

	private static String download(String path, String content) {
		AtomicReference<String> name = new AtomicReference<>();
		AtomicReference<byte[]> bytes = new AtomicReference<>();
		// getFile hands the callback a generated name and the body bytes; the references carry
		// them out of the lambda.
		HttpClient4PlusUtil.getFile(base + path, (fileName, stream) -> {
			name.set(fileName);
			bytes.set(stream);
		});
		assertEquals(content, new String(bytes.get(), StandardCharsets.UTF_8));
		return name.get();
	}

	@Test
	public void downloadsFile() {
		// Names are digits plus the extension from Content-Disposition, quoted or not, and
		// .download when the header is absent.
		assertTrue(download("/file", "文件内容").matches("\\d+\\.txt"));
		assertTrue(download("/plain", "图").matches("\\d+\\.png"));
		assertTrue(download("/nameless", "无名").matches("\\d+\\.download"));
	}

	@Test
	public void unreachableServerGivesErrcode() throws IOException {
		int port;
		// Binding and then closing port 0 finds a port that nothing is expected to listen on.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/json";
		// Connection failures give a JSON object with errcode "5000" from the JSON calls and null
		// from getWithString.
		assertEquals("5000", HttpClient4PlusUtil.getWithJson(url).getString("errcode"));
		assertEquals("5000", HttpClient4PlusUtil.post(url, "{}").getString("errcode"));
		assertNull(HttpClient4PlusUtil.getWithString(url));
	}
}
