/*
 * Collects the user's job details for one certification step. onCreate binds the form to an empty
 * JobModel and asks the server for the saved job with its pick lists; handleObjectResult then
 * swaps in that model and splits the stored address into the region and street the form shows.
 * Taps on the pick rows open a wheel list or area dialog whose choice is written straight into
 * job.userWork and pushed to the form with notifyChange. submit checks every field in form order,
 * rebuilds the address and sends it once; the submitting flag is cleared on any reply or error so
 * the user can retry.
 */
package com.zalleza.loan.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.JobModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.loan.databinding.LoanActivityJobBinding;
import com.zalleza.utils.ValidateUtils;
import com.zalleza.widget.AreaDialog;
import com.zalleza.widget.ListDialog;
import com.zalleza.widget.items.ListWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作信息: the user's job, chosen from the server's lists, with the company's name, address and
 * phone; submitted as one step of the certification.
 */
@Route(path = "/credit/job")
public class JobActivity extends RrhActivity implements View.OnClickListener {
    private LoanActivityJobBinding binding;
    /**
     * Replaced wholesale by the server's model once it arrives, so each handler reads job afresh
     * when it runs.
     */
    private JobModel job = new JobModel();
    /**
     * Set when a submission is sent and cleared by every server reply or error, so repeated taps
     * on submit send at most one request at a time.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoanActivityJobBinding.inflate(getLayoutInflater());
        // The form starts bound to the empty entity so it can render before requestJobInfo
        // answers; it is bound again when the answer arrives.
        binding.setInfo(job.userWork);
        setContentView(binding.getRoot());
        setTitle("工作信息");
        for (View view : new View[]{binding.layoutYears, binding.layoutJobState, binding.layoutCurrentWorkingtime,
                binding.layoutAddr1, binding.layoutUnitCharacter, binding.layoutWorkPositions,
                binding.layoutMonthEarnings, binding.submit}) {
            view.setOnClickListener(this);
        }
        getApiRequest().requestJobInfo();
    }

    @Override
    public void onClick(View v) {
        final JobModel.UserWorkEntity work = job.userWork;
        if (v == binding.layoutYears || v == binding.layoutCurrentWorkingtime) {
            // Both seniority rows share one list, and current tells which field of the entity gets
            // the choice.
            final boolean current = v == binding.layoutCurrentWorkingtime;
            List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
            for (JobModel.WorkSeniorityEntity entity : job.workSeniority) {
                items.add(new ListWheelAdapter.WheelItem(entity.id, entity.name));
            }
            // The wheel position indexes job.workSeniority directly, because items was built from
            // that list in the same order.
            pick(items, position -> {
                JobModel.WorkSeniorityEntity entity = job.workSeniority.get(position);
                if (current) {
                    work.currentWorkingTime.id = entity.id;
                    work.currentWorkingTime.name = entity.name;
                } else {
                    work.workingTime.id = entity.id;
                    work.workingTime.name = entity.name;
                }
            });
        } else if (v == binding.layoutJobState) {
            List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
            for (JobModel.WorkingStateEntity entity : job.workingState) {
                items.add(new ListWheelAdapter.WheelItem(entity.id, entity.name));
            }
            pick(items, position -> {
                work.status.id = job.workingState.get(position).id;
                work.status.name = job.workingState.get(position).name;
            });
        } else if (v == binding.layoutUnitCharacter) {
            // For plain string lists, names() gives each item its index as id, so the picked
            // position maps back to the same string.
            pick(names(job.companyTypes), position -> work.companyType = job.companyTypes.get(position));
        } else if (v == binding.layoutWorkPositions) {
            pick(names(job.workPositions), position -> work.position = job.workPositions.get(position));
        } else if (v == binding.layoutMonthEarnings) {
            pick(names(job.monthEarnings), position -> work.monthEarning = job.monthEarnings.get(position));
        } else if (v == binding.layoutAddr1) {
            final AreaDialog dialog = new AreaDialog();
            dialog.setOnAreaConfirmListener(() -> {
                // A level the dialog left unset becomes "", so the address still has three parts;
                // for example a province P and city C with no county give "P****C****####".
                String[] names = {dialog.getProvince() == null ? "" : dialog.getProvince().getName(),
                        dialog.getCity() == null ? "" : dialog.getCity().getName(),
                        dialog.getCounty() == null ? "" : dialog.getCounty().getName()};
                // companyAddress0 is the region as the form shows it, the three names run
                // together.
                work.companyAddress0 = names[0] + names[1] + names[2];
                // 地址格式：省****市****区####街道门牌, the street added on submit
                work.companyAddress = TextUtils.join("****", names) + "####";
                // The listener sets fields directly, so the form must be told to redraw.
                work.notifyChange();
            });
            dialog.show(getSupportFragmentManager(), "area");
        } else if (v == binding.submit) {
            submit();
        }
    }

    /**
     * Opens a wheel list with the first item preselected; after the caller's listener stores the
     * choice, the form is refreshed, so listeners need not notify it themselves.
     */
    private void pick(List<ListWheelAdapter.WheelItem> items, final ListDialog.OnItemSelectListener listener) {
        ListDialog dialog = new ListDialog();
        dialog.setData(items, 0);
        dialog.setOnItemSelectListener(position -> {
            listener.onItemSelected(position);
            job.userWork.notifyChange();
        });
        dialog.show(getSupportFragmentManager(), "usage");
    }

    /**
     * Uses each string's index as the wheel item's id, e.g. ["A","B"] gives items (0,"A") and
     * (1,"B").
     */
    private static List<ListWheelAdapter.WheelItem> names(List<String> names) {
        List<ListWheelAdapter.WheelItem> items = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            items.add(new ListWheelAdapter.WheelItem(i, names.get(i)));
        }
        return items;
    }

    private void submit() {
        JobModel.UserWorkEntity work = job.userWork;
        // The street is trimmed once, and that trimmed form is both checked and sent; null counts
        // as empty.
        String street = work.companyAddress1 == null ? "" : work.companyAddress1.trim();
        // Checks run in the order the fields appear on the form, and only the first failing one is
        // reported.
        if (TextUtils.isEmpty(work.workingTime.name)) {
            showToast("请选择参加工作年限");
        } else if (TextUtils.isEmpty(work.status.name)) {
            showToast("请选择工作状态");
        } else if (TextUtils.isEmpty(work.companyName) || !ValidateUtils.isValidInput(work.companyName)) {
            showToast("请填写单位名称");
        } else if (TextUtils.isEmpty(work.currentWorkingTime.name)) {
            showToast("请选择现单位工作时间");
        } else if (TextUtils.isEmpty(work.companyAddress0)) {
            showToast("请选择单位地址省市区");
        } else if (street.length() < 5 || street.length() > 100 || !ValidateUtils.isValidAddress(street)) {
            showToast("请填写正确的单位地址");
        } else if (work.companyPhone == null || !work.companyPhone.matches("[0-9\\-]{7,13}")) {
            showToast("请填写正确的单位电话");
        } else if (TextUtils.isEmpty(work.companyType) || TextUtils.isEmpty(work.position) || TextUtils.isEmpty(work.monthEarning)) {
            showToast("请选择单位性质、职位和月收入");
        } else if (!submitting) {
            submitting = true;
            // Keeps the region before "####" and replaces whatever street followed it, e.g.
            // "P****C****D####old" with street "new" becomes "P****C****D####new".
            work.companyAddress = work.companyAddress.split("####")[0] + "####" + street;
            getApiRequest().submitJobInfo(work);
        }
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        // Any reply ends the pending submission, including the reply that loads the job info.
        submitting = false;
        if (result instanceof JobModel) {
            job = (JobModel) result;
            // The server keeps the address as 省****市****区####街道门牌.
            String[] address = TextUtils.isEmpty(job.userWork.companyAddress) ? new String[0] : job.userWork.companyAddress.split("####");
            // Drops the "****" separators for display, e.g. "P****C****D" shows as "PCD".
            job.userWork.companyAddress0 = address.length > 0 ? address[0].replace("****", "") : "";
            job.userWork.companyAddress1 = address.length > 1 ? address[1] : "";
            // Binding again is needed because job was replaced, not changed in place.
            binding.setInfo(job.userWork);
        } else if (result instanceof StepResultModel) {
            // A StepResultModel answers submitJobInfo; its message is shown and the step closes.
            showToast(((StepResultModel) result).result);
            finish();
        }
    }

    @Override
    public void handleErrorCode(int code, String msg, String tag) {
        super.handleErrorCode(code, msg, tag);
        // As with a reply, a failed request lets the user submit again.
        submitting = false;
    }

    @Override
    public void showErrorMessage(String code, String msg, String tag) {
        super.showErrorMessage(code, msg, tag);
        submitting = false;
    }
}
