package cn.bravelix.common.ext.check;

import cn.bravelix.common.lang.Result;

/**
 * 检测器
 * 多个检测器可以通过 ChainChecker 串联执行
 *
 */
public interface Checker {

    Result check();

    /**
     * DefaultChainChecker uses this as the key for each checker's successful result.
     */
    String getName();
}
