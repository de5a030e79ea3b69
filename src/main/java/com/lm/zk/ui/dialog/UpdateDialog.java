/*
 * Non-cancellable dialog that downloads an update file from a given URL, shows progress on a task
 * button and starts the installer when the download ends. show() builds the dialog with its URL
 * and a timestamp tag. A click, throttled to one per two seconds, starts DownloadHelper.download,
 * whose callbacks drive the button state. If a download has finished and the dialog resumes with
 * the checked package installed, it dismisses with true for the listener; otherwise the listener
 * gets false.
 */
package com.lm.zk.ui.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.R;
import com.lm.zk.databinding.DialogUpdateBinding;
import com.lm.zk.helper.DownloadHelper;
import com.lm.zk.utils.AppUtils;
import com.lm.zk.widget.taskbtn.TaskControlButton;
import com.lm.zk.widget.taskbtn.TaskStatus;
import com.lm.zk.widget.toast.Toast;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UpdateDialog extends BaseDialogFragment<Boolean> {

    /**
     * Value handed to the dismiss listener; it stays false until onResume finds the package
     * installed.
     */
    private boolean callBacValue;
    private String downloadUrl;
    DialogUpdateBinding mBinding;
    /**
     * Set only when a download completes, and read by onResume.
     */
    boolean isDownloadOk;
    private TaskControlButton taskControlButton;

    public static UpdateDialog show( String downloadUrl, FragmentManager fragmentManager) {
        UpdateDialog dialog = new UpdateDialog().setDownloadUrl(downloadUrl);
        dialog.show(fragmentManager, initTag());
        return dialog;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding =
                DataBindingUtil.inflate(inflater, R.layout.dialog_update, container, false);

        // Not cancellable, so back presses and outside touches don't close it.
        setCancelable(false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.updateTaskcontrolbutton.setTaskState(TaskStatus.NORMAL);
        // throttleFirst drops repeat taps within two seconds, so one press doesn't start several
        // downloads. The error handler covers failures in the click stream; download failures
        // arrive through onDownloadError.
        RxView.clicks(mBinding.updateTaskcontrolbutton).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    startDownloadApk();
                }, throwable -> Toast.makeText(getContext(), "文件下载失败, 请点击重试!", Toast.LENGTH_LONG).show());
    }

    private void startDownloadApk() {
        mBinding.updateTaskcontrolbutton.setTaskState(TaskStatus.NORMAL);
        DownloadHelper.download( getString(R.string.app_name),downloadUrl, new DownloadHelper.OnDownloadProgressListener() {
            @Override
            public void onDownloadStart()
            {
                mBinding.updateTaskcontrolbutton.setProgress(0);
            }

            @Override
            public void onDownloadProgress( int progress)
            {
                mBinding.updateTaskcontrolbutton.setProgress(progress);
            }

            @Override
            public void onDownloadError(Throwable t)
            {
                Toast.makeText(getContext(),"升级文件下载失败，请点击重试!",Toast.LENGTH_LONG).show();
                mBinding.updateTaskcontrolbutton.setTaskState(TaskStatus.NORMAL);
            }

            @Override
            public void onDownloadFinish(File file)
            {
                isDownloadOk = true;
                mBinding.updateTaskcontrolbutton.setTaskState(TaskStatus.FINISH);
                // A new click subscription lets the user reopen the installer; the installer is
                // also started at once below.
                RxView.clicks(mBinding.updateTaskcontrolbutton).throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(aVoid -> {
                            AppUtils.installApk(getContext(),file);
                        });

                AppUtils.installApk(getContext(),file);
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Returning from the installer resumes the dialog, and if the package now exists the
        // update counts as done.
        if ( isDownloadOk&&AppUtils.isAppInstaslled(getContext(), "com.lm.handzb"))
        {
            callBacValue = true;
            dismiss();
        }
    }

    @Override
    protected Boolean getDismissCallbackValue() {
        return callBacValue;
    }

}
