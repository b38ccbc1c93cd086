/*
 * Requests the view can make: submit a sign-up map, or load cities.
 */
package com.sysanex.decorationc.signup.presenter;

import java.util.HashMap;

public interface SignUpPresenter {
    void RequestSignUp(HashMap<String,String> map);
    void RequestGetCitys();
}
