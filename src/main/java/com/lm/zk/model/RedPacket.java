package com.lm.zk.model;

import java.io.Serializable;

/**
 * 兼职信息: one row of the assets' {"list":[...]} files, filled by Gson. Serializable so it can be
 * passed in an Intent; date is "yyyy-MM-dd".
 */
public class RedPacket implements Serializable {

    private String title;
    private String salary;
    private String date;
    private String popNum;
    private String address;
    private String intro;
    private String tel;
    private String company;

    public String getTitle() {
        return title;
    }

    public String getSalary() {
        return salary;
    }

    public String getDate() {
        return date;
    }

    public String getPopNum() {
        return popNum;
    }

    public String getAddress() {
        return address;
    }

    public String getIntro() {
        return intro;
    }

    public String getTel() {
        return tel;
    }

    public String getCompany() {
        return company;
    }
}
