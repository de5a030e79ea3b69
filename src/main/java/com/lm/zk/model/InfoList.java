package com.lm.zk.model;

import java.util.ArrayList;

/**
 * Root of an assets data file: {"list":[RedPacket, ...]}.
 */
public class InfoList {

    public ArrayList<RedPacket> list;
}
