/*
 * Serializable user record with profile, follow state, counts, cars and medals, all held in public
 * fields. ishavecar, giftcounts, distance, is_follow, is_follow_me and is_follow_relation are
 * primitives that start at 0. Every other field starts null, including the cars and medal lists.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {


    public int ishavecar;        //	用车类型
    public String uid;           //	用户ID
    public String nickname;     //	昵称
    public String gender;       //	性别
    public String face;        //	头像地址
    public String digcounts;    //	赞次数


    public String phone;        //	手机号
    public String city;         //	所在城市
    public String company;      //	公司
    public String province;     //	所在省份
    public String serachKey;    //	用户搜索字段
    public String signature;    //	个性签名
    public int giftcounts;    //	礼物个数
    public long distance;    //	距离
    public int is_follow;
    public int is_follow_me;        //	是否关注我
    public int is_follow_relation;  //	是否互相关注
    public String validate;      //认证信息
    /**
     * The field and its element type share the name cars; the element type is the inner class
     * below, so each element needs an enclosing UserInfo.
     */
    public List<cars> cars;  //车辆信息
    public String carname;      // 车名
    public String companyid;        // 公司id
    public String role_id;
    public String role_type;

    public String fans_count;        //粉丝统计
    public String follow_count;        //关注统计
    public String extcredits8;       //	积分
    public String carowner;
    public ArrayList<MedalInfo.ListEntity> medal;

    /**
     * Being an inner Serializable class, each element also writes its enclosing UserInfo when
     * serialized.
     */
    public class cars implements Serializable {

        public String nickname;
    }

}
