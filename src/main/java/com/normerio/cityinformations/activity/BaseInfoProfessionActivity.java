/*
 * Reuses the signature editor for the profession field, changing only the key, the label and which
 * bean setter stores the value.
 */
package com.normerio.cityinformations.activity;

import com.normerio.cityinformations.bean.MemberInfoBean;

/**
 * 基本资料---修改职业：提交成功后更新本地会员信息，并以结果码1返回
 */
public class BaseInfoProfessionActivity extends BaseInfoPersonageExplainActivity {

    public BaseInfoProfessionActivity() {
        super("profession", "职业");
    }

    @Override
    protected void setValue(MemberInfoBean memberInfoBean, String value) {
        memberInfoBean.setProfession(value);
    }
}
