/*
 * Supplies the code table name TraditionalToSimplifiedChinese to the ChineseCharConverterProvider
 * base through getCodeTableName.
 */
package cn.bravelix.common.lang.i18n.provider;

/**
 * TraditionalToSimplifiedChineseProvider
 * 
 */
public class TraditionalToSimplifiedChineseProvider extends ChineseCharConverterProvider {

    @Override
    protected String getCodeTableName() {
        return "TraditionalToSimplifiedChinese";
    }

}
