/*
 * Holds the content of one native ad as plain fields: title, body, social context, call-to-action
 * label, an AdChoices icon and link, icon and cover images, and a rating, using the Facebook SDK's
 * NativeAdBase.Image and Rating types. Each getter returns exactly what its setter last stored,
 * with nothing derived or checked. A field that was never set reads back as null, or as false for
 * the closed flag.
 */
package com.norrolin.ppclinkads.sample.android.NativeAd;

import com.facebook.ads.NativeAdBase;

public class NativeAdCustom {

    /**
     * Starts false because Java zeroes boolean fields, and only setClosed changes it.
     */
    boolean isClosed;
    NativeAdBase.Image iconAdChoices;
    String adChoicesUrl;
    String titleForAd;
    NativeAdBase.Image iconForAd;
    NativeAdBase.Image iconCover;
    String socialContextForAd;
    String titleForAdButton;
    String textForAdBody;
    /**
     * Keeps the SDK's Rating object as given; no value or scale is read from it here.
     */
    NativeAdBase.Rating appRatingForAd;

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public NativeAdBase.Image getAdChoicesIcon() {
        return iconAdChoices;
    }

    public void setAdChoicesIcon(NativeAdBase.Image icon) {
        this.iconAdChoices = icon;
    }

    public String getAdChoicesLinkUrl() {
        return adChoicesUrl;
    }

    public void setAdChoicesLinkUrl(String adChoicesUrl) {
        this.adChoicesUrl = adChoicesUrl;
    }

    public void setAdTitle(String str){
        this.titleForAd = str;
    }
    public String getAdTitle(){
        return this.titleForAd;
    }
    public void setAdIcon(NativeAdBase.Image imgIcon){
        this.iconForAd = imgIcon;
    }
    public NativeAdBase.Image getAdIcon(){
        return this.iconForAd;
    }
    public void setAdCoverImage(NativeAdBase.Image imgCover){
        this.iconCover = imgCover;
    }
    public NativeAdBase.Image getAdCoverImage(){
        return this.iconCover;
    }

    public void setSocialContextForAd (String str){
        this.socialContextForAd = str;
    }
    public String getSocialContextForAd (){
        return this.socialContextForAd;
    }
    public void setAdCallToAction(String titleForAdButton){
        this.titleForAdButton = titleForAdButton;
    }
    public String getAdCallToAction(){
        return this.titleForAdButton;
    }

    public void setAdBody(String textForAdBody){
        this.textForAdBody = textForAdBody;
    }
    public String getAdBody(){
        return this.textForAdBody;
    }
    public void setAppRatingForAd(NativeAdBase.Rating appRatingForAd){
        this.appRatingForAd = appRatingForAd;
    }
    public NativeAdBase.Rating getAppRatingForAd(){
        return appRatingForAd;
    }

    public void NativeAdCustom() {}

}
