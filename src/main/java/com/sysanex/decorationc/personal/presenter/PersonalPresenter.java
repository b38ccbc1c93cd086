/*
 * Declares the three requests a personal-info screen makes: the sex option list, the user's
 * profile data, and a profile edit.
 */
package com.sysanex.decorationc.personal.presenter;

import java.util.HashMap;

public interface PersonalPresenter {
    /**
     * 获取性别信息
     */
    void RequestPersonSexRequest();
    /**
     * 获取个人信息
     */
    void RequestPersonData(HashMap<String,String> param);
    /**
     * 修改个人信息
     */
    void RequestEditPersonData(HashMap<String,String> param);

}
