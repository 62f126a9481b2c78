package recorder.app.common.ui;

import com.elnorio.luyinji.view.PayPopup;

/**
 * Told the payment method picked in a PayPopup: 100 Alipay, 200 WeChat Pay.
 */
public interface PayResultListener {
    void onPayResult(int payType, PayPopup popup);
}
