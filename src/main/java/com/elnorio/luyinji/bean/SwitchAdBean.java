/*
 * Holds the hb and ad switches that SplashActivity parses from a cached config's extra field.
 */
package com.elnorio.luyinji.bean;

public class SwitchAdBean  {

    public String hb = "";
    /**
     * Both fields start empty rather than null. SplashActivity compares ad with the install
     * channel, and a match skips the splash ad.
     */
    public String ad = "";

    public String getAd() {
        return ad;
    }

    public String getHb() {
        return hb;
    }


    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }
}
