package cn.bravelix.common.ext.web;

import cn.bravelix.common.Example.User;
import cn.bravelix.common.ext.exception.WrappedException;
import cn.bravelix.common.ext.map.ParameterMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class JettyWebTest {

	/**
	 * Set up in start() and shared by all tests; base holds the scheme, host and actual port, so
	 * tests pass only paths.
	 */
	private static Server server;
	private static String base;
	/**
	 * Counts /cors servlet runs for the whole class, so tests compare it to a snapshot rather than
	 * to a fixed number.
	 */
	private static final AtomicInteger servletCalls = new AtomicInteger();

	/**
	 * 测试用Controller，把请求参数交给BaseController处理
	 */
	static class NameController extends BaseController {
		/**
		 * Only the first value of each query parameter is kept; if name is missing or blank,
		 * assertParameterNotNullAndGet throws WrappedException, which is turned into a 500 Result
		 * whose data is the exception message.
		 */
		void handle(HttpServletRequest req, HttpServletResponse resp) {
			ParameterMap models = new ParameterMap();
			req.getParameterMap().forEach((k, v) -> models.put(k, v[0]));
			String json;
			try {
				json = toJsonResult("200", "你好，" + assertParameterNotNullAndGet(models, "name"));
			} catch (WrappedException e) {
				json = toJsonResult(Result.error500(e.getMessage()));
			}
			write(resp, json);
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		// No port is set on the connector, so the real port is only known after server.start(),
		// when getLocalPort() is read.
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		Xhr2Filter filter = new Xhr2Filter();
		// The test expectations show the fallback origin is sent when Origin is absent or fails
		// the pattern, and a matching origin is echoed back.
		filter.setAllowOrigin("http://default.example");
		filter.setOriginReg("https?://[a-z]+\\.good\\.example");
		filter.setContentType("text/plain;charset=UTF-8");
		context.addFilter(new FilterHolder(filter), "/cors/*", EnumSet.of(DispatcherType.REQUEST));
		context.addServlet(new ServletHolder(new HttpServlet() {
			// Overriding service() accepts every HTTP method, including OPTIONS, so an unchanged
			// counter after OPTIONS proves the filter did not call the chain.
			protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				servletCalls.incrementAndGet();
				resp.getWriter().write("servlet");
			}
		}), "/cors/*");
		NameController controller = new NameController();
		context.addServlet(new ServletHolder(new HttpServlet() {
			// Only GET is mapped for /name, and every request shares the one controller instance.
			protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
				controller.handle(req, resp);
			}
		}), "/name");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * A new default client is built per call; passing a null origin sends no Origin header at all.
	 */
	private static HttpResponse call(String method, String path, String origin) throws IOException {
		RequestBuilder request = RequestBuilder.create(method).setUri(base + path);
		if (origin != null) {
			request.addHeader("Origin", origin);
		}
		return HttpClients.createDefault().execute(request.build());
	}

	private static String body(HttpResponse response) throws IOException {
		return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
	}

	private static String header(HttpResponse response, String name) {
		return response.getFirstHeader(name).getValue();
	}

	@Test
	public void xhr2FilterSetsCorsHeadersAndPassesGet() throws Exception {
		int before = servletCalls.get();
		HttpResponse c = call("GET", "/cors/a", "http://api.good.example");
		assertEquals("servlet", body(c));
		assertEquals(before + 1, servletCalls.get());
		assertEquals("http://api.good.example", header(c, "Access-Control-Allow-Origin"));
		assertEquals("GET,POST,PUT,DELETE", header(c, "Access-Control-Allow-Methods"));
		assertTrue(header(c, "Access-Control-Allow-Headers").contains("Session-Token"));
		// Spaces and case are removed before comparing, since the container may reformat the
		// charset part of Content-Type.
		assertEquals("text/plain;charset=utf-8", header(c, "Content-Type").replace(" ", "").toLowerCase());

		// The extra ".evil" suffix makes the whole origin fail the pattern, so the fallback origin
		// is returned while the request still reaches the servlet.
		c = call("GET", "/cors/a", "http://api.good.example.evil");
		assertEquals("servlet", body(c));
		assertEquals("http://default.example", header(c, "Access-Control-Allow-Origin"));
		assertEquals("http://default.example", header(call("GET", "/cors/a", null), "Access-Control-Allow-Origin"));
	}

	@Test
	public void xhr2FilterAnswersOptionsItself() throws Exception {
		int before = servletCalls.get();
		// Preflight-style request: the body is the filter's own JSON, not "servlet".
		HttpResponse c = call("OPTIONS", "/cors/a", "http://www.good.example");
		JSONObject json = JSON.parseObject(body(c));
		assertEquals("2000", json.getString("code"));
		assertEquals("OK", json.getString("data"));
		assertEquals("http://www.good.example", header(c, "Access-Control-Allow-Origin"));
		assertEquals(before, servletCalls.get());
	}

	@Test
	public void baseControllerWritesJsonAndChecksParameters() throws Exception {
		// The name is URL-encoded as UTF-8 so the Chinese text survives the query string and is
		// decoded back on the server.
		HttpResponse c = call("GET", "/name?name=" + URLEncoder.encode("张三", "UTF-8"), null);
		assertEquals("{\"code\":\"200\",\"data\":\"你好，张三\"}", body(c));
		// %20 decodes to a single space, which counts as an empty parameter and yields the 500
		// result.
		JSONObject error = JSON.parseObject(body(call("GET", "/name?name=%20", null)));
		assertEquals("500", error.getString("code"));
		assertEquals("参数name为空", error.getString("data"));
	}

	@Test
	public void baseControllerHelpers() {
		NameController controller = new NameController();
		ParameterMap models = new ParameterMap();
		models.put("name", "张三");
		models.put("age", 28);
		models.put("blank", " ");
		// A missing key, a whitespace-only value, null, or a whitespace-only CharSequence count as
		// blank; a non-text value such as the Integer 1 does not.
		assertFalse(controller.hasBlank(models, "name", "age"));
		assertTrue(controller.hasBlank(models, "name", "blank"));
		assertTrue(controller.hasBlank(models, "missing"));
		assertFalse(controller.hasBlank("a", "b"));
		assertTrue(controller.hasBlank("a", ""));
		assertFalse(controller.hasBlank(1, new StringBuilder("x")));
		assertTrue(controller.hasBlank(1, null));
		assertTrue(controller.hasBlank(1, new StringBuilder(" ")));
		// The map entries are copied onto the User bean by property name, and 28 arrives as an
		// Integer.
		User user = controller.mapToObject(models, User.class);
		assertEquals("张三", user.getName());
		assertEquals(Integer.valueOf(28), user.getAge());
	}

	@Test
	public void respAndResultAsJson() {
		// Resp serializes code as a number and a success flag; a null error is left out of the
		// JSON entirely.
		JSONObject ok = JSON.parseObject(JSON.toJSONString(Resp.success("d")));
		assertTrue(ok.getBoolean("success"));
		assertEquals(200, ok.getIntValue("code"));
		assertEquals("d", ok.getString("data"));
		assertNull(ok.get("error"));
		JSONObject err = JSON.parseObject(JSON.toJSONString(Resp.error("坏了")));
		assertFalse(err.getBoolean("success"));
		assertEquals(500, err.getIntValue("code"));
		assertEquals("坏了", err.getString("error"));
		assertEquals(403, Resp.error(403, "x").getCode());
		assertEquals("d", Resp.error("d", "x").getData());

		// The ForJson helpers return ready JSON strings whose code is a string, unlike Resp.
		assertEquals("200", JSON.parseObject(Result.ok200ForJson()).getString("code"));
		JSONObject notFound = JSON.parseObject(Result.error404ForJson("x"));
		assertEquals("404", notFound.getString("code"));
		assertEquals("x", notFound.getString("data"));
		assertEquals("401", JSON.parseObject(Result.needLoginForJson()).getString("code"));
	}
}
