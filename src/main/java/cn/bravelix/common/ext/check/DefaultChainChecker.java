/*
 * Runs the added Checkers in insertion order and stops at the first failure, returning that
 * checker's own Result. If every checker passes, it returns a successful Result whose "data" model
 * maps each checker's name to its Result.
 */
package cn.bravelix.common.ext.check;

import cn.bravelix.common.ext.exception.WrappedException;
import cn.bravelix.common.lang.Result;
import cn.bravelix.common.lang.ResultSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检测器实现类，
 * 内部可以维护一个检测器的队列，依次执行检查，如果检查成功，则执行下一个检查器，否则直接返回
 */
public class DefaultChainChecker implements ChainChecker {

    private List<Checker> checkerList = new ArrayList<>();




    @Override
    public Result check() {
        // An empty chain throws WrappedException instead of reporting success.
        if(checkerList.isEmpty()){
            throw new WrappedException("检查器列表为空");
        }
        Result result = new ResultSupport(true);
        Map<String,Result> okMap = new HashMap<>();
        result.getModels().put("data",okMap);
        for(Checker item : checkerList){
            Result itemResult = item.check();
            if(!itemResult.isSuccess()){
                return itemResult;
            }
            // Checkers that share a name overwrite each other's entry in the map.
            okMap.put(item.getName(),itemResult);
        }
        return result;
    }

    @Override
    public void addChecker(Checker checker) {
        checkerList.add(checker);
    }
}
