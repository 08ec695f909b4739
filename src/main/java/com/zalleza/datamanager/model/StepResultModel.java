/*
 * Holds a result text plus the name of the next step as text.
 */
package com.zalleza.datamanager.model;

public class StepResultModel {
    /**
     * 操作是否成功信息
     */
    public String result;
    /**
     * 下一步骤
     * */
    public String step_next;
}
