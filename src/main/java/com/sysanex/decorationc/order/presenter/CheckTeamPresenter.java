/*
 * Declares the request a screen makes to load its service team.
 */
package com.sysanex.decorationc.order.presenter;

import java.util.HashMap;

public interface CheckTeamPresenter {
    void RequestCheckTeam(HashMap<String, String> map);
}
