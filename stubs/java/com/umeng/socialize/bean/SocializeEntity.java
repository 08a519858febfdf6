// Stand-in for Umeng social SDK's com.umeng.socialize.bean.SocializeEntity (the entity a share is reported on).
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
