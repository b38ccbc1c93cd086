/*
 * Declares the presenter entry point that starts a login from form parameters.
 */
package com.sysanex.decorationc.login.presenter;

import java.util.HashMap;

public interface LogInPresenter {
    void RequestLogIn(HashMap<String,String> map) ;
}
