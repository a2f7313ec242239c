/*
 * Hosts HomeFragment directly in the activity's content area.
 */
package com.example.module.main;

import android.os.Bundle;

import com.example.module.common.base.BaseActivity;
import com.example.module.home.HomeFragment;

/** The launcher: shows the home tab. */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing HomeFragment, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commit();
        }
    }
}
