package ixvorio.com.ads.funtion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.bravonex.superflashlight.ultis.AppUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import ixvorio.com.ads.R;
import ixvorio.com.ads.model.CampaignAds;

/**
 * House-ads helper of one activity: loads the campaign feed when created, lists the feed's active
 * apps and asks before the activity is left.
 */
public class IxvoRio {
    private Activity mActivity;
    private ArrayList<CampaignAds> mListAds = new ArrayList<>();

    public IxvoRio(Activity activity) {
        mActivity = activity;
        new LoadCampaign().execute(activity.getString(R.string.link_campaign));
    }

    /**
     * Shows the titles of the active campaigns; a tap opens that campaign's link. Until the feed
     * has loaded, or when it could not be read, the list is empty.
     */
    public void showMoreApp() {
        final ArrayList<CampaignAds> active = new ArrayList<>();
        for (CampaignAds ads : mListAds) {
            if (ads.isActive()) {
                active.add(ads);
            }
        }
        String[] titles = new String[active.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = active.get(i).getsTitle();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("More apps")
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openURL(mActivity, active.get(which).getsLink());
                    }
                })
                .show();
    }

    public void showExit() {
        new AlertDialog.Builder(mActivity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.finish();
                    }
                })
                .setNegativeButton("Stay", null)
                .show();
    }

    private class LoadCampaign extends AsyncTask<String, Void, ArrayList<CampaignAds>> {
        @Override
        protected ArrayList<CampaignAds> doInBackground(String... urls) {
            try (InputStream in = new URL(urls[0]).openStream()) {
                String feed = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                return GetCampaign.getListAds(mActivity, new JSONObject(feed));
            } catch (Exception e) {
                // No feed, or one that GetCampaign can't read: the list stays empty.
                Log.e("IxvoRio", "campaign feed not loaded: " + e);
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<CampaignAds> result) {
            mListAds = result;
        }
    }
}
