/*
 * Base for the app's activities: it registers each one with MyApplication between onCreate and
 * onDestroy, keeps the font scale fixed, and offers helpers that open Baichuan trade pages and
 * send WeChat shares. Each resume reads plain clipboard text. A code between ￥ or # marks goes to
 * the parse endpoint, whose reply shows either an item dialog or a search dialog using a name cut
 * from brackets in that same text. requestTaoKouLing fills a prepared dialog whose copy button
 * sends the QR image by shareType, and requestConvertedUrl opens a server link or the item page.
 * Network callbacks write fields that the dialogs read later.
 */
package com.meltevel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meltevel.MyApplication;
import com.meltevel.R;
import com.meltevel.bean.TaoKeDialogBean;
import com.meltevel.bean.TaoKouLing;
import com.meltevel.utils.AppConstants;
import com.meltevel.utils.LogUtils;
import com.meltevel.utils.SpUtils;
import com.meltevel.utils.StatusBarUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.meltevel.wxapi.WxUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses inherit onClick routing for the share dialog's buttons; any other id reaching onClick
 * falls to the default branch and does nothing.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener {

  /**
   * Created in onCreate with the app id; every share method sends through it, so shares work only
   * after onCreate has run.
   */
  private IWXAPI     wxApi;
  /**
   * The chat scene, used by the friend shares. Timeline shares set WXSceneTimeline directly.
   */
  private int        scene = SendMessageToWX.Req.WXSceneSession;
  private Dialog     shareDialog = null;
  /**
   * Copy of the QR image's drawing cache, handed to a share method that recycles it.
   */
  private Bitmap     shareBitmap;
  private ImageView  qrImage;
  private TextView   taoKouLingText;
  /**
   * Last non-null requestTaoKouLing reply; the copy button reads its share text, so that button is
   * usable only after a reply has arrived.
   */
  private TaoKouLing taoKouLing;
  private AlibcBasePage     alibcPage;
  private AlibcShowParams   showParams;
  private AlibcTaokeParams  taokeParams;
  /**
   * Public, so entries added elsewhere are sent with every later open call; the put in each open
   * method only overwrites its own key.
   */
  public  Map<String, String> taokeExtraParams = new HashMap<>();
  private Gson              gson               = new Gson();
  private int        shareType; // 1分享到微信好友，     2分享到微信朋友圈
  private TextView   shareShopTitle;
  private ImageView  shareShopIcon;
  private View       dialogView;
  private ClipboardManager clipboard;
  /**
   * Set by every parse reply, whatever its result code; showShareDialog reads it when the dialog
   * binds its view, not when the dialog is built.
   */
  private TaoKeDialogBean  taoKeDialogBean;
  private String shopName;
  private AlertDialog.Builder dialogBuilder = null;
  DialogFragment dialogFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features must be requested before a content view exists, so this stays ahead of any
    // setContentView a subclass makes after calling super.onCreate.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // getResources here goes through the override below, so the font-scale reset applies from the
    // first lookup.
    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.zhudiaocolor));

    //添加activity至集合

    MyApplication.getInstance().addActivity(this);

    // Must finish in onCreate together with initShareView, because later network callbacks use
    // wxApi and the views built there.
    wxApi = WXAPIFactory.createWXAPI(this,AppConstants.WX_APP_ID);
    initShareView();
  }
  public void initShareView() {
    dialogView = LayoutInflater.from(this).inflate(R.layout.jianting_layout, null);
    shareShopIcon = dialogView.findViewById(R.id.share_shop_icon);
    shareShopTitle = dialogView.findViewById(R.id.share_shop_title);
    shareShopIcon.setOnClickListener(this);
    shareShopTitle.setOnClickListener(this);
    // This layout becomes shareDialog's content; its back and copy buttons send their clicks to
    // onClick, which handles those two ids.
    View shareView = LayoutInflater.from(this).inflate(R.layout.share_zhuan_layout, null);
    taoKouLingText = shareView.findViewById(R.id.share_zhuan_text);
    qrImage = shareView.findViewById(R.id.share_zhuan_qr);
    shareView.findViewById(R.id.share_zhuan_back).setOnClickListener(this);
    shareView.findViewById(R.id.share_zhuan_copy).setOnClickListener(this);
    shareDialog = new Dialog(this);
    shareDialog.setContentView(shareView);

  }

  @Override
  public void onClick(View v) {
    // The two handled ids are the share dialog's; requestTaoKouLing sets taoKouLing before it
    // shows that dialog.
    switch (v.getId()) {
      case R.id.share_zhuan_back://取消
        shareDialog.dismiss();
        break;
      case R.id.share_zhuan_copy://淘口令文字、二维码
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(taoKouLing.getResult_share_context());
        // The drawing cache holds the QR image as drawn. Copying it with createBitmap before the
        // cache is disabled gives the share method its own bitmap, which that method recycles
        // after scaling the thumbnail.
        qrImage.setDrawingCacheEnabled(true);
        shareBitmap = Bitmap.createBitmap(qrImage.getDrawingCache());
        // shareType was stored by the last requestTaoKouLing; a value other than 1 or 2 still
        // copies the text and closes the dialog, but sends nothing.
        if (shareType == 1) {
          shareImage(shareBitmap);
        } else if (shareType == 2) {
          shareImageToTimeline(shareBitmap);
        }
        qrImage.setDrawingCacheEnabled(false);
        shareDialog.dismiss();

        break;
      default:

        break;
    }
  }

  /**
   * 使用默认配置，忽略系统字体大小设置
   */
  @Override
  public Resources getResources() {
    Resources res = super.getResources();
    // setToDefaults puts fontScale back to 1, and this is applied on every call, so text sizes
    // stay the same however often resources are fetched.
    Configuration config=new Configuration();
    config.setToDefaults();
    res.updateConfiguration(config, res.getDisplayMetrics() );
    return res;
  }

  //电商sdk  跳转至详情页
  public  void openDetailPage(String itemId) {
    //打开宝贝详情
    if (!TextUtils.isEmpty(itemId)) {
      // alibcPage is kept between calls: an empty itemId leaves the page set by the previous open
      // call, or null before any.
      alibcPage = new AlibcDetailPage(itemId);
    }
    /**使用百川sdk提供的默认静态方法打开页面*/
    showParams = new AlibcShowParams(OpenType.Native, false);

    //淘客参数
    taokeExtraParams.put("taokeAppkey", AppConstants.TAOKE_APP_KEY);
    taokeParams= new AlibcTaokeParams();
    taokeParams.extraParams=taokeExtraParams;
    taokeParams.setPid(AppConstants.TAOKE_PID);
    taokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID) ;

    AlibcTrade.show(BaseActivity.this,null, null, null, alibcPage, showParams, taokeParams, taokeExtraParams, new TradeCallback());

  }
  //电商sdk   跳转至指定页面，地址为空时跳转至订单列表
  public  void openPage(String url,int orderType) {

    if (!TextUtils.isEmpty(url)) {
      // A non-empty url opens that address. A null or empty url opens the order list with
      // orderType, so a caller whose url turns out empty lands on the orders page.
      alibcPage = new AlibcPage(url);
    } else {
      alibcPage = new AlibcMyOrdersPage(orderType,true);
    }
    /**使用百川sdk提供的默认静态方法打开页面*/

    showParams = new AlibcShowParams(OpenType.Native, false);

    //淘客参数
    taokeExtraParams.put("taokeAppkey", AppConstants.TAOKE_APP_KEY);
    taokeParams= new AlibcTaokeParams();
    taokeParams.extraParams=taokeExtraParams;
    taokeParams.setPid(AppConstants.TAOKE_PID);
    taokeParams.setAdzoneid(AppConstants.TAOKE_ADZONE_ID) ;

    AlibcTrade.show(BaseActivity.this,null, null, null, alibcPage, showParams, taokeParams, taokeExtraParams, new TradeCallback());

  }

  //微信sdk
  // 分享网页链接 至微信好友
  public void shareWebpage(String url, String title, String description) {
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = title;
    msg.description = description;
    // The app icon becomes the message thumbnail: it is scaled to 150 by 150, then the full-size
    // decode is recycled, since only the scaled copy is sent.
    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
    thumb.recycle();
    msg.thumbData = WxUtils.bmpToByteArray(thumbBmp, true);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("webpage");
    req.message = msg;
    // scene is the chat scene; shareWebpageToTimeline repeats this code with WXSceneTimeline in
    // its place.
    req.scene = scene;
    wxApi.sendReq(req);
  }

  // 分享网页链接到微信朋友圈
  public void shareWebpageToTimeline(String url, String title, String description) {
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = title;
    msg.description = description;
    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app);
    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
    thumb.recycle();
    msg.thumbData = WxUtils.bmpToByteArray(thumbBmp, true);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("webpage");
    req.message = msg;
    req.scene = SendMessageToWX.Req.WXSceneTimeline;
    wxApi.sendReq(req);
  }

  // 分享图片至微信好友
  public void shareImage(Bitmap bmp) {
    WXImageObject imgObj = new WXImageObject(bmp);

    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imgObj;

    // The thumbnail must be scaled before bmp is recycled. Callers lose the bitmap they pass, as
    // happens with onClick's cache copy.
    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
    bmp.recycle();
    msg.thumbData = WxUtils.compressToByteArray(thumbBmp, 35);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("img");
    req.message = msg;
    req.scene = scene;
    wxApi.sendReq(req);
  }

  // 分享图片到微信朋友圈
  public void shareImageToTimeline(Bitmap bmp) {
    WXImageObject imgObj = new WXImageObject(bmp);

    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imgObj;

    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
    bmp.recycle();
    msg.thumbData = WxUtils.compressToByteArray(thumbBmp, 35);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransactionId("img");
    req.message = msg;
    req.scene = SendMessageToWX.Req.WXSceneTimeline;
    wxApi.sendReq(req);
  }


  private String buildTransactionId(String type) {
    // The type prefix plus the current millisecond: for example, type img at 12345 ms gives
    // img12345, and a null type gives just the number. Two calls with the same type in one
    // millisecond get the same id.
    return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }


  // 显示分享淘口令的弹框
  public void showShareDialog() {
    // Clears the clipboard before showing, so the code that led to this dialog is not parsed again
    // on the next onResume.
    clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    clipboard.setText("");

    NiceDialog.init()
            .setLayoutId(R.layout.jianting_layout)
            .setConvertListener(new ViewConvertListener() {
              @Override
              public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // The bean is read when the dialog builds its view, so the dialog shows whichever
                // reply was current at that moment.
                holder.setText(R.id.share_shop_title, taoKeDialogBean.getResult_share_context());
                Glide.with(BaseActivity.this).load(taoKeDialogBean.getResult_share_pic()).into((ImageView) holder.getView(R.id.share_shop_icon));

                holder.setOnClickListener(R.id.share_dismiss, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    dialog.dismiss();
                  }
                });
                holder.setOnClickListener(R.id.share_shop_ll, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // An empty share url makes openPage fall back to the order list.
                    openPage(taoKeDialogBean.getResult_share_url(),0);
                    dialog.dismiss();
                  }
                });
              }
            })
            .setDimAmount(0.3f)
            .setShowBottom(true)
            .show(getSupportFragmentManager());

  }

  @Override
  protected void onResume() {
    // Runs on every resume of any subclass, so returning with the same unchanged text repeats the
    // request; the 200 and 404 paths clear the clipboard to stop that.
    super.onResume();
    // 获取剪贴板管理器：

     clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // 判断剪切板中是否有内容！
    if (clipboard.hasPrimaryClip() &&
            clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
      // Only the first item is read, and only when the clip's description lists plain text.
      ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

      if (item.getText()!=null) {
          String code = item.getText().toString();

        // Example: the text ab￥K9x￥cd splits into ab, K9x and cd, and K9x is posted. A lone ￥, or
        // one at the end, gives fewer than two parts because split drops trailing empties, so
        // nothing is posted. ￥ is checked first, so # only counts when no ￥ is present.
        if (code.contains("￥")) {
          String[] parts = code.split("￥");
          if (parts.length > 1) {
            requestTaoKeInfo(parts[1].split("￥")[0]);
          }
        }else if (code.contains("#")) {
          String[] parts = code.split("#");
          if (parts.length > 1) {
            requestTaoKeInfo(parts[1].split("#")[0]);
          }
        }
        // 获取搜索的关键字
        // The limit -1 keeps empty parts, so an opening bracket that ends the text, or a closing
        // one right after it, gives an empty name.
        if ((code.contains("(") && code.contains(")"))) {
          shopName=code.split("\\(", -1)[1].split("\\)", -1)[0];
        } else if ((code.contains("【") && code.contains("】"))) {
          shopName=code.split("【", -1)[1].split("】", -1)[0];
        }
        // This pair is tested after the first pair whatever its outcome, so full-width brackets
        // override a name taken from ASCII ones; for example, a(x)b（y）c ends with y.
        if ((code.contains("（") && code.contains("）"))) {
          shopName=code.split("（", -1)[1].split("）", -1)[0];
        } else if ((code.contains("【") && code.contains("】"))) {
          shopName=code.split("【", -1)[1].split("】", -1)[0];
        }


      }
    }

  }

  //解析淘口令  是否是正确淘口令
  private void requestTaoKeInfo(String taokouling) {
    Map<String, Object> paramMap = new HashMap<>();
    // user_id falls back to an empty string when none is stored; password carries the code
    // extracted in onResume.
    paramMap.put("user_id", SpUtils.get(this, AppConstants.USER_ID, ""));
    paramMap.put("password", taokouling);
    OkHttpUtils.postString().url(AppConstants.URL_PARSE_TAOKOULING).content(gson.toJson(paramMap)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        LogUtils.log("onError", "" + e.getMessage());
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          // Each char is turned back into one byte and the bytes are decoded as UTF-8, which
          // restores the text when the body arrived decoded as ISO-8859-1. Chars above 255 become
          // a question mark in getBytes.
          String str = new String(response.getBytes("ISO-8859-1"), "utf-8");
          LogUtils.log("解析淘口令",""+str);
          taoKeDialogBean = gson.fromJson(str, TaoKeDialogBean.class);
          // Gson returns null for an empty body.
          if (taoKeDialogBean == null) {
            return;
          }
          // Other result codes do nothing and leave the clipboard as it was, so the same text is
          // posted again on the next resume.
          if (taoKeDialogBean.getResult_code() == 200) {
            Glide.with(BaseActivity.this).load(taoKeDialogBean.getResult_share_pic()).into(shareShopIcon);

            shareShopTitle.setText(taoKeDialogBean.getResult_share_context());
            showShareDialog();
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));// 清空剪贴板内容
          }else if (taoKeDialogBean.getResult_code() == 404) {  //跳转至淘宝主页搜索
            // The dialog shows shopName as set by the onResume that sent this request, or by a
            // later one.
            showNoShopDialog();
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));// 清空剪贴板内容
          }

        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
          e.printStackTrace();
        }
      }
    });
  }

  //显示未备案商品弹框
  public void showNoShopDialog() {
    NiceDialog.init()
            .setLayoutId(R.layout.app_noshop_center_popu)
            .setConvertListener(new ViewConvertListener() {
              @Override
              public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // shopName comes from the most recent clipboard parse. It is null if no brackets
                // have ever been found; the search then has an empty q.
                holder.setText(R.id.app_noshop_popu_shopname, shopName);


                holder.setOnClickListener(R.id.app_noshop_popu_cancel, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    dialog.dismiss();
                  }
                });
                holder.setOnClickListener(R.id.app_noshop_popu_go, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // shopName is URL-encoded, so spaces or brackets in it can't break the query;
                    // the rest of the address is fixed apart from the pid.
                    String searchUrl = "https://ai.m.taobao.com/search.html?spm=a311n.7676424%2Fa.1003.1&prepvid=201_11.224.195.146_23032452_1508223378978&extra=&q=" + (shopName == null ? "" : Uri.encode(shopName)) + "&pid="
                            + AppConstants.TAOKE_PID + "&env&unid&hidebar&isout&clk1&smart&rb";
                   openPage(searchUrl,0);
                    dialog.dismiss();
                  }
                });
              }
            })
            .setWidth(270)
            .setOutCancel(false)
            .setAnimStyle(R.style.EnterExitAnimation)
            .show(getSupportFragmentManager());
  }
  /**
   * 请求淘口令接口
   *  @PARAM shareType shareType   1分享到微信好友，     2分享到微信朋友圈
   */
  public void requestTaoKouLing(String itemId,String userId,final int shareType){
    // Stored before the request, so the copy button, pressed after the reply, knows where to send.
    // A newer call overwrites it even if an older reply arrives last.
    this.shareType=shareType;
    Map<String,String > paramMap=new HashMap<>();
    paramMap.put("num_iid",itemId);
    paramMap.put("user_id",userId);
    OkHttpUtils.postString().url(AppConstants.URL_TAOKOULING).content(gson.toJson(paramMap)).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
            .execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError",""+e.getMessage());
              }

              @Override
              public void onResponse(String response, int id) {
                try {
                  String str = new String(response.getBytes("ISO-8859-1"),"utf-8");
                  taoKouLing = gson.fromJson(str, TaoKouLing.class);

                  // Gson returns null for an empty body. taoKouLingText, qrImage and shareDialog
                  // are made by initShareView in onCreate.
                  if (taoKouLing != null) {
                    // The dialog is shown once the text is set and the image load has started.
                    // Glide loads asynchronously, so the QR image may appear after the dialog
                    // does.
                    taoKouLingText.setText(taoKouLing.getResult_share_context());
                    Glide.with(BaseActivity.this).load(taoKouLing.getResult_share_pic()).into(qrImage);
                    shareDialog.show();

                  }


                } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                  e.printStackTrace();
                }

              }
            });


  }
  /**
   * 请求转链接口，成功时打开返回的链接，失败时打开商品详情
   *  @PARAM urlType 链接类型
   */
  public void requestConvertedUrl(final String itemId,String title,int urlType){

    Map<String,Object > paramMap=new HashMap<>();
    // Fixed request flags plus the item; user_id is empty when none is stored.
    paramMap.put("is_ios",0);
    paramMap.put("item_id",itemId);
    paramMap.put("item_title",title);
    paramMap.put("url_type",urlType);
    paramMap.put("user_id",SpUtils.get(this,AppConstants.USER_ID,""));
    OkHttpUtils.postString().url(AppConstants.URL_CONVERT_LINK).content(gson.toJson(paramMap)).mediaType(MediaType.parse("application/json; charset=utf-8")).build()
            .execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                LogUtils.log("onError",""+e.getMessage());
              }
              @Override
              public void onResponse(String response, int id) {
                try {
                  String str = new String(response.getBytes("ISO-8859-1"),"utf-8");
                  LogUtils.log("转链返回信息",str);
                  JSONObject jsonObject= null;
                  try {
                    jsonObject = new JSONObject(str);
                    // getInt throws JSONException when result_code is missing or not a number, and
                    // the inner catch logs it. Codes other than 200 and 500 open nothing, and an
                    // empty result_data makes openPage show the order list.
                    int result_code=jsonObject.getInt("result_code");
                    if (result_code == 200) {
                      openPage(jsonObject.getString("result_data"),0);
                    }else if (result_code == 500) {
                      // itemId is final so this callback can use it; an empty itemId makes
                      // openDetailPage reuse the last alibcPage.
                      openDetailPage(itemId);
                    }

                  } catch (JSONException e) {
                    e.printStackTrace();
                  }

                } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                }

              }
            });

  }

  /**
   * 根据模块Id跳转
   *  @PARAM moduleId 模块Id
   */
  public void openModuleActivity(Context context, String moduleId) {

     // moduleId must not be null, or equals throws. Ids other than 3, 7, 8 and 12 start nothing.
     // The intent is built with context but is started from this activity.
     if (moduleId.equals("3")) {
      startActivity(new Intent(context,NineActivity.class));
    }else  if (moduleId.equals("7")) {
      startActivity(new Intent(context,SuperHuiXuanActivity.class));
    }else  if (moduleId.equals("8")) {
      startActivity(new Intent(context,SearchFanLiAcitivity.class));
    }else  if (moduleId.equals("12")) {
      startActivity(new Intent(context,JinRiShangXinActivity.class));
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with addActivity in onCreate, so the application's list drops the activity once it is
    // destroyed.
    MyApplication.getInstance().removeActivity(this);
  }
}
