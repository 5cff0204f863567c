/*
 * Immutable pair whose private constructor forces creation through apply; either element may be
 * null.
 */
package cn.bravelix.common.lang;

/**
 * 二元组，通过Tuple.apply(a, b)创建，_1()、_2()读取
 * 
 */
public class Tuple<A, B> {

    private final A a;

    private final B b;

    private Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public static <A, B> Tuple<A, B> apply(A a, B b) {
        return new Tuple<A, B>(a, b);
    }

    public A _1() {
        return a;
    }

    public B _2() {
        return b;
    }
}
