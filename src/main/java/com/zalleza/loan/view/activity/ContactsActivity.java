/*
 * On create, the screen requests the saved contacts. The user picks each relation in a wheel
 * dialog and each number in the system contact picker, then submits. One UserContactV3Model is
 * bound to the layout. Edits change its fields in place and call notifyChange, while a loaded
 * result replaces the model and is bound again. The submitting flag blocks repeat submits until a
 * result or error callback clears it.
 */
package com.zalleza.loan.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.model.UserContactV3Model;
import com.zalleza.loan.databinding.LoanMineContactActivityBinding;
import com.zalleza.utils.ValidateUtils;
import com.zalleza.widget.ListDialog;
import com.zalleza.widget.items.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急联系人: a family member and one other contact, each with the relation chosen from the
 * server's list and the phone number picked from the phone's contacts.
 */
@Route(path = "/credit/contacts")
public class ContactsActivity extends RrhActivity implements View.OnClickListener {
    private static final int REQUEST_FAMILY_PHONE = 1;
    private static final int REQUEST_OTHER_PHONE = 2;
    private LoanMineContactActivityBinding binding;
    private UserContactV3Model contacts = new UserContactV3Model();
    /**
     * Set when a submit request goes out and cleared by every result and error callback, including
     * the ones for loading.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoanMineContactActivityBinding.inflate(getLayoutInflater());
        binding.setData(contacts);
        setContentView(binding.getRoot());
        setTitle("紧急联系人");
        for (View view : new View[]{binding.llFamilyGx, binding.llFamilyTel, binding.llOtherGx, binding.llOtherTel, binding.submitBtn}) {
            view.setOnClickListener(this);
        }
        getApiRequest().requestContacts();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llFamilyGx) {
            // Passes the model's own familyType object, so the choice made in the dialog is
            // written into it in place.
            pickTie(contacts.familyTies, contacts.familyType);
        } else if (v == binding.llOtherGx) {
            pickTie(contacts.otherTies, contacts.otherType);
        } else if (v == binding.llFamilyTel || v == binding.llOtherTel) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, v == binding.llFamilyTel ? REQUEST_FAMILY_PHONE : REQUEST_OTHER_PHONE);
        } else if (v == binding.submitBtn) {
            submit();
        }
    }

    /**
     * Builds the wheel rows in the same order as ties, so a selected position indexes ties
     * directly. The wheel always opens at row 0, not at the current choice.
     */
    private void pickTie(final List<UserContactV3Model.ContactTypeItem> ties, final UserContactV3Model.ContactTypeItem chosen) {
        List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
        for (UserContactV3Model.ContactTypeItem tie : ties) {
            items.add(new ListWheelAdapter.WheelItem(tie.id, tie.name));
        }
        ListDialog dialog = new ListDialog();
        dialog.setData(items, 0);
        dialog.setOnItemSelectListener(position -> {
            // Copies id and name into chosen instead of replacing it, because chosen is the object
            // the model holds.
            chosen.id = ties.get(position).id;
            chosen.name = ties.get(position).name;
            contacts.notifyChange();
        });
        dialog.show(getSupportFragmentManager(), "tie");
    }

    /** The number (and, when none is typed, the name) of the contact picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // Try-with-resources closes the cursor on the early return as well.
        try (Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                showToast("未能读取联系人的手机号");
                return;
            }
            // Keeps only digits, then drops a leading 86 only when exactly 11 digits starting with
            // 1 follow. For example, "+86 139 0000 0000" becomes "8613900000000" and then
            // "13900000000", while "86123" stays as it is.
            String mobile = cursor.getString(0).replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", "");
            String name = cursor.getString(1);
            if (requestCode == REQUEST_FAMILY_PHONE) {
                contacts.familyMobile = mobile;
                // A name that is already filled in is kept; the contact's display name is used
                // only when the field is empty.
                contacts.familyName = TextUtils.isEmpty(contacts.familyName) ? name : contacts.familyName;
            } else {
                contacts.otherMobile = mobile;
                contacts.otherName = TextUtils.isEmpty(contacts.otherName) ? name : contacts.otherName;
            }
            contacts.notifyChange();
        }
    }

    /**
     * Runs the checks in order and shows only the first message that fails: relations, names,
     * 11-digit numbers starting with 1, then numbers that differ. A request is sent only when all
     * checks pass and no submit is pending.
     */
    private void submit() {
        if (TextUtils.isEmpty(contacts.familyType.name) || TextUtils.isEmpty(contacts.otherType.name)) {
            showToast("请选择与联系人的关系");
        } else if (TextUtils.isEmpty(contacts.familyName) || TextUtils.isEmpty(contacts.otherName)
                || !ValidateUtils.isValidInput(contacts.familyName) || !ValidateUtils.isValidInput(contacts.otherName)) {
            showToast("请填写联系人姓名");
        } else if (!contacts.familyMobile.matches("1\\d{10}") || !contacts.otherMobile.matches("1\\d{10}")) {
            showToast("请选择联系人的手机号");
        } else if (contacts.familyMobile.equals(contacts.otherMobile)) {
            showToast("两位联系人的手机号不能相同");
        } else if (!submitting) {
            submitting = true;
            getApiRequest().submitContacts(contacts);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        submitting = false;
        if (result instanceof UserContactV3Model) {
            // Replaces the model, so objects that were handed to pickTie earlier are no longer the
            // bound ones. setData below binds the new model.
            contacts = (UserContactV3Model) result;
            for (UserContactV3Model.UserContactItem item : contacts.userContacts) {
                // The entry with sort 1 fills the family fields and every other entry fills the
                // other-contact fields; when there are several such entries, the last one wins.
                if (item.sort == 1) {
                    contacts.familyName = item.contactName;
                    contacts.familyMobile = item.mobile;
                    contacts.familyType = item.type;
                } else {
                    contacts.otherName = item.contactName;
                    contacts.otherMobile = item.mobile;
                    contacts.otherType = item.type;
                }
            }
            binding.setData(contacts);
        } else if (result instanceof StepResultModel) {
            // A StepResultModel counts as the answer to the submit: its text is shown and the
            // screen closes.
            showToast(((StepResultModel) result).result);
            finish();
        }
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        submitting = false;
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        submitting = false;
    }
}
