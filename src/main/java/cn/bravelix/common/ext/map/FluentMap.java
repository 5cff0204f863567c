/*
 * Map contract that adds putFluent, a put that returns the map for chaining.
 */
package cn.bravelix.common.ext.map;

import java.util.Map;

public interface FluentMap<K, V> extends Map<K, V> {

	FluentMap<K, V> putFluent(K key, V value);
}
