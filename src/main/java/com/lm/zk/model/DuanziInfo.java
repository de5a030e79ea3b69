package com.lm.zk.model;

/**
 * 段子: one text entry shown by Fragment1ItemBinding.
 */
public class DuanziInfo {

    private String content;

    public String getContent() {
        return content;
    }
}
