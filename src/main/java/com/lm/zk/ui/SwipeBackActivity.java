/*
 * Subclasses BaseActivity without adding any fields or methods, like SwipeBackFragment.
 */
package com.lm.zk.ui;

import com.lm.zk.base.BaseActivity;

public class SwipeBackActivity extends BaseActivity {


}
