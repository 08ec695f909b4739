package com.zalleza.widget.countdown;

/**
 * 倒计时的。
 * 针对一些有倒计时的当景，可以展示一些信息
 */
public interface CountdownListener {
    /**
     * 当前的时间
     * @param currentTime 剩余的时间
     */
    void onTick(long currentTime);
    /**
     * 结束
     */
    void onFinish();
}
