/*
 * Turns a campaign JSON payload into a list of CampaignAds, picking English or Vietnamese fields
 * by a language setting. The language is read from default shared preferences, and one of two
 * parallel parsers walks the "data.pushs" array. Both parsers map one ad per array element and
 * keep the array's order.
 */
package ixvorio.com.ads.funtion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;

import ixvorio.com.ads.model.CampaignAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCampaign {

    public static ArrayList<CampaignAds> getListAds(Context mcontext, JSONObject jdata) throws JSONException {
        SharedPreferences pmLg= PreferenceManager.getDefaultSharedPreferences(mcontext);
        // When "lgAds" is unset, the value is "en"; only the exact value "vi" selects the
        // Vietnamese parser.
        String lg=pmLg.getString("lgAds","en");
        ArrayList<CampaignAds> result ;
        if(lg.equals("vi")){
            result=getHomeVn(jdata);
        }else {
            result=getHomeEn(jdata);
        }
        return result;
    }

    public static ArrayList<CampaignAds> getHomeEn(JSONObject jdata) throws JSONException {

        ArrayList<CampaignAds> mlist=new ArrayList<>();
        // A missing "data" object or "pushs" array throws JSONException to the caller, and any
        // missing or wrongly typed field in an element does the same.
        JSONArray jsonITem=jdata.getJSONObject("data").getJSONArray("pushs");

        for (int i = 0; i < jsonITem.length(); i++) {
            JSONObject obj = jsonITem.getJSONObject(i);

            CampaignAds home = new CampaignAds();
            home.setsPackage(obj.getString("packNames"));

            home.setsDecrition(obj.getString("decription"));
            // The image field may list several URLs separated by commas, and one is chosen at
            // random for each call, for example one of three for "a,b,c".
            String imArray[] = obj.getString("image").split(",");
            if (imArray.length == 1)
                home.setsImage(imArray[0]);
            else
                home.setsImage(imArray[new Random().nextInt(imArray.length)]);
            home.setsTitle(obj.getString("title"));
            home.setsIcon(obj.getString("icon"));
            home.setiType(obj.getInt("type"));
            home.setsLink(obj.getString("link"));
            // The JSON key "report" fills the showRate property.
            home.setShowRate(obj.getBoolean("report"));
            home.setActive(obj.getBoolean("Active"));
            mlist.add(home);
        }
        return mlist;
    }

    /**
     * Mirrors getHomeEn but reads description, image and title from the "_vn" keys, while the
     * package, icon, type, link and flags come from the shared keys.
     */
    public static ArrayList<CampaignAds> getHomeVn(JSONObject jdata) throws JSONException {

        ArrayList<CampaignAds> mlist=new ArrayList<>();
        JSONArray jsonITem=jdata.getJSONObject("data").getJSONArray("pushs");

        for (int i = 0; i < jsonITem.length(); i++) {
            JSONObject obj = jsonITem.getJSONObject(i);

            CampaignAds home = new CampaignAds();
            home.setsPackage(obj.getString("packNames"));

            home.setsDecrition(obj.getString("decription_vn"));
            // The Vietnamese image list follows the same rule: it is split on commas and one entry
            // is picked at random when there is more than one.
            String imArray[] = obj.getString("image_vn").split(",");
            if (imArray.length == 1)
                home.setsImage(imArray[0]);
            else
                home.setsImage(imArray[new Random().nextInt(imArray.length)]);
            home.setsTitle(obj.getString("title_vn"));
            home.setsIcon(obj.getString("icon"));
            home.setiType(obj.getInt("type"));
            home.setsLink(obj.getString("link"));
            home.setShowRate(obj.getBoolean("report"));
            home.setActive(obj.getBoolean("Active"));
            mlist.add(home);
        }
        return mlist;
    }

}
