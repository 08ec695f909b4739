package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class PersonModel extends BaseObservable {
    public String headImg;//头像地址
    public String realName = "";//真实姓名
    public String mobile;//手机
    public int coins;//现金币
    public String balanceMoney;//账户余额
    public String creditScore;
    /**
     * The amount owed in whole yuan, which the mine header formats as money; balanceMoney is text.
     */
    public int repaymentAmount;//待还金额
    public String idcardNum;//身份证号码
    public boolean bindingCard;//是否绑定了银行卡
    public boolean certification;//是否认证过
}
