/*
 * Subclasses BaseFragment without adding any fields or methods.
 */
package com.lm.zk.ui;

import com.lm.zk.base.BaseFragment;

public class SwipeBackFragment extends BaseFragment {


}
