/*
 * A plain holder with a setter for every feed field but a getter only for title, link and active,
 * the three values IxvoRio reads when it builds the more-apps list.
 */
package ixvorio.com.ads.model;

/**
 * One campaign of the house-ads feed, as GetCampaign reads it.
 */
public class CampaignAds {
    private String sPackage;
    private String sDecrition;
    private String sImage;
    private String sTitle;
    private String sIcon;
    private int iType;
    /**
     * AppUtils.openURL opens this link when the campaign's title is tapped in the more-apps list.
     */
    private String sLink;
    private boolean showRate;
    /**
     * Only campaigns with this flag set appear in IxvoRio.showMoreApp; it stays false until
     * setActive is called.
     */
    private boolean active;

    public void setsPackage(String sPackage) {
        this.sPackage = sPackage;
    }

    public void setsDecrition(String sDecrition) {
        this.sDecrition = sDecrition;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsIcon(String sIcon) {
        this.sIcon = sIcon;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public String getsLink() {
        return sLink;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setShowRate(boolean showRate) {
        this.showRate = showRate;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
