/*
 * Tests ParameterMap's typed getters and bean binding: strings are converted to the requested
 * type, values already of that type come back as the same instance, and missing keys give null.
 */
package cn.bravelix.common.ext.map;

import cn.bravelix.common.Example.User;
import cn.bravelix.common.lang.FormaterParseUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.*;

public class ParameterMapTest {

	@Test
	public void typedReadsConvertStrings() {
		ParameterMap p = new ParameterMap();
		p.put("date", "2021-01-05");
		p.put("datetime", "2021-01-05 10:20:30");
		p.put("array", "a,b");
		p.put("num", "12");
		p.put("dec", "1.5");
		p.put("bool", "true");
		p.put("int", 34);
		// Expected dates are built through a different pattern, so the check does not reuse the
		// pattern under test.
		assertEquals(FormaterParseUtil.parseDate("20210105", "yyyyMMdd"), p.getDate("date"));
		assertEquals(FormaterParseUtil.parseDate("20210105102030", "yyyyMMddHHmmss"), p.getDatetime("datetime"));
		// A comma-separated string becomes a list of its parts.
		assertEquals(Arrays.asList("a", "b"), p.getArray("array"));
		assertEquals(new BigInteger("12"), p.getBigInteger("num"));
		assertEquals(Long.valueOf(12), p.getLong("num"));
		assertEquals(Integer.valueOf(12), p.getInteger("num"));
		assertEquals(new BigDecimal("1.5"), p.getBigDecimal("dec"));
		assertEquals(Double.valueOf(1.5), p.getDouble("dec"));
		assertEquals(Float.valueOf(1.5f), p.getFloat("dec"));
		assertEquals(Boolean.TRUE, p.getBoolean("bool"));
		// A stored Integer reads back as text or as a wider number.
		assertEquals("34", p.getString("int"));
		assertEquals(Long.valueOf(34), p.getLong("int"));
		// "12" does not fit yyyy-MM-dd, so the date read gives null.
		assertNull(p.getDate("num"));
		assertNull(p.getDate("missing"));
		assertNull(p.getMap("missing"));
		assertNull(p.getArray("missing"));
		assertNull(p.getString("missing"));
	}

	@Test
	public void typedReadsKeepValuesOfTheType() {
		ParameterMap p = new ParameterMap();
		Date d = new Date();
		Map<String, Object> m = Collections.singletonMap("k", 1);
		List<Integer> l = Arrays.asList(1, 2);
		BigDecimal dec = new BigDecimal("2.25");
		p.put("date", d);
		p.put("map", m);
		p.put("list", l);
		p.put("dec", dec);
		p.put("bool", Boolean.FALSE);
		// assertSame proves no copy is made for values already of the target type, with a Date
		// returned by both the date and datetime readers.
		assertSame(d, p.getDate("date"));
		assertSame(d, p.getDatetime("date"));
		assertSame(m, p.getMap("map"));
		assertSame(l, p.getArray("list"));
		assertSame(dec, p.getBigDecimal("dec"));
		assertEquals(Boolean.FALSE, p.getBoolean("bool"));
	}

	@Test
	public void convertsToBean() {
		ParameterMap p = new ParameterMap();
		p.put("name", "张三");
		p.put("age", "28");
		User u = p.convertObject(User.class);
		assertEquals("张三", u.getName());
		assertEquals(Integer.valueOf(28), u.getAge());
		// The JSON-based conversion must bind the same fields, including the string age "28" into
		// an Integer.
		u = p.convertObjectByJson(User.class);
		assertEquals("张三", u.getName());
		assertEquals(Integer.valueOf(28), u.getAge());
	}
}
