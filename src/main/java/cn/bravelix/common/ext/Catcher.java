/*
 * Narrows the generic catcher to Boolean results, the type runWithCatch accepts.
 */
package cn.bravelix.common.ext;

public interface Catcher extends GenericsCatcher<Boolean> {

}
