package com.lm.zk.model;

/**
 * 分类: a category name.
 */
public class Classcify {

    public String name;

    public Classcify(String name) {
        this.name = name;
    }
}
