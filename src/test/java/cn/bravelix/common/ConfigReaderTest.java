/*
 * Checks that ConfigReader loads class-path properties by short name, that the same file read by
 * full path under /config gives equal Properties, and that a missing file gives an empty set
 * rather than an error.
 */
package cn.bravelix.common;

import config.ConfigReader;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

import static org.junit.Assert.*;

public class ConfigReaderTest {

    @Test
    public void readsPropertiesFromTheClassPath() throws Exception {
        Properties p = ConfigReader.read("test.properties");
        assertEquals("demo", p.getProperty("name"));
        assertEquals("8080", p.getProperty("port"));
        try (InputStream in = ConfigReader.readInputStream("/config/test.properties")) {
            Properties q = new Properties();
            q.load(in);
            assertEquals(p, q);
        }
        assertTrue(ConfigReader.read("missing.properties").isEmpty());
    }
}
