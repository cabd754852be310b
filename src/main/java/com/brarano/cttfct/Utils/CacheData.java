/*
 * Builds a fixed list of five app entries in two variants, one with Chinese labels and one with
 * English labels, and each call both returns the list and stores it in a shared static field.
 * Every entry gets its download URL by looking up a string resource by name through
 * LayoutResIDUtils, so the context must be able to resolve those names. Both variants give their
 * entries the codes APP1 to APP5 in that order, so anything that keys on the code finds the same
 * slots whichever variant ran. Only the fifth entry carries a detail object.
 */
package com.brarano.cttfct.Utils;

import android.content.Context;

import com.brarano.cttfct.bean.APP;
import com.brarano.cttfct.bean.NotificationAppConfigVO;

import java.util.ArrayList;

public class CacheData {
    /**
     * Holds the list built by the most recent call to either method and is null before any call;
     * each call replaces it with a new object, so holders of an earlier result keep the old list.
     */
    public static NotificationAppConfigVO vo;
    /**
     * Fills the list in a fixed order of five entries, so list index i holds code APP(i+1). The
     * version codes are stored as strings, so anything comparing them numerically must parse them
     * first.
     */
    public static NotificationAppConfigVO initAppConfigArray(Context context) {
        vo = new NotificationAppConfigVO();
        vo.data = new ArrayList<APP>();


        // Each entry follows the same steps: create the APP, attach a new download holder whose
        // url comes from a resource name, then set name, package, versionCode and code before
        // adding it.
        APP app = new APP();
        NotificationAppConfigVO.download download = new NotificationAppConfigVO.download();
        download.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_flashlight_url");
        app.download = download;

        app.name = "手电筒";
        app.packageName = "com.ibox.flashlight";
        app.versionCode = "94";
        app.code = "APP1";
        vo.data.add(app);

        APP app2 = new APP();
        NotificationAppConfigVO.download download2 = new NotificationAppConfigVO.download();
        download2.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_calculators_url");
        app2.download = download2;

        app2.name = "计算器";
        app2.packageName = "com.ibox.calculators";
        app2.versionCode = "20";
        app2.code = "APP2";
        vo.data.add(app2);

        APP app3 = new APP();
        NotificationAppConfigVO.download download3 = new NotificationAppConfigVO.download();
        download3.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_weather_url");
        app3.download = download3;

        app3.name = "即时天气";
        app3.packageName = "com.dotools.weather";
        app3.versionCode = "16";
        app3.code = "APP3";
        vo.data.add(app3);

        APP app4 = new APP();
        NotificationAppConfigVO.download download4 = new NotificationAppConfigVO.download();
        download4.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_newsarticle_url");
        app4.download = download4;

        app4.name = "今日头条";
        app4.packageName = "com.ss.android.article.news";
        app4.versionCode = "451";
        app4.code = "APP4";
        vo.data.add(app4);


        APP app5 = new APP();
        NotificationAppConfigVO.download download5 = new NotificationAppConfigVO.download();
        download5.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_countdown_url");
        app5.download = download5;

        // Only this entry gets a detail with open set to true and a second URL from its own
        // resource name. Its download URL still comes from the countdown resource, and its
        // versionCode is "0".
        NotificationAppConfigVO.detail detail = new NotificationAppConfigVO.detail();
        detail.open = true;
        detail.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_uc_navigator_url");
        app5.detail = detail;

        app5.name = "网址导航";
        app5.packageName = "com.android.browser";
        app5.versionCode = "0";
        app5.code = "APP5";
        // The detail entry is added last, so it stays at index 4 behind the four plain download
        // entries.
        vo.data.add(app5);

        // The returned object is the same instance just stored in vo, so changes made through
        // either reference show up in both.
        return vo;
    }


    /**
     * English variant with the same shape and codes. Its third and fourth entries point to
     * different packages and URL resources, its version codes differ from the other variant, and
     * the detail URL comes from yp_dx_navigator_url instead of yp_uc_navigator_url.
     */
    public static NotificationAppConfigVO initAppConfigArrayEN(Context context) {
        vo = new NotificationAppConfigVO();
        vo.data = new ArrayList<APP>();


        APP app = new APP();
        NotificationAppConfigVO.download download = new NotificationAppConfigVO.download();
        download.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_flashlight_url");
        app.download = download;

        app.name = "IDO Flashlight";
        app.packageName = "com.ibox.flashlight";
        app.versionCode = "60";
        app.code = "APP1";
        vo.data.add(app);

        APP app2 = new APP();
        NotificationAppConfigVO.download download2 = new NotificationAppConfigVO.download();
        download2.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_calculators_url");
        app2.download = download2;

        app2.name = "IDO Calculators";
        app2.packageName = "com.ibox.calculators";
        app2.versionCode = "3";
        app2.code = "APP2";
        vo.data.add(app2);


        APP app3 = new APP();
        NotificationAppConfigVO.download download3 = new NotificationAppConfigVO.download();
        download3.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_clock_url");
        app3.download = download3;
        app3.name = "IDO Clock";
        app3.packageName = "com.dotools.clock";
        app3.versionCode = "1";
        app3.code = "APP3";
        vo.data.add(app3);

        APP app4 = new APP();
        NotificationAppConfigVO.download download4 = new NotificationAppConfigVO.download();
        download4.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_power_url");
        app4.download = download4;

        app4.name = "DU Battery";
        app4.packageName = "com.dianxinos.powermanager";
        app4.versionCode = "4";
        app4.code = "APP4";
        vo.data.add(app4);

        // The variable is named app6, but its code is APP5, so this list also ends at APP5 and
        // lines up slot by slot with the other variant.
        APP app6 = new APP();
        NotificationAppConfigVO.download download6 = new NotificationAppConfigVO.download();
        download6.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_tools_countdown_url");
        app6.download = download6;

        NotificationAppConfigVO.detail detail = new NotificationAppConfigVO.detail();
        detail.open = true;
        detail.url = LayoutResIDUtils.getStringByStringResIDByName(context, "yp_dx_navigator_url");
        app6.detail = detail;

        app6.name = "Browser";
        app6.packageName = "com.android.browser";
        app6.versionCode = "0";
        app6.code = "APP5";
        vo.data.add(app6);


        return vo;
    }

}
