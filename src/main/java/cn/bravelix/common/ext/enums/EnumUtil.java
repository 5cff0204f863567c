/*
 * Returns the first element of an array of Enum implementations whose value or key equals the
 * argument, found by a linear scan.
 */
package cn.bravelix.common.ext.enums;

public final class EnumUtil {

    public static <K,V,T extends Enum<K,V>> T getByValue(V value,T[] enums){
        return getByValue(value,enums,Boolean.TRUE);
    }

    /**
     * The two-argument overloads pass true, so a miss throws IllegalArgumentException; with false,
     * a miss returns null. A null key or value on an element throws NullPointerException at
     * equals.
     */
    public static <K,V,T extends Enum<K,V>> T getByValue(V value,T[] enums,boolean exception){
        for(T rt : enums){
            if(rt.getValue().equals(value)){ return rt;}
        }
        if(exception){
            throw new IllegalArgumentException("参数错误");
        }
        return null;
    }

    public static <K,V,T extends Enum<K,V>> T getByKey(K key,T[] enums){
        return getByKey(key,enums,Boolean.TRUE);
    }

    public static <K,V,T extends Enum<K,V>> T getByKey(K key,T[] enums,boolean exception){
        for(T rt : enums){
            if(rt.getKey().equals(key)){ return rt;}
        }
        if(exception){
            throw new IllegalArgumentException("参数错误");
        }
        return null;
    }
}
