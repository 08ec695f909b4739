/*
 * Holds string keys and values for the liveness detection settings, including a default action
 * list of four space-separated action names.
 */
package com.zalleza.loan.liveness.common;

public class LivenessConstants {

    public static final String OUTPUT_TYPE = "outputtype";
    public static final String COMPLEXITY = "comlexity";
    public static final String NOTICE = "notice";
    public static final String DETECT_LIST = "detectList";
    public static final String MULTI_IMG = "multiImg";
    public static final String NORMAL = "normal";
    public static final String ACTION_LIST ="BLINK MOUTH NOD YAW";
}
