package cn.bravelix.common.ext;

import cn.bravelix.common.ext.asyn.AsynUtil;
import cn.bravelix.common.ext.check.Checker;
import cn.bravelix.common.ext.check.DefaultChainChecker;
import cn.bravelix.common.ext.enums.Enum;
import cn.bravelix.common.ext.enums.EnumUtil;
import cn.bravelix.common.ext.exception.WrappedException;
import cn.bravelix.common.ext.exception.WrappedExceptionCatcher;
import cn.bravelix.common.ext.map.FluentHashMap;
import cn.bravelix.common.ext.res.Resource;
import cn.bravelix.common.ext.res.ResourceHelper;
import cn.bravelix.common.lang.Result;
import cn.bravelix.common.lang.StringXssUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Unit tests for the ext helpers: exception catchers, fluent maps, key and id builders, Result
 * building, chained checks, enum lookup, async runs, resource closing and HTML escaping. Several
 * helpers come from this package without import, and two classes named ExceptionCatcherUtil are
 * tested side by side, one here and one in the exception package.
 */
public class ExtTest {

    @Test
    public void exceptionCatchersGiveDefaultOnThrow() {
        // A throwing body makes runWithCatch return false instead of propagating; a normal body's
        // boolean comes back unchanged.
        assertFalse(ExceptionCatcherUtil.runWithCatch(() -> { throw new IllegalStateException(); }));
        assertTrue(ExceptionCatcherUtil.runWithCatch(() -> true));
        assertEquals("v", ExceptionCatcherUtil.runWithCatchAndResult(() -> "v", "d"));
        // The exception-package variant takes an extra boolean flag; with a throwing body it still
        // yields false, and its runWithCatchAndResult falls back to the default "d".
        assertFalse(cn.bravelix.common.ext.exception.ExceptionCatcherUtil.runWithCatch(() -> { throw new IllegalStateException(); }, true));
        assertTrue(cn.bravelix.common.ext.exception.ExceptionCatcherUtil.runWithCatch(() -> true));
        assertEquals("d", cn.bravelix.common.ext.exception.ExceptionCatcherUtil.runWithCatchAndResult(() -> { throw new IllegalStateException(); }, "d", false));
    }

    @Test
    public void wrappedExceptionCatcherRethrowsWithMessage() {
        assertEquals("v", WrappedExceptionCatcher.run(() -> "v"));
        // NullPointerException gets a fixed message whatever its own text, while other exceptions
        // get a prefix plus their message, so "坏了" becomes "异常：坏了".
        assertWrapped("空指针异常", new NullPointerException("x"));
        assertWrapped("异常：坏了", new IllegalStateException("坏了"));
    }

    private static void assertWrapped(String msg, RuntimeException e) {
        try {
            WrappedExceptionCatcher.run(() -> { throw e; });
            // fail() throws AssertionError, which the WrappedException catch below does not trap,
            // so a missing rethrow fails the test.
            fail();
        } catch (WrappedException w) {
            assertEquals(msg, w.getMessage());
        }
    }

    @Test
    public void fluentMapsChain() {
        // put on FluentMap returns the map itself, letting calls chain; FluentHashMap chains
        // through putFluent and still answers get and size like any map.
        FluentMap m = new FluentMap().put("a", 1).put("b", "2");
        assertEquals(1, m.get("a"));
        assertEquals("2", m.get("b"));
        FluentHashMap<String, Integer> h = new FluentHashMap<String, Integer>().putFluent("a", 1).putFluent("b", 2);
        assertEquals(Integer.valueOf(2), h.get("b"));
        assertEquals(2, h.size());
    }

    @Test
    public void keysAndIds() {
        // createKVSKey joins its parts with colons, while createKSKey adds a leading "keys:", so
        // ("device", 7, "a") gives "keys:device:7:a".
        assertEquals("user:1:name", KeysHelper.createKVSKey("user", 1, "name"));
        assertEquals("keys:device:7:a", KeysHelper.createKSKey("device", 7, "a"));
        // Ids are 32 lowercase hex digits followed by 13 decimal digits; the prefixed form puts
        // "order:" in front, and two calls must differ.
        assertTrue(UUID.generate().matches("[0-9a-f]{32}\\d{13}"));
        assertTrue(UUID.generate("order").matches("order:[0-9a-f]{32}\\d{13}"));
        assertNotEquals(UUID.generate(), UUID.generate());
    }

    @Test
    public void resultUtilBuildsAndReadsResults() {
        // okResult leaves the code null; errorResult with only a message uses code "500", the
        // two-argument form keeps the given code, and "200" is refused as not an error code.
        Result ok = ResultUtil.okResult("d");
        assertTrue(ok.isSuccess());
        assertEquals("d", ResultUtil.getData(ok));
        assertNull(ResultUtil.getCode(ok));
        Result err = ResultUtil.errorResult("坏了");
        assertFalse(err.isSuccess());
        assertEquals("500", ResultUtil.getCode(err));
        assertEquals("坏了", ResultUtil.getError(err));
        assertEquals("404", ResultUtil.getCode(ResultUtil.errorResult("404", "x")));
        assertNull(ResultUtil.getData(null));
        try {
            ResultUtil.errorResult("200", "x");
            fail();
        } catch (RuntimeException e) {
            assertEquals("code:200 is not error", e.getMessage());
        }
    }

    /**
     * Each checker records its name in ran when it executes, which lets the test see where the
     * chain stopped.
     */
    private static Checker checker(String name, Result result, List<String> ran) {
        return new Checker() {
            public Result check() {
                ran.add(name);
                return result;
            }

            public String getName() {
                return name;
            }
        };
    }

    @Test
    public void chainCheckerRunsUntilFirstFailure() {
        List<String> ran = new ArrayList<>();
        DefaultChainChecker chain = new DefaultChainChecker();
        Result a = ResultUtil.okResult(1);
        Result b = ResultUtil.okResult(2);
        chain.addChecker(checker("a", a, ran));
        chain.addChecker(checker("b", b, ran));
        // With all checks passing, the chain's result data is a map from checker name to the very
        // Result each checker returned.
        Result all = chain.check();
        assertTrue(all.isSuccess());
        Map<String, Result> data = ResultUtil.getData(all);
        assertSame(a, data.get("a"));
        assertSame(b, data.get("b"));

        Result bad = ResultUtil.errorResult("no");
        chain = new DefaultChainChecker();
        ran.clear();
        chain.addChecker(checker("a", a, ran));
        chain.addChecker(checker("bad", bad, ran));
        chain.addChecker(checker("c", b, ran));
        // The first failing Result is returned as is and "c" never runs, so ran holds only a and
        // bad.
        assertSame(bad, chain.check());
        assertEquals("[a, bad]", ran.toString());
    }

    /**
     * A chain with no checkers throws WrappedException rather than returning a result.
     */
    @Test(expected = WrappedException.class)
    public void emptyChainThrows() {
        new DefaultChainChecker().check();
    }

    enum Color implements Enum<Integer, String> {
        RED(1, "red"), BLUE(2, "blue");

        private final Integer key;
        private final String value;

        Color(Integer key, String value) {
            this.key = key;
            this.value = value;
        }

        public Integer getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    @Test
    public void enumUtilFindsByKeyAndValue() {
        // The two-argument lookups throw IllegalArgumentException with "参数错误" on no match; passing
        // false as third argument returns null instead.
        assertEquals(Color.BLUE, EnumUtil.getByKey(2, Color.values()));
        assertEquals(Color.RED, EnumUtil.getByValue("red", Color.values()));
        assertNull(EnumUtil.getByKey(3, Color.values(), false));
        assertNull(EnumUtil.getByValue("green", Color.values(), false));
        try {
            EnumUtil.getByValue("green", Color.values());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("参数错误", e.getMessage());
        }
        try {
            EnumUtil.getByKey(3, Color.values());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("参数错误", e.getMessage());
        }
    }

    @Test
    public void asynUtilRunsOnAnotherThread() throws Exception {
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        // The future is completed from inside the task, and the 5-second timeout keeps the test
        // from hanging if the task never runs.
        AsynUtil.runAsyn(() -> ran.complete(Thread.currentThread()));
        assertNotSame(Thread.currentThread(), ran.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void resourceHelperClosesOnce() {
        AtomicInteger closed = new AtomicInteger();
        Resource<StringBuilder> holder = new Resource<StringBuilder>() {
            public StringBuilder get() {
                return new StringBuilder("r");
            }

            public void close(StringBuilder resource) {
                closed.incrementAndGet();
            }
        };
        // using closes the resource once per call, also when the function throws, in which case
        // the result is null.
        assertEquals("r!", ResourceHelper.using(holder, r -> r.append("!").toString()));
        assertEquals(1, closed.get());
        assertNull(ResourceHelper.using(holder, r -> { throw new Exception("x"); }));
        assertEquals(2, closed.get());
    }

    @Test
    public void xssEscapesOnce() {
        // All five of <, >, ", ' and & become entities, and the & of the input turns into &amp;
        // once, not &amp;amp;.
        assertEquals("&lt;a href=&quot;x&quot;&gt;&#39;&amp;&#39;&lt;/a&gt;", StringXssUtils.referenceInsert("<a href=\"x\">'&'</a>"));
        assertNull(StringXssUtils.referenceInsert(null));
    }
}
