/*
 * Factory contract whose single method supplies a CharConverter.
 */
package cn.bravelix.common.lang.i18n;

/**
 * CharConverterProvider
 * 
 */
public interface CharConverterProvider {

    public CharConverter createCharConverter();
}
