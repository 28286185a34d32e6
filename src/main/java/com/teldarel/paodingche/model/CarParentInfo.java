/*
 * Car brand with a series list that starts empty; sortLetters is a public field that is also
 * exposed through getSortLetters.
 */
package com.teldarel.paodingche.model;

import java.util.ArrayList;

/**
 * 车品牌，level2 是它下面的车系；sortLetters 是按拼音首字母分组用的（客户端）
 */
public class CarParentInfo {
    public String id;
    public String name;
    public String pic;
    public ArrayList<CarChildInfo> level2 = new ArrayList<>();
    public String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
