/*
 * Contract for an operation outcome: a success flag plus a map of models, one of which is the
 * default model stored under a key.
 */
package cn.bravelix.common.lang;

import java.io.Serializable;
import java.util.Map;

public interface Result extends Serializable {
    
    /**
     * Constant for implementations to use as the default model key.
     */
    public static final String DEFAULT_MODEL_KEY = "_defaultModel";
    
    /**
     * @return this operation is succeed
     */
    boolean isSuccess();

    /**
     * setter of success
     * @param success
     */
    void setSuccess(boolean success);

    String getDefaultModelKey();
    
    Object getDefaultModel();
    
    void setDefaultModel(Object defaultModel);
    
    void setDefaultModel(String defaultModelKey,Object defaultModel);
    
    Map getModels();
    
}
