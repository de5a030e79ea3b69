package com.lm.zk.model;

/**
 * The update server's answer, parsed by Gson: packname is the package of the app this one was
 * upgraded to and name its app name; state 1 means an update is offered at url.
 */
public class UpdateInfo {

    public String packname;
    public int state;
    public String url;
    private String name;

    public String getName() {
        return name;
    }
}
