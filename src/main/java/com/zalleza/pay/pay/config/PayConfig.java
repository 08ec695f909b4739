/*
 * Holds the key AuthActivity signs orders with; the private constructor blocks instantiation.
 */
package com.zalleza.pay.pay.config;

public class PayConfig {
	// 商户MD5秘钥
	public static final String signKey = "YOUR_MD5_KEY";

	private PayConfig() {
	}
}
