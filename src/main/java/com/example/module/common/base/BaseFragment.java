package com.example.module.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Once the fragment's view exists, finds its views (initViews) and then loads its data
 * (loadDatas).
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initViews();

    public abstract void loadDatas();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadDatas();
    }

    public BaseActivity getHoldingActivity() {
        return (BaseActivity) getActivity();
    }
}
