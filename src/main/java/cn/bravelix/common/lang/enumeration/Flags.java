package cn.bravelix.common.lang.enumeration;

/**
 * Flags
 */
public interface Flags {
}
