// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/** Client options. Only autoLogin changes what the stand-in does (restore the last login at init). */
public class EMOptions {

    boolean acceptInvitationAlways = true;
    boolean requireAck;
    boolean requireDeliveryAck;
    boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        this.requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        this.requireDeliveryAck = value;
    }

    public void setAutoLogin(boolean value) {
        this.autoLogin = value;
    }
}
