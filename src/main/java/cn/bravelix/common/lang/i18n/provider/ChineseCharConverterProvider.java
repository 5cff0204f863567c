/*
 * Reads a code-table resource into a map of char to char and returns a converter lambda over that
 * map; each createCharConverter call reads the resource again and builds a separate map.
 */
package cn.bravelix.common.lang.i18n.provider;

import cn.bravelix.common.lang.i18n.CharConverter;
import cn.bravelix.common.lang.i18n.CharConverterProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * ChineseCharConverterProvider，从同包下的码表（UTF-8，每行一个字符及其对应字符）创建转换器
 * 
 */
public abstract class ChineseCharConverterProvider implements CharConverterProvider {

    /**
     * 码表名称，即同包下的资源文件名
     */
    protected abstract String getCodeTableName();

    public CharConverter createCharConverter() {
        final Map<Character, Character> table = new HashMap<Character, Character>();
        // The relative name resolves against this abstract class's package, not the subclass's, so
        // tables must live beside this class.
        try (InputStream in = ChineseCharConverterProvider.class.getResourceAsStream(getCodeTableName());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines shorter than two chars are skipped and chars after the second are ignored;
                // a repeated first char keeps the mapping from the last such line.
                if (line.length() >= 2) {
                    table.put(line.charAt(0), line.charAt(1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("码表读取失败：" + getCodeTableName(), e);
        }
        return ch -> table.getOrDefault(ch, ch);
    }
}
