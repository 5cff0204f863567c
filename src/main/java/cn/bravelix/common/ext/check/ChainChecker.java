package cn.bravelix.common.ext.check;

/**
 * 链条检测器
 * 可以将多个检测器连接起来，按照添加到检测器的队列顺序执行检测，
 * 任意一个检测的结果失败则直接返回
 * 成功则执行下一个
 *
 */
public interface ChainChecker extends Checker {

    /**
     * 增加检测器
     * @param checker
     */
    void addChecker(Checker checker);

    @Override
    default String getName(){
        return this.getClass().getName();
    }
}
