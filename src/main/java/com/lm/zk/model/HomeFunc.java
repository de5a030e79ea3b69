package com.lm.zk.model;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * 首页功能入口: an icon and a name. target is the screen it would open; HomeFuncAdapter passes null,
 * as HomePageFragment handles the clicks itself.
 */
public class HomeFunc {

    public Drawable icon;
    public String name;
    public Class<? extends Activity> target;

    public HomeFunc(Drawable icon, String name, Class<? extends Activity> target) {
        this.icon = icon;
        this.name = name;
        this.target = target;
    }
}
