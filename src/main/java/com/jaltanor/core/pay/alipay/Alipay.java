/*
 * Runs a two-step server checkout for one product, then hands the returned order string to the
 * Alipay SDK, all inside one background task from API.backend. The checkout request creates the
 * order and returns its id. A second request, with the same cart plus that id, returns the payment
 * string, and PayTask.payV2 then opens the payment screen. A resultStatus of 9000 posts a
 * PayResult on the default EventBus, while any other outcome or any exception shows an error
 * toast. The shared instance is created on first use.
 */
package com.jaltanor.core.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.jaltanor.core.pay.entity.PayResult;
import com.jaltanor.core.pay.entity.Product;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.XToastUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Alipay {
    private static Alipay instance;

    private Alipay() {
    }

    /**
     * Creates the instance on the first call without locking; Alipay holds no per-instance state,
     * so every copy behaves the same.
     */
    public static Alipay getInstance(){
        if (instance==null){
            instance = new Alipay();
        }
        return instance;
    }

    public void dopay(Context context,Activity currentActivity,String paymentMethod,Product product) {
        API.backend(context,(ui -> {
            try {
                //1、创建订单
                RequestParam param = new RequestParam();
                // The cart is always one item with count 1 at the product's price, so the total
                // and the item price are the same BigDecimal.
                param.put("total", product.getPrice());
                param.put("paymentMethod", paymentMethod);
                param.put("goodsType", product.getGoodsType());
                param.put("payDirectly", true);
                JSONObject cartItem = new JSONObject();
                cartItem.put("goodsId", product.getId());
                cartItem.put("goodsName", product.getName());
                cartItem.put("price", product.getPrice());
                cartItem.put("goodsType", product.getGoodsType());
                cartItem.put("count", 1);
                JSONArray cartItems = new JSONArray();
                cartItems.add(cartItem);
                param.put("items", cartItems);

                // Step one: an invalid checkout reply ends the task here, and the finally block
                // still closes ui.
                JSONObject result = API.post("/payment/api/shopping/checkout", param);
                if (!API.isValidResponse(result)) {
                    ToastUtils.toast("网络异常，请检查您是否连接网络！");
                    return;
                }
                // The order id is read as a plain string from data and passed unchanged into the
                // second request.
                String orderId = result.getString("data");
                //2、调起支付
                RequestParam param2 = new RequestParam();
                param2.put("orderId", orderId);
                param2.put("total", product.getPrice());
                param2.put("paymentMethod", paymentMethod);
                param2.put("goodsType", product.getGoodsType());
                param2.put("payDirectly", true);
                JSONObject cartItem2 = new JSONObject();
                cartItem2.put("goodsId", product.getId());
                cartItem2.put("goodsName", product.getName());
                cartItem2.put("price", product.getPrice());
                cartItem2.put("goodsType", product.getGoodsType());
                cartItem2.put("count", 1);
                JSONArray cartItems2 = new JSONArray();
                cartItems2.add(cartItem2);
                param2.put("items", cartItems2);
                JSONObject result2 = API.post("/payment/api/shopping/createPayment", param2);
                if (!API.isValidResponse(result2)) {
                    ToastUtils.toast("订单生成失败，请重新购买！");
                    return;
                }
                String payInfo = result2.getJSONObject("data").getString("paymentOrderInfo");
                PayTask alipay = new PayTask(currentActivity);
                // payV2 blocks until the user leaves the Alipay screen, which is why it runs
                // inside this background task; true asks the SDK to show its loading indicator.
                Map<String, String> result3 = alipay.payV2(payInfo, true);
                // Only a resultStatus of exactly "9000" counts as paid; a missing key, a null
                // value or any other code falls through to the error toast.
                if (result3.containsKey("resultStatus")
                        && result3.get("resultStatus") != null
                        && result3.get("resultStatus").toString().equals("9000")) {
                    ToastUtils.toast("支付成功！");
                    EventBus.getDefault().post(new PayResult(true, "支付成功"));
                } else
                    ui.runInUI(ignored -> XToastUtils.error("支付失败，请重新支付！"));
            } catch (Exception exception) {
                Log.e("alipay", "支付失败",exception);
                ui.runInUI(ignored -> XToastUtils.error("支付失败，请重新支付！"));
            }finally {
                // Runs on every exit path, including both early returns, so the ui handle from
                // API.backend is always closed.
                ui.close();
            }
        }));

    }
}
