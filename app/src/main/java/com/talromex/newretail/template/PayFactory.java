package com.talromex.newretail.template;

import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.template.impl.AliPayTemplate;
import com.talromex.newretail.template.impl.UnionPayTemplate;
import com.talromex.newretail.template.impl.WXPayTemplate;
import com.talromex.newretail.template.upper.PayTemplate;

/**
 * 支付方式工厂: the pay template of the chosen pay method, or null for the balance card, which
 * pays through the server alone; callers show "pay exception" then.
 */
public class PayFactory {

    private static PayFactory payFactory;

    private PayFactory() {
    }

    public static PayFactory getInstance() {
        if (payFactory == null)
            payFactory = new PayFactory();
        return payFactory;
    }

    public PayTemplate getPayTemplate(PaySelect paySelect) {
        if (paySelect == null || paySelect.getPayMethod() == null) {
            return null;
        }
        switch (paySelect.getPayMethod()) {
            case ali:
                return new AliPayTemplate();
            case wx:
                return new WXPayTemplate();
            case union:
            case android:
                return new UnionPayTemplate();
            default:
                return null;
        }
    }
}
