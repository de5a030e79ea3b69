package com.lm.zk.model;

/**
 * Element type of HomePageFragment's infos list, which is never filled.
 */
public class Info {
}
