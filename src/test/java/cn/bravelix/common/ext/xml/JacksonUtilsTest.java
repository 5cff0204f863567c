/*
 * Checks that JacksonUtils writes a simple bean as compact XML and reads it back from a path, a
 * File and an InputStream. Reading a path that does not exist returns null instead of throwing.
 */
package cn.bravelix.common.ext.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class JacksonUtilsTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Public fields let Jackson bind the bean without getters or setters.
     */
    public static class Book {
        public String title;
        public int pages;
    }

    @Test
    public void writesAndReadsXml() throws Exception {
        Book book = new Book();
        book.title = "三体";
        book.pages = 302;
        String xml = JacksonUtils.beanToXml(book);
        // No XML declaration or whitespace is expected; the root element takes the class's simple
        // name, and the fields follow declaration order.
        assertEquals("<Book><title>三体</title><pages>302</pages></Book>", xml);

        File file = tmp.newFile("book.xml");
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        assertEquals("三体", JacksonUtils.xmlToBean(file.getPath(), Book.class).title);
        assertEquals(302, JacksonUtils.xmlToBean(file, Book.class).pages);
        try (InputStream in = new FileInputStream(file)) {
            assertEquals("三体", JacksonUtils.xmlToBean(in, Book.class).title);
        }
        assertNull(JacksonUtils.xmlToBean(new File(tmp.getRoot(), "missing.xml").getPath(), Book.class));
    }
}
