/*
 * Supplies the code table name SimplifiedToTraditionalChinese to the ChineseCharConverterProvider
 * base through getCodeTableName.
 */
package cn.bravelix.common.lang.i18n.provider;

/**
 * SimplifiedToTraditionalChineseProvider
 * 
 */
public class SimplifiedToTraditionalChineseProvider extends ChineseCharConverterProvider {

    @Override
    protected String getCodeTableName() {
        return "SimplifiedToTraditionalChinese";
    }

}
