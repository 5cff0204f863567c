/*
 * Callback yielding a T, which ExceptionCatcherUtil runs with its exceptions caught.
 */
package cn.bravelix.common.ext;

public interface GenericsCatcher<T> {

    T run();

}
