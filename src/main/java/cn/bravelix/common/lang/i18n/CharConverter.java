package cn.bravelix.common.lang.i18n;

/**
 * CharConverter
 * 
 */
public interface CharConverter {

    /**
     * 转换单个字符，不需转换的字符原样返回
     */
    public char convert(char ch);
}
