/*
 * Personal-data screen callbacks: loading reports progress and then a UserInfo or an error
 * message, sex options arrive as a list, and saving edits has its own progress, success and
 * failure calls.
 */
package com.sysanex.decorationc.personal.view;

import bean.Sex;

import com.sysanex.decorationc.beans.BaseResultInfo;
import com.sysanex.decorationc.beans.UserInfo;

import java.util.List;

public interface PersonalView {
    void ShowPreogress();
    void ResultPersonDataSuccess(UserInfo userInfo);
    void ResultPersonDataFailure(String message);
    void ResultSexData(List<Sex> list);
    void SubmitProgress();
    void EditPersonDataSuccess(BaseResultInfo baseResultInfo);
    void EditPersonDataFailure(String message);
}
