/*
 * HashMap whose putFluent stores an entry and returns this map for chaining.
 */
package cn.bravelix.common.ext.map;

import java.util.HashMap;

public class FluentHashMap<K, V> extends HashMap<K, V> implements FluentMap<K, V>{

	@Override
	public FluentHashMap<K, V> putFluent(K key, V value) {
		super.put(key, value);
		return this;
	}
}
