/*
 * Builds a four-page welcome pager and fills it once a list of activity images arrives from the
 * server. initPages sends the user to LoginActivity when the stored isFirstIn value reads "false",
 * then inflates the pages. requestImageUrls posts the list request, and ImageListCallback collects
 * each record's imageUrl into imageUrls. Only then does it create SplashViewPagerAdapter from the
 * pages and URLs, so until a successful response arrives the pager has no adapter.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.taltatix.app.xfsg.xfsgapp.LoginActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.SplashViewPagerAdapter;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.PreferenceUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

     private List<View> pageViews;
     private ViewPager viewPager;
     private SplashViewPagerAdapter adapter;
     private List<String> imageUrls = new ArrayList<>();

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_splash);
          initPages();
          requestImageUrls();
     }

     private void initPages() {
          // The stored value is compared as text, so only a value whose string form is "false"
          // leads to login.
          if (PreferenceUtils.get("splash", "isFirstIn", 0).toString().equals("false")) {
               LoginActivity.start(this);
               // finish does not return, so the pages below are still built and onCreate still
               // sends the request.
               finish();
          }
          LayoutInflater inflater = LayoutInflater.from(this);
          pageViews = new ArrayList<>();
          viewPager = (ViewPager) findViewById(R.id.viewpager);
          pageViews.add(inflater.inflate(R.layout.what_new_one, null));
          pageViews.add(inflater.inflate(R.layout.what_new_two, null));
          pageViews.add(inflater.inflate(R.layout.what_new_three, null));
          pageViews.add(inflater.inflate(R.layout.what_new_four, null));
          // All three listener callbacks are empty, so page changes have no further effect.
          viewPager.setOnPageChangeListener(this);
     }


     @Override
     public void onPageScrollStateChanged(int state) {
     }

     @Override
     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
     }

     @Override
     public void onPageSelected(int position) {
     }

     private void requestImageUrls() {
          String requestUrl = "https://shop.example/service/restful/basis";

          // LinkedHashMap iterates in insertion order, so the fields are handed over in the order
          // they are put.
          LinkedHashMap<String, String> bodys = new LinkedHashMap<>();
          bodys.put("op", "activityList");
          bodys.put("access_token", "12345");
          bodys.put("partnerId", "YOUR_PARTNER_ID");
          // Asks for page 1 with a page size of 6.
          bodys.put("pageSize", "6");
          bodys.put("pageNo", "1");
          bodys.put("type", "2");


          HttpUtils.post(requestUrl, "type=1", bodys, new ImageListCallback());
     }

     private class ImageListCallback extends HttpCallback {
          @Override
          public void onError(Call call, Exception e, int id) {
               // Every request error shows the same timeout message, and the pager stays without
               // an adapter.
               ToastUtils.show("请求超时");
          }

          @Override
          public void onResponse(String response, int actionId) {
               try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    String errmsg = jsonObject.getString("errmsg");
                    if (errcode == 0) {
                         ToastUtils.cancel();
                         JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                         JSONArray recordsArray = jsonDataObject.getJSONArray("records");
                         for (int i = 0; i < recordsArray.length(); i++) {
                              JSONObject recordsObject = recordsArray.getJSONObject(i);
                              String imageUrl = recordsObject.getString("imageUrl");
                              // URLs are appended in response order; only one request is made, so
                              // the list is not cleared first.
                              imageUrls.add(imageUrl);
                         }
                         // The adapter receives the same four page views together with the URLs;
                         // how they are paired is left to SplashViewPagerAdapter.
                         adapter = new SplashViewPagerAdapter(pageViews, SplashActivity.this, imageUrls);
                         viewPager.setAdapter(adapter);
                    } else {
                         ToastUtils.show(errmsg);
                    }
               } catch (JSONException e) {
                    // A malformed or partial response is only logged; the adapter is then never
                    // set, even if some URLs were already added.
                    e.printStackTrace();
               }

          }
     }
}
