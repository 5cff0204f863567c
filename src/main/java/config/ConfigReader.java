/*
 * Reads classpath resources through Class.getResourceAsStream, either parsed into Properties or
 * returned as a raw stream.
 */
package config;

import cn.bravelix.common.ext.log.GLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigReader {
    public static Properties read(String path) {
        Properties p = new Properties();
        try (InputStream in = ConfigReader.class.getResourceAsStream(path)) {
            // Missing resources are logged like load errors, so read returns empty Properties
            // instead of throwing.
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            p.load(in);
        } catch (IOException e) {
            GLog.error("error occured: ", e);
        }
        return p;
    }

    /**
     * Yields null if the resource is absent; the caller must close the stream.
     */
    public static InputStream readInputStream(String path) {
        return ConfigReader.class.getResourceAsStream(path);
    }
}
