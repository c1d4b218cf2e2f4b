/*
 * Drives WeChat in-app payment for one product. It creates an order on the server, asks the server
 * for prepay fields, signs a PayReq with an MD5 of the sorted parameters and sends the request to
 * the WeChat app through the Open SDK. On creation the single instance looks up the app id by the
 * name WX_APP_ID and registers it, and the same IWXAPI object serves both payment and the
 * isSupported check. dopay wraps the work in an API.backend task, and payWithWeixin closes that
 * task's ui handle on every path; the payment outcome itself is not read here.
 */
package com.jaltanor.core.pay.wxpay;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.pay.entity.Product;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.tip.ToastUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeixinPay {

    /**
     * A lookup name, not the id itself; the id value comes from Utils.getMetaDataValue.
     */
    private final static String WX_APP_ID = "WX_APP_ID";
    //微信支付api
    private IWXAPI api;
    private static WeixinPay instance;

    private WeixinPay() {
        // Runs only when getInstance finds no instance, and it passes the application context from
        // MyApplication.instance to the SDK rather than any Activity.
        String appId = Utils.getMetaDataValue(WX_APP_ID);
        api = WXAPIFactory.createWXAPI(MyApplication.instance, appId);
        api.registerApp(appId);
    }

    /**
     * Both server calls block on the calling thread, which is the background task from
     * API.backend; every exception is caught and shown as a toast rather than thrown to dopay.
     */
    private void payWithWeixin(Product product, String paymentMethod,API.UI ui) {

            try {
                RequestParam param = new RequestParam();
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

                // Unlike the second step and the Alipay flow, checkout here uses API.postBody; the
                // reply's data field is the order id.
                JSONObject result = API.postBody("/payment/api/shopping/checkout", param);

                if (API.isValidResponse(result)) {
                    String orderId = result.getString("data");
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

                    if (API.isValidResponse(result2)) {
                        // The server sends the payment fields as an array of key/value objects;
                        // JsonUtils flattens them into one object so each field can be read by
                        // name.
                        JSONObject payParams = JsonUtils.JSONArrayToJSONObject(result2.getJSONObject("data").getJSONArray("fields"), "key", "value");
                        // A missing result_code makes getString return null and equals throw,
                        // which the catch turns into the same failure toast.
                        if (payParams.getString("result_code").equals("SUCCESS")) {
                            String appID = payParams.getString("appid");
                            String sign = payParams.getString("sign");
                            String patnerID = payParams.getString("mch_id");
                            String packageName = payParams.getString("packageValue");
                            String prepayId = payParams.getString("prepay_id");
                            String nonceStr = payParams.getString("nonce_str");
                            String timeStamp = payParams.getString("timestamp");
                            String key = payParams.getString("privateKey");
                            PayReq req = new PayReq();     //创建微信支付请求对象
                            // 微信APP ID
                            req.appId = appID;
                            // 商家ID
                            req.partnerId = patnerID;
                            // 扩展字段暂填写固定值Sign=WXPay
                            req.packageValue = "Sign=WXPay";
                            // 预支付订单
                            req.prepayId = prepayId;
                            // 随机串，防重发
                            req.nonceStr = nonceStr;
                            // 时间戳，防重发
                            req.timeStamp = (int) (System.currentTimeMillis() / 1000) + "";
                            // The map keys are the lowercase names that go into the signature, and
                            // every value is read back from req, so the signed strings and the
                            // sent strings are identical.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("appid", req.appId);
                            map.put("noncestr", req.nonceStr);
                            map.put("package", req.packageValue);// 固定值Sign=WXPay
                            map.put("partnerid", req.partnerId);
                            map.put("prepayid", req.prepayId);// prepayId
                            map.put("timestamp", req.timeStamp);
                            // The six keys sort as appid, noncestr, package, partnerid, prepayid,
                            // timestamp, so the signed text is
                            // appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=Y&timestamp=T&key=K;
                            // if getSignToken fails, sign is null.
                            req.sign = getSignToken(map, key);   //数据发过来的key

                            //拉起微信支付
                             api.sendReq(req);

                        } else {
                            // This branch posts its toast through ui.runInUI, while the two
                            // invalid-response branches below call ToastUtils.toast directly.
                            ui.runInUI(ignored -> XToastUtils.error("订单生成失败，请重新购买！"));
                        }

                    }else{
                        ToastUtils.toast("订单生成失败，请重新购买！");
                    }

                }else {
                    ToastUtils.toast("订单生成失败，请重新购买！");
                }
            }catch (Exception e){
                e.printStackTrace();
                ui.runInUI(ignored -> XToastUtils.error("订单生成失败，请重新购买！"));
            }finally {
                ui.close();
            }

    }

    /**
     * Creates the instance on first use without locking; that first call also performs the app id
     * lookup and SDK registration.
     */
    public static WeixinPay getInstance() {
        if (instance == null) {
            instance = new WeixinPay();
        }
        return instance;
    }

    /**
     * 计算MD5值
     */
    private static String getMD5Value(String data) {
        String sign = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] bytes = md.digest(data.getBytes());
            // Signum 1 keeps the number positive even when the first digest byte is 0x80 or above.
            BigInteger bi = new BigInteger(1, bytes);
            // Prints uppercase hex padded to 32 digits, keeping leading zeros that BigInteger
            // alone would drop.
            sign = String.format("%032X", bi);
        } catch (Exception ex) {
            // Any digest failure becomes an unchecked exception, which getSignToken catches and
            // turns into null.
            throw new RuntimeException(ex);
        }
        return sign;
    }

    /**
     * 获得签名字符串：参数按键名排序拼接后追加key，取MD5
     */
    private static String getSignToken(Map<String, String> map, String key) {
        try {
            List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
            // Orders entries by String.compareTo on the key, which compares UTF-16 code units, so
            // uppercase keys would sort before lowercase ones.
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey()).toString().compareTo(o2.getKey());
                }
            });
            StringBuilder temp = new StringBuilder();
            for (Map.Entry<String, String> m : entries) {
                if (m.getKey() != null || m.getKey() != "") {
                    String tempkey = m.getKey();
                    String value = m.getValue();
                    // Entries whose value is null are left out of the signed text entirely.
                    if (value != "" && value != null) {
                        temp.append(tempkey + "=" + value + "&");
                    }
                }
            }
            // The key always comes last, after the trailing ampersand of the previous pair; for an
            // empty map the text is just key=K.
            temp.append("key=" + key);
            String sign = getMD5Value(temp.toString());
            return sign;
        } catch (Exception e) {
            // Any failure while building or hashing yields null instead of an exception.
            return null;
        }
    }

    /**
     * Returns the dialog that API.backend gives back so the caller can hold it; payWithWeixin runs
     * inside that task and closes ui itself.
     */
    public MiniLoadingDialog dopay(Context context,  String paymentMethod, Product product) {
        return API.backend(context, ui -> {
            payWithWeixin(product, paymentMethod, ui);
        });
    }

    //是否已安装微信
    public boolean isSupported(){
       // Asks the SDK, through the shared api, whether the WeChat app is installed; reaching this
       // method means getInstance has already registered the app id.
       return  api.isWXAppInstalled();
    }


}
