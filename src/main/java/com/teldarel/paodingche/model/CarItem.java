/*
 * Read-only, serializable record of a user's car; is_audit is a string, so callers compare it with
 * the code strings instead of parsing a number.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;

/**
 * 我的车：is_audit "0" 未认证, "1" 审核中, "2" 已认证, "3" 未通过
 */
public class CarItem implements Serializable {
    private String carid;
    private String carnumber;
    private String face_pic;
    private String is_audit;

    public String getCarid() {
        return carid;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public String getIs_audit() {
        return is_audit;
    }
}
