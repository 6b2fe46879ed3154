/*
 * Plain mutable holder for one ring's values. Each field is written through its setter and keeps
 * that value until the next call. Every int starts at 0 and the device starts as null, and no
 * setter checks a range, so any int the parser supplies is stored as given. The band powers exist
 * twice, as plain fields and as *_websocketdata fields. Setting one group leaves the other
 * unchanged, so a caller must fill each group on its own.
 */
package com.sellelia.xxbphone.db;

import com.clj.fastble.data.BleDevice;

/**
 * The latest frame of one ring as parsed from its broadcast: wear state (okDai), attention,
 * relaxation, band powers and the raw *_websocketdata values. Kept in memory only.
 */
public class BasicData {
    /**
     * The ring these values belong to. It stays null until setBleDevice runs.
     */
    private BleDevice bleDevice;
    /**
     * The wear state is stored as the caller supplies it, and the class gives no meaning to
     * particular values.
     */
    private int okDai;
    /**
     * att and med have no bounds here; any int passed in is kept.
     */
    private int att;
    private int med;
    private int amp;
    /**
     * Plain band values, from delta through middle_gamma. They are independent of the
     * *_websocketdata fields below.
     */
    private int delta;
    private int theta;
    private int low_alpha;
    private int high_alpha;
    private int low_beta;
    private int high_beta;
    private int low_gamma;
    private int middle_gamma;
    /**
     * A second set of the same bands. Writing a plain band field does not update these, and
     * writing these does not update the plain ones.
     */
    private int delta_websocketdata;
    private int theta_websocketdata;
    private int low_alpha_websocketdata;
    private int high_alpha_websocketdata;
    private int low_beta_websocketdata;
    private int high_beta_websocketdata;
    private int low_gamma_websocketdata;
    private int middle_gamma_websocketdata;

    /**
     * Keeps the reference as given, so later changes to the same BleDevice object show through
     * this holder.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public void setOkDai(int okDai) {
        this.okDai = okDai;
    }

    public int getAtt() {
        return att;
    }

    public void setAtt(int att) {
        this.att = att;
    }

    public int getMed() {
        return med;
    }

    public void setMed(int med) {
        this.med = med;
    }

    public int getAmp() {
        return amp;
    }

    public void setAmp(int amp) {
        this.amp = amp;
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getTheta() {
        return theta;
    }

    public void setTheta(int theta) {
        this.theta = theta;
    }

    public int getLow_alpha() {
        return low_alpha;
    }

    public void setLow_alpha(int low_alpha) {
        this.low_alpha = low_alpha;
    }

    public int getHigh_alpha() {
        return high_alpha;
    }

    public void setHigh_alpha(int high_alpha) {
        this.high_alpha = high_alpha;
    }

    public int getLow_beta() {
        return low_beta;
    }

    public void setLow_beta(int low_beta) {
        this.low_beta = low_beta;
    }

    public int getHigh_beta() {
        return high_beta;
    }

    public void setHigh_beta(int high_beta) {
        this.high_beta = high_beta;
    }

    public void setLow_gamma(int low_gamma) {
        this.low_gamma = low_gamma;
    }

    public void setMiddle_gamma(int middle_gamma) {
        this.middle_gamma = middle_gamma;
    }

    public int getDelta_websocketdata() {
        return delta_websocketdata;
    }

    public void setDelta_websocketdata(int delta_websocketdata) {
        this.delta_websocketdata = delta_websocketdata;
    }

    public int getTheta_websocketdata() {
        return theta_websocketdata;
    }

    public void setTheta_websocketdata(int theta_websocketdata) {
        this.theta_websocketdata = theta_websocketdata;
    }

    public int getLow_alpha_websocketdata() {
        return low_alpha_websocketdata;
    }

    public void setLow_alpha_websocketdata(int low_alpha_websocketdata) {
        this.low_alpha_websocketdata = low_alpha_websocketdata;
    }

    public int getHigh_alpha_websocketdata() {
        return high_alpha_websocketdata;
    }

    public void setHigh_alpha_websocketdata(int high_alpha_websocketdata) {
        this.high_alpha_websocketdata = high_alpha_websocketdata;
    }

    public int getLow_beta_websocketdata() {
        return low_beta_websocketdata;
    }

    public void setLow_beta_websocketdata(int low_beta_websocketdata) {
        this.low_beta_websocketdata = low_beta_websocketdata;
    }

    public int getHigh_beta_websocketdata() {
        return high_beta_websocketdata;
    }

    public void setHigh_beta_websocketdata(int high_beta_websocketdata) {
        this.high_beta_websocketdata = high_beta_websocketdata;
    }

    public int getLow_gamma_websocketdata() {
        return low_gamma_websocketdata;
    }

    public void setLow_gamma_websocketdata(int low_gamma_websocketdata) {
        this.low_gamma_websocketdata = low_gamma_websocketdata;
    }

    public int getMiddle_gamma_websocketdata() {
        return middle_gamma_websocketdata;
    }

    public void setMiddle_gamma_websocketdata(int middle_gamma_websocketdata) {
        this.middle_gamma_websocketdata = middle_gamma_websocketdata;
    }
}
