/*
 * Declares the login request, which takes form parameters and a result listener.
 */
package com.sysanex.decorationc.login.model;

import java.util.HashMap;

public interface LogInModel {
    void LogInRequest(HashMap<String,String> map, LogInModelImpl.OnResultListener lisenter);
}
