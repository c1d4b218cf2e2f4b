/*
 * Holds the relative server paths the app calls, grouped by service prefix: watermark erasing,
 * account and site, payment, and SMS. It also holds fixed values for a site id, a task result key,
 * a share link and a resource path.
 */
package com.jaltanor.xspqsy;

public final class Constants {

  /**
   * Each path starts with a slash and has no host, so it only works once a caller joins it to a
   * server address.
   */
  public static final String API_URL_CONVERT_FORM_VIDEO = "/zhangyi/api/eraseWaterMark/convertFromVideo";
  public static final String API_URL_CONVERT_FROM_LINK = "/zhangyi/api/eraseWaterMark/convertFromLink";
  public static final String API_URL_CONVERT_FROM_PICTURE1 = "/zhangyi/api/eraseWaterMark/eraseFromImage";
  public static final String API_URL_CONVERT_FROM_PICTURE2 = "/zhangyi/api/eraseWaterMark/eraseFromImage2";
  public static final String API_URL_RUNNING_TASKS = "/zhangyi/api/eraseWaterMark/runningTasks";
  public static final String API_URL_CONVERT_FROM_PDF = "/zhangyi/api/eraseWaterMark/erasePDFWatermark";
  public static final String API_URL_MERGE_IMAGES = "/zhangyi/api/eraseWaterMark/mergeImagesForVideoWaterMark";
  public static final String API_URL_EXCEED_CONVERT_TIMES = "/zhangyi/api/eraseWaterMark/exceedConvertTimes";

  /**
   * This is the path the splash page calls through API.get, with a userId parameter, to check a
   * stored login.
   */
  public static final String API_URL_AUTO_LOGIN = "/centro/api/auth/autoLogin2";
  public static final String API_URL_CLOSE_ACCOUNT = "/centro/api/user/delete";
  public static final String API_URL_LOAD_CUSTOM_SERVICES = "/centro/api/site/customservice/settings";
  public static final String API_URL_FEEDBACK_SAVE = "/centro/api/feedback/save";
  public static final String API_URL_GET_NEW_VERSION = "/centro/api/upgradecenter/getNewVersion";
  public static final String API_URL_LOGIN = "/centro/api/auth/app/authorize";

  /**
   * The product list and the checkout, payment and payment-method paths below all sit under the
   * payment and viplevel prefixes.
   */
  public static final String API_URL_LOAD_PRODUCTS = "/centro/api/viplevel/onSalesList";
  public static final String API_URL_CHECKOUT = "/payment/api/shopping/checkout";
  public static final String API_URL_CREATE_PAYMENT = "/payment/api/shopping/createPayment";
  public static final String API_URL_GET_SUPPORTED_PAYMENT = "/payment/api/sitePaymentMethod/getAvaliablePaymentMethods";

  public static final String API_URL_SEND_VERIFY_CODE = "/taskcenter/api/sms/sendVerifyCode";

  /**
   * Plain string values, not paths, so they are not joined to a server address.
   */
  public static final String SITE_ID = "DefaultSite";
  public static final String TASK_RESULT_KEY_DOWNLOAD = "downloadedFilePath";
  public static final String SHARE_URL = "http://www.appvendor.example/product/qsy";

  public static final String RESOURCE_BUTTONS = "assets/buttons.json";
}
