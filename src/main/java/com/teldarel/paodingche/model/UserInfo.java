/*
 * Serializable user profile with public fields for identity, counts, follow flags, location and
 * company, plus lists of cars and medals.
 */
package com.teldarel.paodingche.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable{
    public String phone; //电话号码
    public String signature;//个性签名
    public String uid;//  人的id
    public String nickname;//昵称
    public String face;//人头像
    public String digcounts;//喜欢的数目
    public String role_id;//发帖人id（个人用户身份的id）
    public String role_type;//发帖人身份
    public String companyid;//公司id，没有是0
    public long distance;
    public String carowner;
    public String carname;
    public String gender;
    public int ishavecar;
    public int giftcounts;
    public String fans_count;//粉丝数
    public String follow_count;//关注数
    /**
     * Unset ints read 0, so a flag that was never filled in cannot be told apart from not
     * following.
     */
    public int is_follow;//是否关注                   0没关注   1、关注
    public int is_follow_me;//                   0没关注me   1、关注me
    public int is_follow_relation;//       0没有关系，1、自己用户 2、相互关注
    public String validate;
    public String company;
    public String extcredits8;
    public List<cars> cars;
    public ArrayList<MedalInfo.ListEntity> medal;

    public String city;
    public String province;
    public String serachKey;
    /**
     * cars is an inner class, so each element needs a UserInfo instance to create and writes that
     * UserInfo when serialized. The list field cars shares the class's name.
     */
    public class cars implements Serializable{
     public String nickname;

    }
}
