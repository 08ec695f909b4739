/*
 * Shows a non-cancelable dialog that lists coupons, with a header count, a close icon and a link
 * to a full coupon screen. newInstance stores the host activity and inflates the content view at
 * creation time, and the chained setters then supply the coupon list and count. All of these must
 * run before the dialog's view is built, because onViewCreated reads them once to set the header
 * text, the visibility of the more link and the list adapter. showDialog attaches the fragment
 * through the activity's support fragment manager. The inner adapter turns each coupon into a
 * recycled row with amount, title, description, validity range and source label.
 */
package com.android.renrenhua.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.zalleza.datamanager.model.Coupon;
import com.zalleza.loan.view.activity.ticket.TicketActivity;
import com.zalleza.utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class CouponNoticeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Inflated by setLayoutRes and handed back by onCreateView. It stays null when the system
     * recreates this fragment without newInstance, and that is the case onCreateView checks.
     */
    private View contentView;

    private List<Coupon> coupons;

    private ImageView closeView;
    TextView moreCouponView;
    TextView couponAccountView;

    private FragmentActivity activity;

    private String fragmentTag;

    private String title;

    /**
     * Sets the header text and the visibility of the more link. It is supplied separately and is
     * not derived from the size of coupons.
     */
    private int couponCount;

    /**
     * 获取Dialog实例
     *
     */
    public static CouponNoticeDialog newInstance(FragmentActivity activity, String fragmentTag,
                                                     Bundle args) {
        CouponNoticeDialog dialog = new CouponNoticeDialog();
        // The activity must be set before setLayoutRes, which inflates from it; in the other
        // order, LayoutInflater.from would receive a null context.
        dialog.setActivity(activity);
        dialog.setFragmentTag(fragmentTag);
        dialog.setArguments(args);
        // Back presses and outside touches do not close the dialog, so the close icon and the more
        // link are the ways out.
        dialog.setCancelable(false);
        dialog.setStyleRes(R.style.CouponPop_Dialog);
        dialog.setLayoutRes(R.layout.coupon_notice_dialog);
        return dialog;
    }

    public static CouponNoticeDialog newInstance(FragmentActivity activity) {
        return newInstance(activity, CouponNoticeDialog.class.getSimpleName(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (contentView == null) { // rebuilt by the system without its layout and coupons
            dismissAllowingStateLoss();
            return null;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 全屏显示
        final Window window = getActivity().getWindow();
        // The full-screen flag is set on the host activity's window, not the dialog's, and this
        // code never clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moreCouponView = (TextView) view.findViewById(R.id.tv_more_coupon);
        closeView = (ImageView) view.findViewById(R.id.iv_dialog_close);
        couponAccountView = (TextView) view.findViewById(R.id.tv_coupon_account);

        closeView.setOnClickListener(this);
        moreCouponView.setOnClickListener(this);

        // With coupons set, a count of 4 or more shows the more link, and anything lower hides it
        // as INVISIBLE, which keeps its space. For example, 3 hides it and 4 shows it. A count of
        // 0 keeps the layout's own header text.
        if(coupons!=null){
            if(couponCount<4){
                moreCouponView.setVisibility(View.INVISIBLE);
            }else {
                moreCouponView.setVisibility(View.VISIBLE);
            }
            if (couponCount!=0){
                couponAccountView.setText("恭喜获得"+couponCount+"张优惠券");
            }
        }


        ListView listView = (ListView) view.findViewById(R.id.lv_coupon_list);
        // The adapter keeps the same list reference passed in here, not a copy.
        CouponAdapter couponAdapter = new CouponAdapter(getContext(),coupons);
        listView.setAdapter(couponAdapter);
    }

    private void setActivity(FragmentActivity _activity) {
        this.activity = _activity;
    }

    private void setFragmentTag(String _tag) {
        this.fragmentTag = _tag;
    }

    /**
     * 设置Dialog样式
     *
     */
    public CouponNoticeDialog setStyleRes(int res) {
        setStyle(DialogFragment.STYLE_NO_TITLE, res);
        return CouponNoticeDialog.this;
    }

    /**
     * 设置内容区域布局资源Id
     *
     */
    public CouponNoticeDialog setLayoutRes(int layoutRes) {
        // Inflates with a null parent, so any layout params on the layout's root element are not
        // applied. The view is kept until onCreateView returns it.
        contentView = LayoutInflater.from(activity).inflate(layoutRes, null);
        return CouponNoticeDialog.this;
    }

    /**
     * Must be called before the dialog view is created, because onViewCreated reads the list only
     * once.
     */
    public CouponNoticeDialog setCoupons(List<Coupon> coupons) {
        this.coupons =coupons;
        return CouponNoticeDialog.this;
    }

    public CouponNoticeDialog setTitle(String title){
        this.title =title ;
        return CouponNoticeDialog.this;
    }

    public CouponNoticeDialog setCouponCount(int couponCount){
        this.couponCount=couponCount;
        return CouponNoticeDialog.this;
    }

    public void showDialog() {
        // Shows nothing when the activity is finishing. Any exception thrown by show is caught and
        // dropped, so a failed show leaves no dialog and no error.
        try{if (!activity.isFinishing()) {
            show(activity.getSupportFragmentManager(), fragmentTag);
        }}catch (Exception e){}
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The close icon only dismisses. The more link starts TicketActivity first and then
        // dismisses.
        if(viewId==R.id.iv_dialog_close){
            dismiss();
        }else if(viewId == R.id.tv_more_coupon){
            Intent intent = new Intent(getContext(),TicketActivity.class);
            startActivity(intent);
            dismiss();
        }
    }

    class CouponAdapter extends BaseAdapter{

        /**
         * The empty list is replaced in the constructor by the caller's list, which may be null.
         */
        private List<Coupon> coupons=new ArrayList<Coupon>();
        /**
         * One holder field is shared across rows. It is reassigned at the start of each getView
         * call and used only inside that call.
         */
        private ViewHolder holder;
        protected LayoutInflater inflater,itemInflater;
        private Context context;

        public CouponAdapter(Context context, List<Coupon> coupons) {
            super();
            this.context=context;
            this.coupons=coupons;
            this.inflater=LayoutInflater.from(context);
            this.itemInflater=LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids follow list order rather than coupon identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and looks up the child views only when there is no recycled row. A recycled
            // row already carries its ViewHolder in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_couponnotice_list, null);
                holder = new ViewHolder();
                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bg);
                holder.moneyView = (TextView) convertView.findViewById(R.id.coupon_money);
                holder.timeView = (TextView) convertView.findViewById(R.id.item_coupon_time_tx);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_coupon_title);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_coupon_dec);
                holder.moneyLabel = (TextView) convertView.findViewById(R.id.coupon_money_tx);
                holder.sourceView = (TextView) convertView.findViewById(R.id.ticket_source);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            // When the list is null, an empty Coupon is used, so the setters below receive that
            // object's default field values.
            Coupon coupon=new Coupon();
            if(coupons!=null){
                coupon=coupons.get(position);
            }

            holder.background.setBackgroundResource(R.mipmap.shouyeyouhuiquan_bg);
            holder.moneyView.setText(AmountFormatter.format(String.valueOf(coupon.deduction)));
            holder.titleView.setText(coupon.title);
            holder.descView.setText(coupon.title_des);
            holder.timeView.setText(coupon.start_time+"--"+coupon.expire_time);

            String sourceStr = "";
            // Source codes 0 to 4 map to labels. Any other code leaves the string empty, and the
            // label is then hidden with GONE. For example, source 2 gets a label, while source 9
            // shows none.
            switch (coupon.source) {
                case 0:
                    sourceStr = "APP";
                    break;
                case 1:
                    sourceStr = "新用户专享";
                    break;
                case 2:
                    sourceStr = "邀请好友";
                    break;
                case 3:
                    sourceStr = "H5";
                    break;
                case 4:
                    sourceStr = "其他";
                    break;
            }

            if(TextUtils.isEmpty(sourceStr)){
                holder.sourceView.setVisibility(View.GONE);
            }else{
                holder.sourceView.setText(sourceStr);
                // Visibility is set in both branches because a recycled row may have been hidden
                // while it showed an earlier coupon.
                holder.sourceView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            LinearLayout background;
            TextView moneyView,timeView, titleView,descView,moneyLabel;
            public TextView sourceView;
        }

    }

}
