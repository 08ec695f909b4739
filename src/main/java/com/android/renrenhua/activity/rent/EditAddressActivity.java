/*
 * Edits the shipping address. The saved address is loaded on open and prefills the fields. The
 * area comes from a province, city and county dialog and is kept only in the model. The text
 * fields are read at save time. Checks run in a fixed order, and the first failure shows a toast
 * and stops. A successful save returns RESULT_OK to the caller.
 */
package com.android.renrenhua.activity.rent;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.R;
import com.android.renrenhua.databinding.ActivityEditAddressBinding;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.ShippingAddressModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.widget.AreaDialog;

/**
 * 收货地址: who receives the rented goods, their mobile, the area picked from the province, city
 * and county lists, and the street; saved, it goes back to the order.
 */
@Route(path = "/account/order/address")
public class EditAddressActivity extends RrhActivity implements View.OnClickListener {
    private ActivityEditAddressBinding binding;
    /**
     * Holds the area between the dialog and save(). The text fields are copied into it only when
     * saving.
     */
    private final ShippingAddressModel address = new ShippingAddressModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("收货地址");
        binding.llAddress.setOnClickListener(this);
        // The save button is reached through the root view rather than as a binding field.
        binding.getRoot().findViewById(R.id.bt_save).setOnClickListener(this);
        getApiRequest().queryAddress();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llAddress) {
            final AreaDialog dialog = new AreaDialog();
            dialog.setOnAreaConfirmListener(new AreaDialog.OnAreaConfirmListener() {
                @Override
                public void onConfirm() {
                    // A level left unpicked becomes an empty string. An empty province then fails
                    // the area check in save().
                    address.province = dialog.getProvince() == null ? "" : dialog.getProvince().getName();
                    address.city = dialog.getCity() == null ? "" : dialog.getCity().getName();
                    address.area = dialog.getCounty() == null ? "" : dialog.getCounty().getName();
                    binding.tvAddress0.setText(address.province + address.city + address.area);
                }
            });
            dialog.show(getSupportFragmentManager(), "area");
        } else {
            save();
        }
    }

    private void save() {
        // Each save rereads the fields, so edits made after the prefill are what gets sent.
        address.receiver = binding.etName.getText().toString().trim();
        address.mobile = binding.etMobile.getText().toString().trim();
        address.address = binding.etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address.receiver)) {
            showToast("请填写收货人姓名");
        } else if (TextUtils.isEmpty(address.mobile)) {
            showToast("请填写手机号码");
        } else if (!address.mobile.matches("1[0-9]{10}")) {
            showToast("请填写正确的手机号码");
        } else if (TextUtils.isEmpty(address.province)) {
            showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(address.address)) {
            showToast("请填写详细地址");
        } else {
            getApiRequest().saveAddress(address);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof ShippingAddressModel) {
            ShippingAddressModel saved = (ShippingAddressModel) result;
            // An empty receiver means no address is saved yet, and the form stays blank.
            if (!TextUtils.isEmpty(saved.receiver)) {
                // The area is copied into the model because the view only holds it as joined text,
                // which save() cannot split back.
                address.province = saved.province;
                address.city = saved.city;
                address.area = saved.area;
                binding.etName.setText(saved.receiver);
                binding.etMobile.setText(saved.mobile);
                binding.tvAddress0.setText(saved.province + saved.city + saved.area);
                binding.etAddress.setText(saved.address);
            }
        } else if (result instanceof StepResultModel) {
            showToast(((StepResultModel) result).result);
            // RESULT_OK is what makes the order screen requery the address.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
