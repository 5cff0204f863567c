/*
 * Key/value pair contract that EnumUtil scans when looking up constants by key or by value.
 */
package cn.bravelix.common.ext.enums;

public interface Enum<K,V> {

    public K getKey();
    public V getValue();
}
