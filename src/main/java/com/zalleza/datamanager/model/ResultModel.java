/*
 * Holds one text field, result, and nothing else.
 */
package com.zalleza.datamanager.model;

public class ResultModel {
    /**
     * 操作是否成功信息
     */
    public String result;
}
