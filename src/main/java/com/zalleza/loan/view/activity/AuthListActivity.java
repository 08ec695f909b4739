/*
 * Shows the user's certification items and decides whether they may move on to loan confirmation.
 * Each resume requests the list with source. The response reaches handleObjectResult, which fills
 * the adapter and can reveal the next button. Tapping an item opens its url or shows its note.
 * Tapping next, once authData.disable is true, runs a pre-order server check whose flags choose
 * between a blocking dialog, liveness capture, or the confirm route. The liveness result returns
 * as a HuotiEvent tagged with className: success uploads the image and goes to confirm if
 * verified, failure opens AuthStatusAct.
 */
package com.zalleza.loan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.adapter.BaseRecyclerAdapter;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.event.UncertifiedUserEvent;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.NoticeListModel;
import com.zalleza.loan.R;
import com.zalleza.loan.liveness.adapter.AuthListAdapter;
import com.zalleza.loan.model.HuoTiResult;
import com.zalleza.loan.prefs.LivenessSettings;
import com.zalleza.widget.FullyLinearLayoutManager;
import com.sensetime.liveness.motion.HuotiEvent;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证列表页
 */
@Route(path = "/credit/myCertification")
public class AuthListActivity extends RrhActivity implements
		View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

	/**
	 * Created once in initRecycler with an empty list, so it exists before onResume's request can
	 * answer; each list response replaces its items.
	 */
	private AuthListAdapter adapter;

	/**
	 * Filled from the "source" extra and passed unchanged to the list request on every resume;
	 * null when the extra is absent.
	 */
	@Autowired
	public String source;

	/**
	 * Latest list response; stays null until the first one arrives, and the next button does
	 * nothing while it is null.
	 */
	private NoticeListModel authData;
	/**
	 * Sent as the "actName" extra to the liveness and status screens; onHuotiEvent accepts only
	 * events carrying this same name.
	 */
	private static final String className= AuthListActivity.class.getSimpleName();
	/**
	 * Optional title from the "title" extra; when empty, the default title and tip text are shown
	 * instead.
	 */
	@Autowired
	public String title;
	/**
	 * From the "orderId" extra, 0 when absent; only used to open order detail from the in-review
	 * dialog.
	 */
	@Autowired
	public int orderId;
	/**
	 * When true, the next button is never made visible. newIntent stores the inverse of its flag,
	 * e.g. hasShowBtn=false gives hideButton=true.
	 */
	@Autowired
	public boolean hideButton=false;
	/**
	 * 认证列表页
	 */
	public static Intent newIntent(Context context,boolean hasShowBtn) {
		// Only hideButton is put here, so source, title and orderId keep their defaults when the
		// screen is started this way.
		Intent intent = new Intent(context, AuthListActivity.class);
		intent.putExtra("hideButton",!hasShowBtn);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_activity_auth_list);
		// Any exception while setting the custom title falls back to the default title and tip, so
		// the screen still gets a heading.
		try {
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}else{
				showDefaultTitle();
			}
		}catch (Exception e){
			showDefaultTitle();
		}
		// Runs after setContentView because it looks up the recycler and button views.
		initRecycler();
	}

	/**
	 * Besides the fixed title, this also replaces the tip text; the custom-title path leaves the
	 * layout's tip text unchanged.
	 */
	private void showDefaultTitle(){
		setTitle("信息认证");
		((TextView) findViewWithId(R.id.auth_list_tips))
				.setText(getString(R.string.loan_finish_cert));
	}

	/**
	 * Rows appear only after a response reaches handleObjectResult; this activity handles both
	 * item taps and the next button.
	 */
	private void initRecycler() {
		RecyclerView recyclerView = (RecyclerView) findViewWithId(R.id.auth_recycler);
		ArrayList<NoticeListModel.NoticeItem> items = new ArrayList<>();
		adapter = new AuthListAdapter(recyclerView, items);
		recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);

		findViewWithId(R.id.loan_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests the list on every resume, so statuses changed on screens opened from an item
		// show up when the user returns.
		getApiRequest().getAuthList(source);
		// Posts UncertifiedUserEvent on each resume while the session's person model is not
		// certified.
		if (!UserSession.getInstance().getPersonModel().certification){
			EventBus.getDefault().post(new UncertifiedUserEvent());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The toolbar home button behaves exactly like the back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		// Both the toolbar home button and the back key end here, so
		// leaving always reports OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is consumed and routed to onBackPressed; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void handleObjectResult(Object result, String requestId, String extra) {
		super.handleObjectResult(result, requestId, extra);

		// Other result types are handled only by the superclass call above.
		if (result instanceof NoticeListModel) {
			authData = (NoticeListModel) result;
			adapter.replaceItems(authData.list);

			Button button = (Button) findViewWithId(R.id.loan_btn);
			// The button is only ever turned visible here, and only when hideButton is false; an
			// already visible button is left alone.
			if (button.getVisibility() == View.GONE) {
				if (!hideButton)
				button.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loan_btn) {
			if (authData == null) {
				return;
			}

			// Proceeds only when disable is true; when false, a toast asks the user to complete
			// all certifications and no request is sent.
			if (!authData.disable) {
				showToast("请完善所有认证");
				return;
			} else {
				// Logs the next-button click before the pre-order check.
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("more_auth_next_button_click", "点击");
				Analytics.onEvent(this, "more_auth_page", hashMap);
				checkApplyLoan();
			}
		}
	}

	/**
	 * 下一步
	 */
	private void goToConfirm(){
		// Finishes this screen after routing, so going back from confirm does not return to the
		// list.
		RouteDispathActivity.dispatch(context,"/loan/confirm");
		finish();
	}

	/**
	 * Every tap is reported first. Status 1 or 3 blocks navigation and only shows the note, if
	 * there is one. Any other status opens the item's url through the route dispatcher, or shows
	 * the note when the url is empty. For example, status 2 with a url set opens that url.
	 */
	@Override
	public void onItemClick(View view, Object item, int position) {
		if (item instanceof NoticeListModel.NoticeItem) {
			NoticeListModel.NoticeItem it = (NoticeListModel.NoticeItem) item;
			reportAuthItem(it);
			if (it.status == 1 || it.status == 3) {
				if (!TextUtils.isEmpty(it.note)) {
					showToast(it.note);
				}
				return;
			}
			String url = it.url;
			if (!TextUtils.isEmpty(url)) {
				RouteDispathActivity.dispatch(this,url);
			}else{
				if (!TextUtils.isEmpty(it.note)){
					showToast(it.note);
				}
			}
		}
	}

	/**
	 * 认证页面埋点
	 * @param item
	 */
	private void reportAuthItem(NoticeListModel.NoticeItem item) {

		// Only items with a note are reported, using the note as the event value.
		if (!TextUtils.isEmpty(item.note)) {
			Analytics.onEvent(this, "my_realname_auth_page", "my_realname_auth_page_item", item.note);
		}

	}

	/**
	 * Runs on the main thread. Events with an empty actName, or one naming another screen, are
	 * dropped. On failure it opens AuthStatusAct in face mode with this class name, and that
	 * screen's retry passes the same name on, so the next result comes back here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHuotiEvent(HuotiEvent event) {
		if (TextUtils.isEmpty(event.getActName())||!className.equals(event
				.getActName())){
			return;
		}
		if (event.isSuccess()) {
			uploadLivingImage(event.getProtobufId(), event.getImagePath());
		} else {
			Intent intent = new Intent(this, AuthStatusAct.class);
			intent.putExtra(AuthStatusAct.TYPE_KEY, AuthStatusAct.TYPE_FACE);
			intent.putExtra("actName",className);
			startActivity(intent);
		}
	}
	/**
	 * Voice prompts follow the default "notice" preference, on unless set false. Difficulty and
	 * action sequences come from LivenessSettings, and actName tags the result event for
	 * onHuotiEvent.
	 */
	private void startMotionLiveness() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean enableVoice = sp.getBoolean("notice", true);

		Intent intent = new Intent(this, MotionLivenessActivity.class);
		intent.putExtra("extra_difficulty", LivenessSettings.INSTANCE.getDifficulty(getApplicationContext()));
		intent.putExtra("extra_voice", enableVoice);
		intent.putExtra("extra_sequences", LivenessSettings.INSTANCE.getSequencesInt(getApplicationContext()));
		intent.putExtra("actName",className);
		startActivity(intent);
	}
	/**
	 * upload file of living
	 */
	private void uploadLivingImage(final String protobufId, final String
			imagePath) {
		// Shown before posting; both callbacks dismiss it.
		showLoadingDialog();
		HttpRequest request = HttpApi.newRequest();
		// The captured image at imagePath is sent as the "imageLiving" file part.
		request.addFile("imageLiving", new File(imagePath));
		request.setUrl("/coreapi/authorizationV4/livingImageAuth.rrh");
		HttpClient.getInstance()
				.post(request, new JsonCallback<HuoTiResult>() {
					@Override
					public void onError(HttpException e) {
						super.onError(e);
						dismissLoadingDialog();
					}

					@Override
					public void onSuccess(HuoTiResult huoTiResult, boolean
							isCached) {
						dismissLoadingDialog();
						Log.d("ApplyLoanAct", huoTiResult.isVerification() ?
								"活体成功" :
								"活体失败");
						// Only a verified result moves on to confirm; otherwise a short toast
						// reports failure and the user stays on the list.
						if (huoTiResult.isVerification()) {
							goToConfirm();
						} else {

							Toast.makeText(context, "活体验证失败", Toast
									.LENGTH_SHORT).show();
						}
					}
				});
	}
	/**
	 * Flags are checked in a fixed order, and only the first true one acts: blacklist, in
	 * repayment, overdue, fifteen-day rejection, in review, no liveness. If none is set, the user
	 * goes to confirm. For example, inRepayment and noLiving both true shows only the repayment
	 * dialog.
	 */
	private void checkApplyLoan() {

		HttpRequest req = HttpApi.newRequest();
		req.setUrl("/coreapi/orderV3/beforeNewOrder.rrh");
		HttpClient.getInstance().post(req, new JsonCallback<HomeIndexOutput
				.AuthenticationInfo>() {
			@Override
			public void onError(HttpException e) {
				// A failed check logs an analytics event and closes the loading dialog; the user
				// stays on the list.
				super.onError(e);
				Analytics.onEvent(context, "apply_loan_page",
						"apply_loan_page_submit_button", "系统返回失败");
				dismissLoadingDialog();
			}

			@Override
			public void onSuccess(HomeIndexOutput.AuthenticationInfo
										  mData, boolean isCached) {
				dismissLoadingDialog();

				if (mData.blacklistOrDangerPhone) {
					//存在风险

					Analytics.onEvent(context, "apply_loan_page",
							"apply_loan_page_submit_button", "注册手机号命中黑名单");
					// The risk dialog cannot be cancelled and offers a single button.
					ButtonAlertDialog buttonAlertDialog = new
							ButtonAlertDialog(context);
					buttonAlertDialog.setMessage("您的账号存在风险");
					buttonAlertDialog.setCancelable(false);
					buttonAlertDialog.showSingleButton();
					buttonAlertDialog.show();
				} else if (mData.inRepayment) {
					//有单在借

					Analytics.onEvent(context, "apply_loan_page",
							"apply_loan_page_submit_button", "有单在借");
					// Shows the server's rejectMsg; the right button opens bills, the left only
					// dismisses.
					final ButtonAlertDialog buttonAlertDialog = new
							ButtonAlertDialog(context);
					buttonAlertDialog
							.setMessage(mData.rejectMsg)
							.setRightButton("马上还款", new View.OnClickListener
									() {
								@Override
								public void onClick(View view) {
									RouteDispathActivity.dispatch(context, "/app/bill");
								}
							})
							.setLeftButton("返回首页", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									buttonAlertDialog.dismiss();
								}
							})
							.show();
				} else if (mData.isOverdue) {
					//有未结清账单

					Analytics.onEvent(context, "apply_loan_page",
							"apply_loan_page_submit_button", "有单在借");
					// Uses a fixed message rather than server text; the right button opens bills,
					// the left dismisses.
					final ButtonAlertDialog buttonAlertDialog = new
							ButtonAlertDialog(context);
					buttonAlertDialog
							.setMessage("你当前有未结清账单，还清后才能继续借款")
							.setRightButton("立即还款", new View.OnClickListener
									() {
								@Override
								public void onClick(View view) {
									RouteDispathActivity.dispatch(context, "/app/bill");
								}
							})
							.setLeftButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									buttonAlertDialog.dismiss();
								}
							}).show();
				} else if (mData.fifteenDays) {
					//15天申请被拒

					Analytics.onEvent(context, "apply_loan_page",
							"apply_loan_page_submit_button", "15天申请被拒");
					// The fifteen-day rejection uses the server's rejectMsg in a non-cancelable
					// single-button dialog.
					ButtonAlertDialog buttonAlertDialog = new
							ButtonAlertDialog(context);
					buttonAlertDialog.setMessage(mData.rejectMsg);
					buttonAlertDialog.setCancelable(false);
					buttonAlertDialog.showSingleButton();
					buttonAlertDialog.show();
				} else if (mData.inVerify) {
					//有审核中订单

					Analytics.onEvent(context, "apply_loan_page",
							"apply_loan_page_submit_button", "有单在审");
					// The right button opens order detail for the orderId from the launch extras,
					// or 0 when none was given.
					final ButtonAlertDialog buttonAlertDialog = new
							ButtonAlertDialog(context);
					buttonAlertDialog
							.setMessage("你当前有笔借款订单正在审核中")
							.setRightButton("查看审核进度", new View.OnClickListener () {
								@Override
								public void onClick(View view) {
									//订单详情
									startActivity(OrderDetailActivity
											.newIntent(context, orderId)
									);
								}
							})
							.setLeftButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									buttonAlertDialog.dismiss();
								}
							}).show();
				} else if (mData.noLiving) {
					// 进入活体验证
					Analytics.onEvent(context, "apply_loan_page",
							"apply_loan_page_submit_button", "进入活体验证并验证不通过");
					// The result of this capture comes back through onHuotiEvent.
					startMotionLiveness();
				} else {
					// No blocking flag is set, so the user goes straight to confirm.
					goToConfirm();
				}
			}
		});
	}
}
