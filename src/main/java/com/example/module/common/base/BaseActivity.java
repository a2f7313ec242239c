/*
 * An empty FragmentActivity subclass that this module's screens extend.
 */
package com.example.module.common.base;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
