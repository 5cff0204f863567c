/*
 * Hands out one XmlMapper for the whole process, so any configuration change made through it
 * affects every caller.
 */
package cn.bravelix.common.ext.xml;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * 共享的XmlMapper，线程安全，可重复使用
 */
public class JacksonMapper {

    private static final XmlMapper XML_MAPPER = new XmlMapper();

    public static XmlMapper getXmlMapper() {
        return XML_MAPPER;
    }
}
