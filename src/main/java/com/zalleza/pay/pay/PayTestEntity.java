/*
 * Supplies the order parameters that AuthActivity copies into a PayOrder before signing. Every
 * field has a preset value, so a default instance already yields a complete order. buildPayOrder
 * never reads money_order, card_no or id_type, because it takes the amount and card number from
 * the screen.
 */
package com.zalleza.pay.pay;

import com.zalleza.datamanager.model.NoProguard;

/**
 * Description：连连支付实体
 */
public class PayTestEntity implements NoProguard {
	
	/**
	 * 商户编号
	 */
	public String oid_partner = "YOUR_OID_PARTNER";
	
	/**
	 * 风险控制参数
	 */
	public String risk_item = "{" +
			"\"user_info_id_type\":\"0\"," +// 证件类型
			"\"user_info_full_name\":\"张三\"," +// 用户姓名
			"\"user_info_id_no\":\"110101199001011234\"," +// 证件号码
			"\"user_info_identify_type\":\"3\"," +// 是否实名交易标识
			"\"user_info_bind_phone\":\"13800000000\"," +// 绑定的手机号
			"\"user_info_identify_state\":\"1\"," +// 是否实名认证
			"\"user_info_mercht_userno\":\"user-10001\"," +// 用户在商户系统中的ID
			"\"frms_ware_category\":\"2009\"," +// 商品类目
			"\"user_info_dt_register\":\"20170605172833\"}";// 注册时间
	
	/**
	 * 商户订单时间
	 * */
	public String dt_order = "20170605172833";
	
	/**
	 * 商户测试商品名称
	 */
	public String name_goods = "示例账户余额充值";
	
	/**
	 * 支付结果通知地址
	 */
	public String notify_url = "http://test.example:8082/lianlian/rechargeBack";
	
	/**
	 * buildPayOrder copies this unchanged into the order's busi_partner, like the other preset
	 * strings.
	 */
	public String busi_partner = "101001";
	
	/**
	 * 商户测试唯一订单号
	 */
	public String no_order = "DEMO-LIANLIANPAY170605_172832423";
	
	/**
	 * 持卡人证件号
	 */
	public String id_no = "110101199001011234";
	
	/**
	 * 银行卡卡号
	 */
	public String card_no = "6222000000000000000";
	
	/**
	 * 商户测试用户编号
	 */
	public String user_id = "user-10001";
	
	/**
	 * 金额
	 */
	public String money_order = "0.01";
	
	/**
	 * 证件类型
	 */
	public String id_type = "";
	
	/**
	 * 持卡人姓名
	 */
	public String acct_name = "张三";
	
	/**
	 * 订单的有效时间
	 */
	public String valid_order = "80";
	
	/**
	 * 签约号
	 */
	public String no_agree = "";

}
