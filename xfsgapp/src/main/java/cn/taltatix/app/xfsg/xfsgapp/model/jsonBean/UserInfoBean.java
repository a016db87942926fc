/*
 * A member profile with identity fields and counters. score is a long, the other counters are int,
 * and the class implements Serializable.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;

public class UserInfoBean implements Serializable{

    public String memberId;
    public String mobile;
    public String name;
    public String birthday;
    public String level;
    public String grade;
    public String sex;
    public int couponNum;
    public int vitality;
    public long score;
    public int moneyIncent;


}
