/*
 * Abstract fragment base: onCreateView inflates the layout id a subclass returns from
 * getRootViewLayout, then calls initView, initMapView and initData in that order before returning
 * the view. The Context saved in onAttach backs the toast helpers and a single ProgressDialog
 * field, which the show and dismiss methods check before acting. The class registers itself as the
 * click listener and forwards every click to onViewClick, which subclasses override.
 */
package com.example.miaowenzhao.notes.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected ProgressDialog mProgressDialog;
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns the field set in onAttach, so it is null before the first attach; nothing in this
     * class clears it afterwards.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    public void showToast(final String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String info, int duration) {
        Toast.makeText(getContext(), info, duration).show();
    }

    /**
     * Returns early while a dialog is showing, so repeated calls don't stack dialogs; otherwise a
     * new dialog replaces the old field each time.
     */
    public void showProgress() {
        if (mProgressDialog!=null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Unlike the no-argument version, this one sets a message and leaves setCanceledOnTouchOutside
     * at the dialog's default.
     */
    public void showProgress(String msg) {
        if (mProgressDialog!=null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or the current one is already hidden.
     */
    public void dismissProgress() {
        if (mProgressDialog!=null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showNetErrorToast() {
    }

    public void showErrorToast(String msg) {
    }

    public View fragmentRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params and the fragment
        // manager adds the returned view itself.
        fragmentRootView = inflater.inflate(getRootViewLayout(), container, false);

        // initView runs first so that initData can use the views found there; initMapView receives
        // the saved-state bundle between the two.
        initView(fragmentRootView);
        initMapView(savedInstanceState);
        initData();

        return fragmentRootView;
    }

    public void initMapView(Bundle savedInstanceState) {
    }

    protected abstract void initData();

    protected abstract void initView(View fragmentRootView);

    protected abstract int getRootViewLayout();

    /**
     * Subclasses pass this fragment to views as their click listener and override onViewClick,
     * whose default does nothing.
     */
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected void onViewClick(View v) {
    }
}
