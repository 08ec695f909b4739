/*
 * Collects the user's personal details (work seniority, work status, education, marital status, a
 * region plus street address, and an ID-card photo) and submits them through the activity's API
 * request object. On creation it requests the stored profile, and the reply arrives in
 * handleObjectResult. That method replaces the model, splits the saved address into region and
 * street parts, fills an empty region from AppConfig and rebinds the layout. The picker dialogs
 * and the area dialog write straight into the bound user-info object and call notifyChange so the
 * view refreshes. The photo goes from the capture activity through onActivityResult, a file write,
 * compression and upload, and the upload reply sets idCardKey.
 */
package com.zalleza.loan.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.cytalin.liveness.sample.idcard_captor.SampleIdcardCaptorActivity;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.AppConfig;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.event.UncertifiedUserEvent;
import com.zalleza.datamanager.model.City;
import com.zalleza.datamanager.model.County;
import com.zalleza.datamanager.model.IdCardVerifyInfo;
import com.zalleza.datamanager.model.PersonInfoModelV3;
import com.zalleza.datamanager.model.Province;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.loan.R;
import com.zalleza.loan.databinding.LoanMinePersoninfoActivityBinding;
import com.zalleza.utils.DirUtils;
import com.zalleza.utils.ImageLoaderUtils;
import com.zalleza.utils.Logger;
import com.zalleza.utils.ValidateUtils;
import com.zalleza.widget.AreaDialog;
import com.zalleza.widget.ListDialog;
import com.zalleza.widget.items.ListWheelAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc      : 个人基本信息
 */

@Route(path = "/credit/personal")
public class PersonInfoActivity extends RrhActivity {
    /**
     * Request code for the ID-card capture activity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CAPTURE = 1;        //拍照
    private static final int REQUEST_CODE_ID_CARD = 1;
    /**
     * One code per runtime permission request made by hasCapturePermissions, so each request is
     * sent under its own code.
     */
    private static final int REQUEST_CODE_READ_STORAGE = 101;
    private static final int REQUEST_CODE_WRITE_STORAGE = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    private LoanMinePersoninfoActivityBinding binding;

    /**
     * Starts as an empty model so the binding and the click handlers have an object before the
     * profile reply arrives; handleObjectResult replaces the whole instance.
     */
    private PersonInfoModelV3 personInfo = new PersonInfoModelV3();

    /**
     * Region names copied from AppConfig by fillAddressFromRegion; submitInfo reads only province,
     * and only to fill the analytics flag.
     */
    private String province, city, county;
    /**
     * True from the moment submitInfo passes validation until handleObjectResult runs or an error
     * not tagged "front" arrives; while it is true, further submit taps return early.
     */
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_PAN shifts the window instead of resizing it, so the layout keeps its height when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View root = getLayoutInflater().inflate(R.layout.loan_mine_personinfo_activity, null);
        // The binding starts on the placeholder userInfo; handleObjectResult calls setInfo again
        // because replacing personInfo does not change the object the binding holds.
        binding = DataBindingUtil.bind(root);
        binding.setInfo(personInfo.userInfo);
        setContentView(root);
        // The reply is delivered asynchronously to handleObjectResult as a PersonInfoModelV3.
        getApiRequest().requestPersonInfo();

        // Posting the event lets subscribers react to an uncertified user; this screen still stays
        // open and continues loading.
        if (!UserSession.getInstance().getPersonModel().certification) {
            EventBus.getDefault().post(new UncertifiedUserEvent());
        }
    }


    /**
     * SINGLE_TOP reuses an instance already at the top of the task instead of stacking a second
     * one; the boolean travels as the "fromusercenter" extra.
     */
    public static Intent createIntent(Context context, boolean isFromUsercenter) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fromusercenter", isFromUsercenter);
        return intent;
    }


    /**
     * Checks write storage, then read storage, then camera, and requests only the first denied one
     * before returning false. With all three denied, the user must tap three times, granting one
     * each time, before it returns true, because the request is asynchronous and its answer is not
     * awaited here.
     */
    private boolean hasCapturePermissions() {
        boolean permisson = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_WRITE_STORAGE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_CODE_READ_STORAGE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        } else {
            permisson = true;
        }
        return permisson;
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Dispatches on the clicked view id; ids matching no branch get only the base class
        // handling.
        int i = view.getId();
        if (i == R.id.takePicture) {
            Intent intent = new Intent(this, SampleIdcardCaptorActivity.class);
            intent.putExtra("card_type", 0x110);
            intent.putExtra("capture_mode", 0x10);
            intent.putExtra("duration_time", 10);
            // The intent is built before the check, but it is launched only when all three
            // permissions are already granted.
            if (hasCapturePermissions()) {
                startActivityForResult(intent, REQUEST_CODE_CAPTURE);
            } else {
                showToast("请检查是否有相机和sd卡存储权限");
            }
        } else if (i == R.id.layout_years) {
            // Converts the server's option list into wheel items; an item whose conversion throws
            // is skipped and the rest still appear. Each picker opens at position 0 whatever the
            // current choice is.
            List<ListWheelAdapter.WheelItem> list = new ArrayList<>();
            for (PersonInfoModelV3.OptionItem workTime : personInfo.workSeniority) {
                try {
                    list.add(new ListWheelAdapter.WheelItem(workTime.id, workTime.name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showWorkSeniorityDialog(list, 0);

        } else if (i == R.id.layout_job_state) {
            // Same conversion as above, taken from the working-state options.
            List<ListWheelAdapter.WheelItem> list = new ArrayList<>();
            for (PersonInfoModelV3.OptionItem workTime : personInfo.workingState) {
                try {
                    list.add(new ListWheelAdapter.WheelItem(workTime.id, workTime.name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showWorkStatusDialog(list, 0);

        } else if (i == R.id.layout_edu) {
            List<ListWheelAdapter.WheelItem> list = new ArrayList<>();
            for (PersonInfoModelV3.OptionItem workTime : personInfo.education) {
                try {
                    list.add(new ListWheelAdapter.WheelItem(workTime.id, workTime.name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showEducationDialog(list, 0);

        } else if (i == R.id.layout_marry) {
            List<ListWheelAdapter.WheelItem> list = new ArrayList<>();
            for (PersonInfoModelV3.OptionItem workTime : personInfo.maritalStatus) {
                try {
                    list.add(new ListWheelAdapter.WheelItem(workTime.id, workTime.name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showMaritalDialog(list, 0);

        } else if (i == R.id.layout_addr1) {
            // Opens the region picker; its confirm callback writes the address fields.
            showAreaDialog();
        } else if (i == R.id.submit_btn) {
            // Validation, the duplicate-submit guard and the request all happen inside submitInfo.
            submitInfo();
        }
    }


    /**
     * 工作年限
     *
     * @param workTimes
     * @param selectPos
     */
    public void showWorkSeniorityDialog(final List<ListWheelAdapter.WheelItem> workTimes, int selectPos) {
        // A new dialog per call; the listener indexes into the same list the dialog shows, so the
        // position it receives maps straight to a wheel item.
        final ListDialog usageDialog = new ListDialog();
        usageDialog.setData(workTimes, selectPos);
        usageDialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                String name = workTimes.get(position).text;
                int work_year = workTimes.get(position).value;
                Logger.e("name=" + name + "   id=" + work_year);
                // Writes the name and id into the nested workingTime object, then notifyChange
                // refreshes the bound views; submitInfo later checks the name and sends the id.
                personInfo.userInfo.workingTime.name = name;
                personInfo.userInfo.workingTime.id = work_year;
                personInfo.userInfo.notifyChange();
            }

        });
        usageDialog.show(getSupportFragmentManager(), "usage");
    }

    /**
     * 工作状态
     *
     * @param workTimes
     * @param selectPos
     */
    public void showWorkStatusDialog(final List<ListWheelAdapter.WheelItem> workTimes, int selectPos) {
        // Same pattern as the seniority picker, writing into workStatus.
        final ListDialog usageDialog = new ListDialog();
        usageDialog.setData(workTimes, selectPos);
        usageDialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                String name = workTimes.get(position).text;
                int work_status = workTimes.get(position).value;
                Logger.e("name=" + name + "   id=" + work_status);
                personInfo.userInfo.workStatus.name = name;
                personInfo.userInfo.workStatus.id = work_status;
                personInfo.userInfo.notifyChange();
            }

        });
        usageDialog.show(getSupportFragmentManager(), "usage");
    }


    @Override
    public void handleObjectResult(Object object, String code, String remind) {
        // Replies are told apart by their runtime type, and the remind tag further selects the
        // ID-card branch.
        super.handleObjectResult(object, code, remind);
        if (object instanceof IdCardVerifyInfo) {
            IdCardVerifyInfo info = (IdCardVerifyInfo) object;
            // Only a reply tagged "front" closes the loading dialog and updates the photo. A
            // verified result keeps the image URL as idCardKey, which submitInfo sends, while a
            // failed one clears the key and restores the placeholder icon.
            if (remind.equals("front")) {
                dismissLoadingDialog();
                if (info.verifyState) {
                    personInfo.idCardKey = info.img_url;
                    ImageLoaderUtils.loadImage(binding.takePicture, info.img_url);
                } else {
                    personInfo.idCardKey = "";
                    binding.takePicture.setImageResource(R.mipmap.icon_paizhao_normal);
                }
            }
        } else if (object instanceof PersonInfoModelV3) {
            // The listeners in the picker dialogs read this field at call time, so they write into
            // the new instance after this assignment.
            personInfo = (PersonInfoModelV3) object;

            try {
                // Example: "A****B****C####No. 5 Road" splits into "A****B****C" and "No. 5 Road",
                // giving address0 "ABC" and address1 "No. 5 Road". If nothing follows "####",
                // split drops the trailing empty piece, addr[1] throws, and both parts are reset
                // to empty, so the region is cleared too.
                String addr[] = personInfo.userInfo.address.split("####");
                personInfo.userInfo.address0 = addr[0].replace("****", "");
                personInfo.userInfo.address1 = addr[1];
            } catch (Exception e) {
                personInfo.userInfo.address0 = "";
                personInfo.userInfo.address1 = "";
            }

            if (personInfo.userInfo == null
                    || TextUtils.isEmpty(personInfo.idCardKey)) {
                binding.takePicture.setImageResource(R.mipmap.icon_paizhao_normal);
            } else {
                ImageLoaderUtils.loadImage(binding.takePicture, personInfo.idCardKey);
            }
            // Runs after the split so it fills a region only when the saved address yielded none.
            fillAddressFromRegion();
            // Rebinding is needed because the binding still points at the previous userInfo
            // object.
            binding.setInfo(personInfo.userInfo);
        } else if (object instanceof StepResultModel) {
            StepResultModel result = (StepResultModel) object;
            // A step result ends the flow: its message is shown and the screen closes.
            showToast(result.result);
            finish();
        }
        // Cleared for every reply type, including the ID-card reply, so an upload reply also
        // re-enables submitting.
        submitting = false;
    }

    /**
     * Fills only when address0 is empty, so an address returned by the server or picked by the
     * user is never overwritten.
     */
    private void fillAddressFromRegion() {
        if (personInfo == null
                || personInfo.userInfo == null
                || !TextUtils.isEmpty(personInfo.userInfo.address0)) {
            return;
        }
        // All three AppConfig parts must be non-empty. A partial region fills nothing, so the user
        // has to pick one in showAreaDialog.
        if (!TextUtils.isEmpty(AppConfig.province) && !TextUtils.isEmpty(AppConfig.city) && !TextUtils.isEmpty(AppConfig.county)) {
            StringBuilder builder = new StringBuilder();
            builder.append(AppConfig.province);
            // Example: province "X", city "X", county "Y" gives address0 "XY" and address
            // "X****Y####"; with city "Z" they become "XZY" and "X****Z****Y####".
            if (!AppConfig.province.equals(AppConfig.city)) {
                builder.append(AppConfig.city);
            }
            builder.append(AppConfig.county);
            personInfo.userInfo.address0 = builder.toString();

            // 地址格式：省****市****区####街道门牌
            StringBuilder builder2 = new StringBuilder();
            builder2.append(AppConfig.province).append("****");
            if (!AppConfig.province.equals(AppConfig.city)) {
                builder2.append(AppConfig.city).append("****");
            }
            builder2.append(AppConfig.county).append("####");
            // The trailing "####" makes submitInfo append the street part rather than split the
            // address.
            personInfo.userInfo.address = builder2.toString();


            province = AppConfig.province;
            city = AppConfig.city;
            county = AppConfig.county;
        }
    }

    @Override
    public void handleErrorCode(int errorCode, String errorMsg, String remind) {
        super.handleErrorCode(errorCode, errorMsg, remind);
        // A failure tagged "front" clears idCardKey and restores the placeholder so the earlier
        // key is not submitted; any other failure re-enables submitting.
        if (remind.equals("front")) {
            dismissLoadingDialog();
            personInfo.idCardKey = "";
            binding.takePicture.setImageResource(R.mipmap.icon_paizhao_normal);
        } else {
            submitting = false;
        }

    }

    @Override
    public void showErrorMessage(String code, String showStyle, String remind) {
        // Same branching as handleErrorCode, for the second error path the base class reports
        // through.
        super.showErrorMessage(code, showStyle, remind);
        if (remind.equals("front")) {
            dismissLoadingDialog();
            personInfo.idCardKey = "";
            binding.takePicture.setImageResource(R.mipmap.icon_paizhao_normal);
        } else {
            submitting = false;
        }
    }


    private void submitInfo() {

        PersonInfoModelV3.UserInfoBean userInfo = personInfo.userInfo;

        // Checks run in screen order and stop at the first failure, so one tap shows at most one
        // toast.
        if (TextUtils.isEmpty(userInfo.workingTime.name)) {
            showToast("请选择参加工作年限");
            return;
        }


        if (TextUtils.isEmpty(userInfo.workStatus.name)) {
            showToast("请选择当前工作状态");
            return;
        }

        if (TextUtils.isEmpty(userInfo.maxDegree.name)) {
            showToast("请选择最高学历");
            return;
        }

        if (TextUtils.isEmpty(userInfo.maritalStatus.name)) {
            showToast("请选择婚姻状况");
            return;
        }

        if (TextUtils.isEmpty(userInfo.address0)) {
            showToast("请填写联系地址省市区");
            return;
        }

        if (TextUtils.isEmpty(userInfo.address1)) {
            showToast("请填写所在街道和门牌号");
            return;
        }

        // The street part must be 5 to 100 characters long and then pass both ValidateUtils
        // checks; all three failures show the same message.
        if (userInfo.address1.length() < 5 || userInfo.address1.length() > 100) {
            showToast("请填写正确的地址");
            return;
        }

        if (!ValidateUtils.isValidAddress(userInfo.address1)) {
            showToast("请填写正确的地址");
            return;
        }

        if (!ValidateUtils.isValidInput(userInfo.address1)) {
            showToast("请填写正确的地址");
            return;
        }

        // The guard comes after validation, so invalid input never sets the flag, while a valid
        // second tap during a pending request returns silently.
        if (submitting) {
            return;
        }
        submitting = true;


        // Example: "A****B####" from the area dialog becomes "A****B####Main 12". A loaded
        // "A****B####Old 3" is cut at the first "####" and rebuilt as "A****B####Main 12". The
        // field itself is changed, so a retry after a failure takes the else branch.
        if (userInfo.address.endsWith("####")) {
            userInfo.address = userInfo.address + userInfo.address1;
        } else {
            userInfo.address = userInfo.address.split("####")[0] + "####" + userInfo.address1;
        }


        // Analytics records the chosen display names and region text, not the ids sent to the
        // server.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("base_auth_page_work_time", userInfo.workingTime.name);
        stringHashMap.put("base_auth_page_work_status", userInfo.workStatus.name);
        stringHashMap.put("base_auth_page_education", userInfo.maxDegree.name);
        stringHashMap.put("base_auth_page_marry", userInfo.maritalStatus.name);
        stringHashMap.put("base_auth_page_address", userInfo.address0);
        // The province field is set only in fillAddressFromRegion. In showAreaDialog a local variable
        // shadows it. So this flag reports whether the region came from AppConfig, not whether the
        // user picked one.
        if (TextUtils.isEmpty(province)) {
            stringHashMap.put("base_auth_page_baidu_addr", "失败");
        } else {
            stringHashMap.put("base_auth_page_baidu_addr", "成功");
        }
        Analytics.onEvent(this, "base_auth_page", stringHashMap);

        // Sends the ids of the four choices, the combined address string and the image key from
        // the last ID-card reply.
        getApiRequest().submitPersonInfo(personInfo.idCardKey, userInfo.maxDegree.id, userInfo.maritalStatus.id, userInfo.address, userInfo.workingTime.id, userInfo.workStatus.id);
    }


    /**
     * 学历
     *
     * @param workTimes
     * @param selectPos
     */
    public void showEducationDialog(final List<ListWheelAdapter.WheelItem> workTimes, int selectPos) {
        // Same pattern as the other pickers, writing into maxDegree.
        final ListDialog usageDialog = new ListDialog();
        usageDialog.setData(workTimes, selectPos);
        usageDialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                String name = workTimes.get(position).text;
                int work_status = workTimes.get(position).value;
                Logger.e("education_name=" + name + "   id=" + work_status);
                personInfo.userInfo.maxDegree.name = name;
                personInfo.userInfo.maxDegree.id = work_status;
                personInfo.userInfo.notifyChange();
            }

        });
        usageDialog.show(getSupportFragmentManager(), "usage");
    }


    /**
     * 婚姻状态
     *
     * @param workTimes
     * @param selectPos
     */
    public void showMaritalDialog(final List<ListWheelAdapter.WheelItem> workTimes, int selectPos) {
        // Same pattern again, writing into maritalStatus, under its own "marry" tag.
        final ListDialog usageDialog = new ListDialog();
        usageDialog.setData(workTimes, selectPos);
        usageDialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                String name = workTimes.get(position).text;
                int work_status = workTimes.get(position).value;
                personInfo.userInfo.maritalStatus.name = name;
                personInfo.userInfo.maritalStatus.id = work_status;
                personInfo.userInfo.notifyChange();
                Logger.e("marital_status_name=" + name + "   id=" + work_status);
            }

        });
        usageDialog.show(getSupportFragmentManager(), "marry");
    }

    public void showAreaDialog() {
        final AreaDialog areaDialog = new AreaDialog();
        Bundle args = new Bundle();
        // Sets "col" to 3 in the dialog arguments; onConfirm then reads the province, city and
        // county from the dialog.
        args.putInt("col", 3);
        areaDialog.setArguments(args);
        // The change listener does nothing, so only confirming writes to the model.
        areaDialog.setOnAreaChangedListener(new AreaDialog.OnAreaChangedListener() {
            @Override
            public void onAreaChanged(String p, String c, String d, int provinceIndex, int cityIndex, int districtIndex) {
            }
        });

        areaDialog.setOnAreaConfirmListener(new AreaDialog.OnAreaConfirmListener() {
            @Override
            public void onConfirm() {

                // Builds two strings: address0 concatenates the raw names for display, and address
                // joins them with "****" for submission. A null part is skipped in both.
                String address0 = "";
                String address = "";
                String provinceName = "";
                Province province = areaDialog.getProvince();
                if (province != null) {
                    address0 += province.getName();
                    address += province.getName();
                    provinceName = province.getName();
                }
                City city = areaDialog.getCity();
                if (city != null) {
                    address0 += city.getName();
                    // Example: province "P", city "市辖区", county "D" gives address0 "P市辖区D" and
                    // address "P****P****D". These two names are replaced by the province name
                    // only in the submitted form.
                    if ("市辖区".equals(city.getName()) || "县".equals(city.getName())) {
                        address += ("****" + provinceName);
                    } else {
                        address += ("****" + city.getName());
                    }
                }
                County county = areaDialog.getCounty();
                if (county != null) {
                    address0 += county.getName();
                    if ("市辖区".equals(county.getName()) || "县".equals(county.getName())) {
                        address += ("****" + provinceName);
                    } else {
                        address += ("****" + county.getName());
                    }
                }

                personInfo.userInfo.address0 = address0;
                // The trailing "####" leaves the street part empty so submitInfo appends address1,
                // which this callback leaves unchanged.
                personInfo.userInfo.address = address + "####";
                personInfo.userInfo.notifyChange();
            }
        });
        if (!areaDialog.isVisible()) {
            areaDialog.show(getSupportFragmentManager(), "area");
        }
    }


    /**
     * Directory where the captured ID images are written before compression.
     */
    public File getImageDir() {
        return DirUtils.getImageDir(this);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAPTURE:
                    try {
                        // A null intent throws here and lands in the outer catch with the network
                        // toast. Missing image bytes fail inside the write instead and get the
                        // retry toast.
                        byte[] datas = data.getByteArrayExtra("image");
                        // 将图片数据写入本地文件
                        String fileName = System.currentTimeMillis() + "_id.jpg";
                        File file = new File(getImageDir(), fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        // try-with-resources closes the stream; on a write failure the method
                        // returns, so nothing is compressed or uploaded.
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            fos.write(datas);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("出错了，请重试。");
                            return;
                        }

                        // Compression runs asynchronously. onSuccess receives the compressed file
                        // and uploads it, and the upload reply comes back to handleObjectResult or
                        // to the error handlers.
                        Luban.compress(this, file)
                                .launch(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // The loading dialog is dismissed here on error. On
                                        // success it stays open until the upload answers.
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        Logger.print("压缩后图片:" + file.length());
                                        getApiRequest().uploadIdCard(file);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dismissLoadingDialog();
                                        showToast("出错了，请重试。");
                                    }
                                });
                    } catch (Exception e) {
                        showToast("网络异常，请重新拍照");
                    }

                    break;
            }
        }
    }

}
