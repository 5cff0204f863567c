/*
 * Converts between XML and Java beans with the Jackson XmlMapper obtained from JacksonMapper. The
 * three xmlToBean overloads differ only in their source (file path, File, InputStream). Every
 * method logs failures through GLog and returns null instead of throwing, so callers must check
 * for null.
 */
package cn.bravelix.common.ext.xml;

import cn.bravelix.common.ext.log.GLog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.File;
import java.io.InputStream;

/**
 * Jackson工具类
 */
public class JacksonUtils {

    /**
     * xml转bean
     * 
     * @param xmlPath
     *            配置文件路径
     * @param cls
     *            bean的类型
     * @return <br>- </br>T为cls对象，异常情况下返回为null.
     */
    public static <T> T xmlToBean(String xmlPath, Class<T> cls) {
        XmlMapper xml = JacksonMapper.getXmlMapper();
        T obj = null;
        try {
            // The path is wrapped in a File, so a relative path resolves against the working
            // directory; a missing file or XML that does not fit cls is caught below.
            obj = xml.readValue(new File(xmlPath), cls);
        } catch (Exception e) {
            GLog.error("xmlToBean error: ", e);
        }
        return obj;
    }

    /**
     * xml转bean
     * 
     * @param xmlFile
     *            xml文件
     * @param cls
     *            bean的类型
     * @return <br>- </br>T为cls对象，异常情况下返回为null.
     */
    public static <T> T xmlToBean(File xmlFile, Class<T> cls) {
        XmlMapper xml = JacksonMapper.getXmlMapper();
        T obj = null;
        try {
            obj = xml.readValue(xmlFile, cls);
        } catch (Exception e) {
            GLog.error("xmlToBean error: ", e);
        }
        return obj;
    }

    /**
     * xml转bean
     * 
     * @param xmlInputStream
     *            xml inputStream
     * @param cls
     *            bean的类型
     * @return <br>- </br>T为cls对象，异常情况下返回为null.
     */
    public static <T> T xmlToBean(InputStream xmlInputStream, Class<T> cls) {
        XmlMapper xml = JacksonMapper.getXmlMapper();
        T obj = null;
        try {
            obj = xml.readValue(xmlInputStream, cls);
        } catch (Exception e) {
            GLog.error("xmlToBean error: ", e);
        }
        return obj;
    }

    /**
     * bean转xml
     * 
     * @param bean
     *            实体类xml注解bean
     * @return 异常情况下返回为null.
     */
    public static <T> String beanToXml(T bean) {
        XmlMapper xml = JacksonMapper.getXmlMapper();
        String string = null;
        try {
            // Only JsonProcessingException is caught here, unlike xmlToBean, which catches any
            // Exception, so other runtime errors reach the caller.
            string = xml.writeValueAsString(bean);
        } catch (JsonProcessingException e) {
            GLog.error("beanToXml error: ", e);
        }
        return string;
    }
}
