/*
 * Carries a public, mutable list of DuanziInfo, assigned directly or through setList.
 */
package com.lm.zk.utils;

import com.lm.zk.model.DuanziInfo;

import java.util.ArrayList;

/**
 * 文件描述：短子列表
 */

public class DuanziList {
    public ArrayList<DuanziInfo> list;

    public void setList(ArrayList<DuanziInfo> list) {
        this.list = list;
    }
}
