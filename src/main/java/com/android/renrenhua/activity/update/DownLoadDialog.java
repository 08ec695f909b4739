/*
 * A non-cancelable DialogFragment that shows download progress on a NumberProgressBar, with a text
 * line and a cancel button. newInstance stores the host activity and tag for showDialog. The
 * caller sets the file size and maximum once the view exists, then feeds values to updateProgress.
 * The cancel button hands the dialog to the registered NegativeClickListener.
 */
package com.android.renrenhua.activity.update;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.renrenhua.R;

public class DownLoadDialog extends DialogFragment implements View.OnClickListener, ProgressListener {


    private String tag;

    private FragmentActivity activity;


    private int fileSize;

    private TextView messageView;
    private NumberProgressBar progressBar;

    private NegativeClickListener negativeClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_download, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        messageView = (TextView) view.findViewById(R.id.text_tv);
        progressBar = (NumberProgressBar) view.findViewById(R.id.progress_pb);
        // The dialog registers itself as the bar's listener, but its onProgress does nothing.
        progressBar.setOnProgressBarListener(this);
        view.findViewById(R.id.btn_negative).setOnClickListener(this);
    }

    public static DownLoadDialog newInstance(FragmentActivity activity) {
        DownLoadDialog modalLoadDialog = new DownLoadDialog();
        modalLoadDialog.setActivity(activity);
        modalLoadDialog.setTag(DownLoadDialog.class.getSimpleName());
        // With cancelable off, Back and outside touches do not close it; only dismiss, usually
        // from the negative listener, does.
        modalLoadDialog.setCancelable(false);
        modalLoadDialog.setStyle(STYLE_NO_TITLE, 0);
        return modalLoadDialog;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_negative) {//取消
            if (negativeClickListener != null) {
                negativeClickListener.onNegativeClick(getDialog());
            }
        }
    }

    private void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Treated as bytes: updateProgress divides it by 1024 twice to get megabytes.
     */
    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * progressBar exists only after onViewCreated, so setMax and updateProgress must not be called
     * before the dialog's view is created.
     */
    public void setMax(int max) {
        this.progressBar.setMax(max);
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Reaching the maximum replaces the size text with the completion message.
        if (progress == progressBar.getMax()) {
            messageView.setText("下载完成");
        } else {
            // For example, progress 50 of max 100 with fileSize 10485760 gives 0.5*10 = 5.00,
            // shown as "已下载 5.00MB/10MB". The total uses integer division, so a 1.5 MB file shows
            // as " 1MB".
            messageView.setText(String.format("%s%2.2f%s%2d%s", "已下载",1.0f*progress/progressBar.getMax()*fileSize/1024/1024 , "MB/", fileSize/1024/1024, "MB"));
        }
    }

    @Override
    public void onProgress(int progress, int max) {

    }

    public DownLoadDialog setNegativeClickListener(NegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        return this;
    }

    public void showDialog() {
        try {
            // Showing is skipped while the activity is finishing, and any exception from show is
            // swallowed.
            if (!activity.isFinishing()) {
                show(activity.getSupportFragmentManager(), tag);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives the Dialog so it can dismiss it or act on it itself.
     */
    public interface NegativeClickListener {
        void onNegativeClick(Dialog dialog);
    }
}
