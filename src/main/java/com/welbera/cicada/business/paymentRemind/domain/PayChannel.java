/*
 * Holds three independent boolean flags, each false until its setter runs, with one getter and one
 * setter per flag and no logic linking them.
 */
package com.welbera.cicada.business.paymentRemind.domain;

public class PayChannel {
    private boolean chinaBank;
    private boolean chinaBank_zy;
    private boolean chinaBank_zy_app;


    public boolean isChinaBank() {
        return chinaBank;
    }

    public void setChinaBank(boolean chinaBank) {
        this.chinaBank = chinaBank;
    }

    public boolean isChinaBank_zy() {
        return chinaBank_zy;
    }

    public void setChinaBank_zy(boolean chinaBank_zy) {
        this.chinaBank_zy = chinaBank_zy;
    }

    public boolean isChinaBank_zy_app() {
        return chinaBank_zy_app;
    }

    public void setChinaBank_zy_app(boolean chinaBank_zy_app) {
        this.chinaBank_zy_app = chinaBank_zy_app;
    }
}
