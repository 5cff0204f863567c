/*
 * Converts text one char at a time with the simplified-to-traditional and
 * traditional-to-simplified providers. Each direction is checked against the other's input, and
 * chars with no mapping must come back unchanged.
 */
package cn.bravelix.common.lang.i18n;

import cn.bravelix.common.lang.i18n.provider.SimplifiedToTraditionalChineseProvider;
import cn.bravelix.common.lang.i18n.provider.TraditionalToSimplifiedChineseProvider;

import org.junit.Test;

import static org.junit.Assert.*;

public class ChineseCharConverterTest {

    /**
     * A fresh converter is created on each call, and the result is built by converting each UTF-16
     * char on its own.
     */
    private static String convert(CharConverterProvider provider, String text) {
        CharConverter converter = provider.createCharConverter();
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            sb.append(converter.convert(ch));
        }
        return sb.toString();
    }

    @Test
    public void convertsBothWaysAndKeepsOtherCharacters() {
        // The space, the Latin letter and the digit pass through unchanged, and the two strings
        // are exact inverses of each other.
        assertEquals("簡體中文轉換 A1", convert(new SimplifiedToTraditionalChineseProvider(), "简体中文转换 A1"));
        assertEquals("简体中文转换 A1", convert(new TraditionalToSimplifiedChineseProvider(), "簡體中文轉換 A1"));
    }
}
