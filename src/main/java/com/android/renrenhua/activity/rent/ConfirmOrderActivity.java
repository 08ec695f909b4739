/*
 * Confirms and pays for one rented item, given by goodsId. Clicks do nothing until the order
 * arrives. The address and certification screens open for a result and trigger a reload when they
 * return. Pay first checks that an address is shown, then fetches pay channels and opens the
 * payment sheet with the goods id and price. A ModelBase event marks the order paid, closes the
 * sheet and disables the button.
 */
package com.android.renrenhua.activity.rent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.renrenhua.databinding.ActivityConfirmOrderBinding;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.GoodsOrderModel;
import com.zalleza.datamanager.model.PayChannels;
import com.zalleza.datamanager.model.ShippingAddressModel;
import com.zalleza.pay.model.ModelBase;
import com.zalleza.pay.pay2.PayDetailsFragmentDialog;
import com.zalleza.utils.ImageLoaderUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单: the goods to rent with its monthly price and deposit, the user's certification state
 * and the address it is sent to; pay opens the payment sheet, and a paid order shows as such.
 */
@Route(path = "/account/order/confirm")
public class ConfirmOrderActivity extends RrhActivity implements View.OnClickListener,
        PayDetailsFragmentDialog.PayActionListener {
    /**
     * Request codes told apart in onActivityResult.
     */
    static final int REQUEST_ADDRESS = 1;
    static final int REQUEST_AUTH = 2;
    static final int REQUEST_BANK = 3;
    private ActivityConfirmOrderBinding binding;
    private GoodsOrderModel order;
    private int goodsId;
    private PayDetailsFragmentDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is then requested like any other id.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        binding = ActivityConfirmOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("确认订单");
        binding.llAddress.setOnClickListener(this);
        binding.llAuth.setOnClickListener(this);
        binding.btPay.setOnClickListener(this);
        getApiRequest().requestLeaseOrder(goodsId);
    }

    @Override
    public void onClick(View v) {
        // Every click handler needs the loaded order.
        if (order == null) {
            return;
        }
        if (v == binding.llAddress) {
            ARouter.getInstance().build("/account/order/address").navigation(this, REQUEST_ADDRESS);
        } else if (v == binding.llAuth) {
            // Only an order whose certification has not passed opens the certification screen.
            if (!order.authPass) {
                ARouter.getInstance().build("/credit/myCertification").navigation(this, REQUEST_AUTH);
            }
        } else if (v == binding.btPay) {
            // Checks the shown address text, so an address filled in by either load path counts.
            if (TextUtils.isEmpty(binding.tvAddress.getText())) {
                showToast("请填写收货地址");
            } else {
                getApiRequest().requestPayChannels();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is requeried only when the edit screen saved, which it reports with
        // RESULT_OK.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            getApiRequest().queryAddress();
        } else if (requestCode == REQUEST_AUTH) {
            getApiRequest().requestLeaseOrder(goodsId);
        } else if (requestCode == REQUEST_BANK) {
            // Reloads the channels so a newly added card is offered. Each reply opens a new
            // payment sheet.
            getApiRequest().requestPayChannels();
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof GoodsOrderModel) {
            order = (GoodsOrderModel) result;
            binding.setInfo(order);
            // The image is loaded only when the goods are present. The rest of the screen comes
            // from binding.setInfo.
            if (order.goods != null) {
                ImageLoaderUtils.loadImage(binding.ivImg, order.goods.listImg);
            }
            GoodsOrderModel.OrderAddress address = order.address;
            if (address != null) {
                showAddress(address.receiver, address.mobile, address.province, address.city, address.area, address.address);
            }
        } else if (result instanceof ShippingAddressModel) {
            ShippingAddressModel address = (ShippingAddressModel) result;
            // Reply to queryAddress after the address screen saved.
            showAddress(address.receiver, address.mobile, address.province, address.city, address.area, address.address);
        } else if (result instanceof PayChannels) {
            PayChannels channels = (PayChannels) result;
            // The channel reply is completed locally with the goods id and price before the sheet
            // is built from it.
            channels.goodsId = String.valueOf(goodsId);
            channels.repayMoney = order.goods.price;
            payDialog = PayDetailsFragmentDialog.newInstance(channels);
            payDialog.setOnRepayClickListener(this);
            payDialog.show(getSupportFragmentManager(), "pay");
        }
    }

    /**
     * An empty receiver means there is no address to show, and the previous text stays. Null parts
     * become empty strings, so province "A", city "B", area null and street "C" show as "ABC".
     */
    private void showAddress(String receiver, String mobile, String... area) {
        if (TextUtils.isEmpty(receiver)) {
            return;
        }
        binding.tvName.setText(receiver + "  " + mobile);
        StringBuilder text = new StringBuilder();
        for (String part : area) {
            text.append(part == null ? "" : part);
        }
        binding.tvAddress.setText(text);
    }

    /** The payment sheet's order is paid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaid(ModelBase paid) {
        // Null if no sheet was ever opened on this screen.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        // Disabled so a paid order cannot be paid again from this screen.
        binding.btPay.setText("已支付");
        binding.btPay.setEnabled(false);
        showToast("支付成功");
    }

    @Override
    public void onAddBank() {
        // The bank card screen returns with REQUEST_BANK, which refetches the channels.
        ARouter.getInstance().build("/pay/bankcard").navigation(this, REQUEST_BANK);
    }

    @Override
    public void onAliPaySelected(PayChannels.AliPayBean aliPayBean) {
    }

    @Override
    public void onBankCardSelected(PayChannels.BankCardBean bankCardBean) {
    }

    @Override
    public void onWeChatPaySelected(PayChannels.WeChatPayBean weChatPayBean) {
    }

    @Override
    public void onPayData(String bankName, String bankCardImage) {
    }
}
