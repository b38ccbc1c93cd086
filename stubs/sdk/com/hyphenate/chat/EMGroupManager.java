// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

/**
 * Groups. The stand-in keeps no group list on the device (group messages are kept per group id
 * like any conversation), so loading the groups has nothing to do.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
