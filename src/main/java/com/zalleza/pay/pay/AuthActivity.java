/*
 * Runs a card payment through MobileSecurePayer.payAuth. A CardInfo result fills the card-number
 * field. A click on the jump button requests pay parameters, but only once a card number is known.
 * The PayTestEntity that comes back is merged with the typed amount and card number into a signed
 * PayOrder, turned into JSON and handed to the payer. The payer's reply comes back through the
 * handler built at construction, which parses it and shows a dialog chosen by return code.
 */
package com.zalleza.pay.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.pay.R;
import com.zalleza.pay.pay.config.PayConfig;
import com.zalleza.pay.pay.utils.BaseHelper;
import com.zalleza.pay.pay.utils.Md5Algorithm;
import com.zalleza.pay.pay.utils.MobileSecurePayer;
import com.zalleza.pay.pay.utils.PayOrder;
import com.zalleza.utils.LogUtils;

import org.json.JSONObject;

public class AuthActivity extends RrhActivity {
	/**
	 * Chooses the success text in the result handler: 2 shows the signing message, and any other
	 * value shows the payment message.
	 */
	private int authMode = 1;
	/**
	 * Starts as an empty CardInfo so the click check can read cardno before the card result
	 * arrives, instead of failing on null.
	 */
	private CardInfo cardInfo = new CardInfo();

	PayTestEntity payEntity;
	/**
	 * Created during construction, so the no-argument Handler binds to the main thread's Looper
	 * and handleMessage can show dialogs directly.
	 */
	private Handler handler = createPayResultHandler();

	EditText moneyInput;
	EditText cardNoInput;

	private Button jumpButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_authpay);
		getApiRequest().init();
		jumpButton = (Button) findViewById(R.id.jump_btn);
		moneyInput = (EditText) findViewById(R.id.money);
		cardNoInput = (EditText) findViewById(R.id.bankno);
		jumpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(cardInfo.cardno)) {
					// the order's data comes back as PayTestEntity, which checks the card number and pays
					getApiRequest().getPayParams();
				}
			}
		});
	}

	@Override
	public void handleObjectResult(Object object, String cmd, String info) {
		super.handleObjectResult(object, cmd, info);
		if (object instanceof CardInfo) {
			cardInfo = (CardInfo)object;
			if (!TextUtils.isEmpty(cardInfo.cardno)) {
				// An accessType of 1 locks the field to the returned number; any other value
				// leaves it editable.
				if (1==cardInfo.accessType) {
					cardNoInput.setEnabled(false);
				} else {
					cardNoInput.setEnabled(true);
				}

				cardNoInput.setText(cardInfo.cardno);
			}
		} else if (object instanceof PayTestEntity) {
			payEntity = (PayTestEntity)object;

			// The typed card number is what gets paid with, not payEntity.card_no, so an empty
			// field stops here with a toast and nothing is sent.
			if (TextUtils.isEmpty(cardNoInput.getText().toString())) {
				Toast.makeText(AuthActivity.this, "必须填入银行卡卡号", Toast.LENGTH_LONG).show();
			} else {
				String payInfo = BaseHelper.toJSONString(buildPayOrder());
				if (LogUtils.isDebug(AuthActivity.this)) {
					Log.i(AuthActivity.class.getSimpleName(), payInfo);
				}
				// Passes the handler so the payer's reply reaches handleMessage; the boolean it
				// returns is only logged.
				boolean rs = new MobileSecurePayer().payAuth(payInfo, handler, 1, AuthActivity.this, false);
				Log.i(AuthActivity.class.getSimpleName(), String.valueOf(rs));
			}
		}
	}

	private Handler createPayResultHandler() {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The reply arrives as a JSON string in msg.obj; only messages whose what is 1 are
				// parsed, and all others fall through untouched.
				String strRet = (String)msg.obj;
				switch (msg.what) {
					case 1: {
						JSONObject objContent = BaseHelper.string2JSON(strRet);
						String retCode = objContent.optString("ret_code");
						String retMsg = objContent.optString("ret_msg");

						if ("0000".equals(retCode)) {
							if (2==authMode) {
								// 签约成功
								String msgText = "签约成功，交易状态码：" + retCode + " 返回报文:" + strRet;
								String title = "提示";
								BaseHelper.showDialog(AuthActivity.this, title, msgText, android.R.drawable.ic_dialog_alert);
							} else {
								// 支付成功
								String msgText = "支付成功，交易状态码：" + retCode + " 返回报文:" + strRet;
								String title = "提示";
								BaseHelper.showDialog(AuthActivity.this, title, msgText, android.R.drawable.ic_dialog_alert);
							}
						} else if ("2008".equals(retCode)) {
							// A 2008 reply shows a dialog only when result_pay equals PROCESSING,
							// ignoring case; for example, 2008 with result_pay SUCCESS shows
							// nothing.
							if ("PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"))) {
								String msgText = objContent.optString("ret_msg") + "交易状态码：" + retCode + " 返回报文:" + strRet;
								String title = "提示";
								BaseHelper.showDialog(AuthActivity.this, title, msgText, android.R.drawable.ic_dialog_alert);
							}
						} else {
							// 其他错误
							String msgText = retMsg + "，交易状态码:" + retCode + " 返回报文:" + strRet;
							String title = "提示";
							BaseHelper.showDialog(AuthActivity.this, title, msgText, android.R.drawable.ic_dialog_alert);
						}

						break;
					}
					default: {
                        break;
                    }
				}
				super.handleMessage(msg);
			}
		};
	}

	private PayOrder buildPayOrder() {
		PayOrder order = new PayOrder();
		order.setBusi_partner(payEntity.busi_partner);
		order.setNo_order(payEntity.no_order);
		order.setDt_order(payEntity.dt_order);
		order.setName_goods(payEntity.name_goods);

		order.setNotify_url(payEntity.notify_url);
		order.setSign_type("MD5");
		order.setValid_order(payEntity.valid_order);

		order.setUser_id(payEntity.user_id);
		order.setId_no(payEntity.id_no);
		order.setAcct_name(payEntity.acct_name);

		// The amount and card number come from the inputs, not from payEntity, so the entity's
		// money_order and card_no are never read here.
		order.setMoney_order(moneyInput.getText().toString());
		order.setCard_no(cardNoInput.getText().toString());

		order.setNo_agree(payEntity.no_agree);
		order.setRisk_item(payEntity.risk_item);
		order.setOid_partner(payEntity.oid_partner);

		// Signing runs after every other setter so the signature covers the final field values;
		// changing a field after setSign would leave a signature computed over older values.
		String sign = "";

		// 构造待签名的字符串
		String toSignedString = BaseHelper.sortParam(order);
		// 对串串做运算
		sign =
				Md5Algorithm.getInstance().sign(
						toSignedString,
						PayConfig.signKey);
		order.setSign(sign);
		return order;
	}
}
