/*
 * Holds a success flag plus named models in one map, with one key marked as default, so the
 * default model is just an entry of that map.
 */
package cn.bravelix.common.lang;

import java.util.HashMap;
import java.util.Map;

/**
 * Result的默认实现，默认model存放在models中key为defaultModelKey的位置
 * 
 */
public class ResultSupport implements Result {

    private boolean success;

    private String defaultModelKey = DEFAULT_MODEL_KEY;

    private Map<String, Object> models = new HashMap<String, Object>();

    public ResultSupport() {
    }

    public ResultSupport(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDefaultModelKey() {
        return defaultModelKey;
    }

    public Object getDefaultModel() {
        return models.get(defaultModelKey);
    }

    public void setDefaultModel(Object defaultModel) {
        models.put(defaultModelKey, defaultModel);
    }

    public void setDefaultModel(String defaultModelKey, Object defaultModel) {
        // The key is switched first, so the model lands under the new key; an entry under the old
        // key stays in models but is no longer the default.
        this.defaultModelKey = defaultModelKey;
        setDefaultModel(defaultModel);
    }

    public Map getModels() {
        return models;
    }
}
