/*
 * isVerification only returns the public verification field.
 */
package com.zalleza.loan.model;

/**
 * The server's answer to a liveness image: whether the face was verified.
 */
public class HuoTiResult {
    public boolean verification;

    public boolean isVerification() {
        return verification;
    }
}
